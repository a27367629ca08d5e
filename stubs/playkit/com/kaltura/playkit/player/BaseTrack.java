// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.BaseTrack (written from this project's callers).
package com.kaltura.playkit.player;

public class BaseTrack {

    private final String uniqueId;
    private final boolean adaptive;

    BaseTrack(String uniqueId, boolean adaptive) {
        this.uniqueId = uniqueId;
        this.adaptive = adaptive;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isAdaptive() {
        return adaptive;
    }
}
