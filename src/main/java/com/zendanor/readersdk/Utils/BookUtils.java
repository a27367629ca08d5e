/*
 * Answers page-index and cover questions about a book's page list, and builds image URLs from the
 * book's content path, images folder and token.
 */
package com.zendanor.readersdk.Utils;

import android.text.TextUtils;

import com.zendanor.readersdk.constants.AppConstants;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.config.Config;
import com.zendanor.readersdk.model.config.Page;

public class BookUtils
{
    public static String getImageUrl(int index, Config config, Book book)
    {
        String imageName = config.getPages().get(index).getImage();
        // Yields contentPath + IMAGES_FOLDER + separator + image name, then "?" and the book token
        // as the query string.
        return Utils.getContentUrl(book.getContentPath(), AppConstants.FolderNames.IMAGES_FOLDER, imageName)+"?"+book.getToken();
    }

    public static String getImageUrl(String imageName, Book book)
    {
        return Utils.getContentUrl(book.getContentPath(), AppConstants.FolderNames.IMAGES_FOLDER, imageName)+"?"+book.getToken();
    }

    public static boolean isBookPageExists(int pageNo,Config pageJson)
    {
        if (pageNo >=0 && pageNo < pageJson.getPages().size())
            return true;
        else
            return false;
    }

    public static boolean isCoverPages(int pageNo, boolean isSingleBook,Config pageJson)
    {
        // Index 0 is always a cover; whether an index is the back cover depends on the layout
        // chosen by isSingleBook.
        return (isFirstPage(pageNo) || isLastPage(pageNo,isSingleBook,pageJson));
    }

    public static boolean isFirstPage(int pageNo)
    {
        return (pageNo == 0);
    }

    public static boolean isLastPage(int pageNo, boolean isSingleBook,Config pageJson)
    {
        return isSingleBook ? isSingleBookLastPage(pageNo,pageJson) : isSpreadLastPage(pageNo,pageJson);
    }

    public static boolean isNarrationAvailable(Config config){

        boolean isNarrationAvailable=false;

        // A null config or an empty page list gives false. Otherwise the scan stops with true at
        // the first page whose audio is non-empty.
        if(config!=null && config.getPages().size()>0)
        {
            for (Page pages:config.getPages())
            {
                if(!TextUtils.isEmpty(pages.getAudio()))
                {
                    isNarrationAvailable=true;
                    break;
                }
            }
        }

        return isNarrationAvailable;
    }

    public static boolean isSingleBookLastPage(int pageNo,Config pageJson)
    {
        return pageNo == (pageJson.getPages().size() -1);
    }
    public static boolean isSpreadLastPage(int pageNo,Config pageJson)
    {

        // Here pageNo counts spreads of two pages. With 10 pages, spread 5 gives 10 >= 10 and is
        // last, while spread 4 gives 8 and is not. Single books instead end only at index size -
        // 1.
        return (pageNo*2 >= pageJson.getPages().size());
    }
}
