/*
 * Holds the provider URI and column list for local-file history rows, which are keyed by path;
 * HistoryManager only deletes these rows.
 */
package app.history;

import android.net.Uri;

/**
 * 本地视频历史记录
 */
public class LocalVideoHistory extends Record{

    public static final Uri CONTENT_URI = Uri.parse("content://com.mitv.patchwall.media/local_history_video");
    public static final String[] PROJECTION = buildProjection();

    private static  String[] buildProjection() {
        return new String [] {
                "package_name",
                "path",
                "title",
                "poster",
                "position",
                "duration",
                "modified_time",
        };
    }

}
