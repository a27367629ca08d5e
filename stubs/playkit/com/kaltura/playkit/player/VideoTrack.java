// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.VideoTrack (written from this project's callers).
package com.kaltura.playkit.player;

public class VideoTrack extends BaseTrack {

    private final long bitrate;

    public VideoTrack(String uniqueId, long bitrate, boolean adaptive) {
        super(uniqueId, adaptive);
        this.bitrate = bitrate;
    }

    public long getBitrate() {
        return bitrate;
    }
}
