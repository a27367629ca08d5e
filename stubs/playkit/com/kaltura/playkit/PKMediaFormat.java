// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKMediaFormat (written from this project's callers).
package com.kaltura.playkit;

public enum PKMediaFormat {
    dash("application/dash+xml", "mpd"),
    hls("application/x-mpegURL", "m3u8"),
    mp4("video/mp4", "mp4"),
    mp3("audio/mpeg", "mp3");

    public final String mimeType;
    public final String pathExt;

    PKMediaFormat(String mimeType, String pathExt) {
        this.mimeType = mimeType;
        this.pathExt = pathExt;
    }

    /** The format whose extension ends the url's path, or null. */
    public static PKMediaFormat valueOfUrl(String sourceUrl) {
        if (sourceUrl == null) {
            return null;
        }
        String path = android.net.Uri.parse(sourceUrl).getPath();
        if (path == null) {
            return null;
        }
        for (PKMediaFormat format : values()) {
            if (path.endsWith("." + format.pathExt)) {
                return format;
            }
        }
        return null;
    }
}
