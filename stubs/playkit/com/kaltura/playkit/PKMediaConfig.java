// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKMediaConfig (written from this project's callers).
package com.kaltura.playkit;

public class PKMediaConfig {

    private PKMediaEntry mediaEntry;
    private Long startPosition;

    public PKMediaEntry getMediaEntry() {
        return mediaEntry;
    }

    public PKMediaConfig setMediaEntry(PKMediaEntry mediaEntry) {
        this.mediaEntry = mediaEntry;
        return this;
    }

    /** Seconds; null starts at the beginning. */
    public Long getStartPosition() {
        return startPosition;
    }

    public PKMediaConfig setStartPosition(Long startPosition) {
        this.startPosition = startPosition;
        return this;
    }
}
