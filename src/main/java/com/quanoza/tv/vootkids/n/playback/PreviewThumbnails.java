/*
 * Links the naming, downloading and URL building of preview thumbnails. thumbnailUrl gives the
 * image address for an entry, saveThumbnail stores it as a JPEG through ImageCacheFiles, and
 * previewKey gives the file name that ImageCacheFiles.openPreviewStream reads back.
 */
package com.quanoza.tv.vootkids.n.playback;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.util.DebugLog;

import java.util.Locale;

public class PreviewThumbnails {
    private static final String logTag = "e";

    public static void saveThumbnail(String url, String fileName) {
        ImageCacheFiles.saveImage(url, fileName);
    }

    /**
     * For example, id "42" gives "Preview_42", which is stored and looked up as Preview_42.jpg.
     */
    public static String previewKey(String id) {
        return "Preview_" + id;
    }

    public static String thumbnailUrl(String entryId) {
        // The dimension resource comes back in pixels and is truncated to an int. Locale.ENGLISH
        // keeps the digits ASCII in the URL, and 100 is passed as vid_slices.
        int width = (int) DroozerApplication.getInstance().getResources().getDimension(R.dimen.preview_view_width);
        String url = String.format(Locale.ENGLISH,"http://cdnapi.kaltura.com/p/PARTNER_ID/sp/SUB_PARTNER_ID/thumbnail/entry_id/%s/width/%d/vid_slices/%d", entryId, width, 100);
        DebugLog.logDebug(logTag, url);
        return String.format(Locale.ENGLISH,"http://cdnapi.kaltura.com/p/PARTNER_ID/sp/SUB_PARTNER_ID/thumbnail/entry_id/%s/width/%d/vid_slices/%d", entryId, width, 100);
    }
}
