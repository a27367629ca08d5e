// Stand-in for Kaltura PlayKit com.kaltura.playkit.player.PKTracks (written from this project's callers).
package com.kaltura.playkit.player;

import java.util.List;

public class PKTracks {

    private final List<VideoTrack> videoTracks;
    private final List<AudioTrack> audioTracks;

    public PKTracks(List<VideoTrack> videoTracks, List<AudioTrack> audioTracks) {
        this.videoTracks = videoTracks;
        this.audioTracks = audioTracks;
    }

    public List<VideoTrack> getVideoTracks() {
        return videoTracks;
    }

    public List<AudioTrack> getAudioTracks() {
        return audioTracks;
    }
}
