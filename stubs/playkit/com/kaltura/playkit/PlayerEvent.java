// Stand-in for Kaltura PlayKit com.kaltura.playkit.PlayerEvent (written from this project's callers).
package com.kaltura.playkit;

import com.kaltura.playkit.player.PKTracks;

public class PlayerEvent implements PKEvent {

    public static final Class<Error> error = Error.class;
    public static final Class<DurationChanged> durationChanged = DurationChanged.class;
    public static final Class<SourceSelected> sourceSelected = SourceSelected.class;
    public static final Class<PlayheadUpdated> playheadUpdated = PlayheadUpdated.class;

    public static final Type canPlay = Type.CAN_PLAY;
    public static final Type ended = Type.ENDED;
    public static final Type pause = Type.PAUSE;
    public static final Type play = Type.PLAY;
    public static final Type playing = Type.PLAYING;
    public static final Type seeked = Type.SEEKED;
    public static final Type replay = Type.REPLAY;

    public enum Type {
        CAN_PLAY, DURATION_CHANGE, ENDED, ERROR, LOADED_METADATA, PAUSE, PLAY, PLAYING, SEEKED, SEEKING,
        TRACKS_AVAILABLE, SOURCE_SELECTED, PLAYHEAD_UPDATED, REPLAY
    }

    public final Type type;

    public PlayerEvent(Type type) {
        this.type = type;
    }

    @Override
    public Enum eventType() {
        return type;
    }

    public static class Error extends PlayerEvent {
        public final PKError error;

        public Error(PKError error) {
            super(Type.ERROR);
            this.error = error;
        }
    }

    public static class DurationChanged extends PlayerEvent {
        public final long duration;

        public DurationChanged(long duration) {
            super(Type.DURATION_CHANGE);
            this.duration = duration;
        }
    }

    public static class SourceSelected extends PlayerEvent {
        public final PKMediaSource source;

        public SourceSelected(PKMediaSource source) {
            super(Type.SOURCE_SELECTED);
            this.source = source;
        }
    }

    public static class PlayheadUpdated extends PlayerEvent {
        public final long position;
        public final long duration;

        public PlayheadUpdated(long position, long duration) {
            super(Type.PLAYHEAD_UPDATED);
            this.position = position;
            this.duration = duration;
        }
    }

    public static class TracksAvailable extends PlayerEvent {
        public final PKTracks tracksInfo;

        public TracksAvailable(PKTracks tracksInfo) {
            super(Type.TRACKS_AVAILABLE);
            this.tracksInfo = tracksInfo;
        }
    }
}
