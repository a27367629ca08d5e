// Stand-in for Kaltura PlayKit com.kaltura.playkit.PKMediaEntry (written from this project's callers).
package com.kaltura.playkit;

import java.util.List;

public class PKMediaEntry {

    public enum MediaEntryType { Vod, Live }

    private String id;
    private long duration;
    private MediaEntryType mediaType;
    private List<PKMediaSource> sources;

    public String getId() {
        return id;
    }

    public PKMediaEntry setId(String id) {
        this.id = id;
        return this;
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    public PKMediaEntry setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public MediaEntryType getMediaType() {
        return mediaType;
    }

    public PKMediaEntry setMediaType(MediaEntryType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public List<PKMediaSource> getSources() {
        return sources;
    }

    public PKMediaEntry setSources(List<PKMediaSource> sources) {
        this.sources = sources;
        return this;
    }
}
