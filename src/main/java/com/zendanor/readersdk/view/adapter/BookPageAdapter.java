/*
 * Lays out a book as a list of page rows, where each row is either one page or a two-page spread
 * of a left and a right image. getCount sets how many rows exist from the page count and the
 * singlePage flag. getView reuses or inflates a row, sets which halves show through
 * applyPageLayout, and fills the images through bindPages, which asks BookUtils for each page's
 * image URL. Images are fetched with Glide, and each success or failure is reported to the
 * PageListener with its URL. The coverEnabled flag changes both the layout and which side the
 * first page goes on.
 */
package com.zendanor.readersdk.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zendanor.readersdk.R;
import com.zendanor.readersdk.Utils.BookUtils;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.config.Config;

public class BookPageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private Config config ;
    /**
     * When true each row shows one page; when false rows are spreads, and a row past the first
     * maps to page indices position*2-1 and position*2.
     */
    private boolean singlePage;
    private Book book ;
    private PageListener listener;
    /**
     * Whether the first row shows the first page alone and centered, rather than as the right half
     * of a spread beside a white left half.
     */
    private boolean coverEnabled;




    /**
     * Receives the URL of each page image once Glide finishes or fails loading it.
     */
    public interface PageListener {
        void onPageLoaded(String url);
        void onPageFailed(String url);
    }

    public BookPageAdapter(Context context, Config config, boolean singlePage, Book book, PageListener listener, boolean coverEnabled) {
        this.context = context;
        this.config = config;
        this.singlePage = singlePage;
        this.book = book;
        this.listener = listener;
        this.coverEnabled=coverEnabled;

        inflater = LayoutInflater.from(context);
    }


    /**
     * Picks the page indices for a row and loads them into the holder's two images. For example,
     * in spread mode position 3 loads pages 5 and 6, while in single mode position 3 loads page 3
     * into the left image only. On the first row the page goes alone on the left when
     * coverEnabled, otherwise on the right beside a white placeholder.
     */
    private void bindPages(final int position, PageHolder pageHolder) {


        if (BookUtils.isFirstPage(position)) {
            if (coverEnabled) {
                loadImage(BookUtils.getImageUrl(position, config, book), pageHolder.leftImage);
            } else {
                showPlaceholder(pageHolder.leftImage);
                loadImage(BookUtils.getImageUrl(position, config, book), pageHolder.rightImage);
            }
        } else {
            loadImage(singlePage ? BookUtils.getImageUrl(position, config, book) :
                    BookUtils.getImageUrl(position * 2 - 1, config, book), pageHolder.leftImage);

            // On the row BookUtils reports as the last spread, the right page load is skipped, and
            // the right image is blanked only when coverEnabled is off.
            if (BookUtils.isSpreadLastPage(position, config)) {
                if (!coverEnabled)
                    showPlaceholder(pageHolder.rightImage);
                return;
            }

            // Single-page rows use only the left image, so no right page is loaded.
            if (singlePage) {
                return;
            }
            loadImage(BookUtils.getImageUrl(position * 2, config, book), pageHolder.rightImage);

        }
    }



    /**
     * Loads a white drawable so a side with no page shows blank rather than an image left over
     * from a recycled row.
     */
    private void showPlaceholder(ImageView imageView) {
        Glide.with(context)
                .load(R.drawable.drawable_white)
                .into(imageView);

    }

    /**
     * Runs on every bind because a recycled row keeps the visibility and gravity set for its
     * previous position. A lone page hides the right half and centers the left; a spread shows
     * both halves, with the left pushed to its end and the right to its start so the pages meet in
     * the middle.
     */
    private void applyPageLayout(PageHolder pageHolder, int position) {

        if (coverEnabled && BookUtils.isCoverPages(position,singlePage,config)){
            pageHolder.rightLayout.setVisibility(View.GONE);
            pageHolder.leftLayout.setGravity(Gravity.CENTER);

        } else {
            if (singlePage && !BookUtils.isCoverPages(position,singlePage,config)) {
                pageHolder.rightLayout.setVisibility(View.GONE);
                pageHolder.leftLayout.setGravity(Gravity.CENTER);
            } else {
                pageHolder.rightLayout.setVisibility(View.VISIBLE);
                pageHolder.leftLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                pageHolder.rightLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }

    }

    /**
     * Both listener callbacks return false, so Glide still applies the result or its error
     * handling to the view; the model handed back is the url given here, cast to String. The
     * timeout is 300000 ms, five minutes, and the logo drawable shows while loading.
     */
    private void loadImage(String url, ImageView imageView) {

        Glide.with(context)
                .load(url)
                .addListener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onDrawableReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        listener.onPageFailed((String) model);
                        return false;
                    }

                    public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onPageLoaded((String) model);
                        return false;
                    }

                })
                .apply(new RequestOptions()
                        .placeholder(R.drawable.drawing_logo)

                        .timeout(300000)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        // load at the image's original size
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(imageView);
    }

    /**
     * Refreshes every row so image URLs are rebuilt from the new book.
     */
    public void setBook(Book book) {
        this.book = book;
        notifyDataSetChanged();
    }


    /**
     * @param coverEnabled Flag for Book Cover Enabled
     */
    public void setCoverEnabled(boolean coverEnabled) {
        // Does not refresh the list, so the new value shows only on rows bound after this call.
        this.coverEnabled = coverEnabled;
    }


    /**
     * Get Book Cover Enabled
     */
    public boolean isCoverEnabled() {
        return coverEnabled;
    }

    @Override
    public int getCount() {
        // In single mode each page is one row; in spread mode integer division gives 10/2+1 = 6
        // rows for 10 pages and also 6 for 11 pages.
        if (singlePage) {
            return config.getPages().size();
        } else {
            // two pages per spread, plus the first page shown alone
            return config.getPages().size() / 2 + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; rows are driven only by their position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageHolder pageHolder;
        // Inflates a row only when none is offered for reuse and caches its view lookups in the
        // tag; a reused row gets its holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_book_page, null);
            pageHolder = new PageHolder(convertView);
            convertView.setTag(pageHolder);
        } else {
            pageHolder = (PageHolder) convertView.getTag();
        }

        // Both steps run for new and recycled rows alike, so no layout or image state from an
        // earlier position survives.
        applyPageLayout(pageHolder, position);
        bindPages(position, pageHolder);

        return convertView;
    }

    /**
     * Holds one row's two page images and their wrapping layouts, looked up once at inflation.
     */
    class PageHolder {

        private ImageView leftImage;
        private ImageView rightImage;
        private LinearLayout rightLayout, leftLayout;

        PageHolder(View view) {
            leftImage = view.findViewById(R.id.iv_left);
            rightImage = view.findViewById(R.id.iv_right);
            rightLayout = view.findViewById(R.id.ll_right);
            leftLayout = view.findViewById(R.id.ll_left);
        }
    }
}
