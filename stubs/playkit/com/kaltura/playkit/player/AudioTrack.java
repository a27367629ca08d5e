// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.AudioTrack (written from this project's callers).
package com.kaltura.playkit.player;

public class AudioTrack extends BaseTrack {

    private final String language;
    private final long bitrate;

    public AudioTrack(String uniqueId, String language, long bitrate, boolean adaptive) {
        super(uniqueId, adaptive);
        this.language = language;
        this.bitrate = bitrate;
    }

    public String getLanguage() {
        return language;
    }

    public long getBitrate() {
        return bitrate;
    }
}
