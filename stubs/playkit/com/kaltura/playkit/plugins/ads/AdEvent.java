// Stand-in for Kaltura PlayKit com.kaltura.playkit.plugins.ads.AdEvent (written from this project's callers).
package com.kaltura.playkit.plugins.ads;

import com.kaltura.playkit.PKEvent;

/** This player shows no ads, so it never sends one of these. */
public class AdEvent implements PKEvent {

    public enum Type {
        LOADED, SKIPPED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, STARTED, RESUMED, COMPLETED,
        ALL_ADS_COMPLETED, AD_BREAK_IGNORED, ERROR
    }

    public final Type type;

    public AdEvent(Type type) {
        this.type = type;
    }

    @Override
    public Enum eventType() {
        return type;
    }
}
