// Stand-in for Kaltura PlayKit's player behind com.kaltura.playkit.Player (written from this project's callers).
package com.kaltura.playkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kaltura.playkit.player.AudioTrack;
import com.kaltura.playkit.player.PKPlayerErrorType;
import com.kaltura.playkit.player.PKTracks;
import com.kaltura.playkit.player.VideoTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays nothing: it walks through the player states on the main looper, and takes its position
 * from the elapsed-realtime clock while playing. Events go through one MessageBus to the listeners
 * and to the loaded plugins.
 */
class PlayerController implements Player, Player.Settings {

    private static final long PLAYHEAD_INTERVAL_MS = 500;

    private final Context context;
    private final MessageBus messageBus = new MessageBus();
    private final Map<String, PKPlugin> plugins = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerView view;

    private PKRequestParams.Adapter contentRequestAdapter;
    private PKRequestParams.Adapter licenseRequestAdapter;
    private PKMediaFormat preferredMediaFormat;

    private PKMediaSource source;
    private boolean prepared;
    private boolean playing;
    private boolean ended;
    private boolean resumeOnForeground;
    private long duration;
    private long positionAtMark;
    private long markTime;

    private final Runnable playheadTick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long position = getCurrentPosition();
            messageBus.post(new PlayerEvent.PlayheadUpdated(position, duration));
            if (duration > 0 && position >= duration) {
                positionAtMark = duration;
                playing = false;
                ended = true;
                messageBus.post(new PlayerEvent(PlayerEvent.Type.ENDED));
            } else {
                handler.postDelayed(this, PLAYHEAD_INTERVAL_MS);
            }
        }
    };

    PlayerController(Context context) {
        this.context = context;
        this.view = new PlayerView(context);
    }

    void loadPlugin(String name, PKPlugin plugin, Object config) {
        plugins.put(name, plugin);
        plugin.onLoad(this, config, messageBus, context);
    }

    @Override
    public Settings getSettings() {
        return this;
    }

    @Override
    public Settings setContentRequestAdapter(PKRequestParams.Adapter contentRequestAdapter) {
        this.contentRequestAdapter = contentRequestAdapter;
        return this;
    }

    @Override
    public Settings setLicenseRequestAdapter(PKRequestParams.Adapter licenseRequestAdapter) {
        this.licenseRequestAdapter = licenseRequestAdapter;
        return this;
    }

    @Override
    public Settings setSecureSurface(boolean isSurfaceSecured) {
        // The flag is ignored in this stub, whereas PlayKit's player keeps it and renders into a
        // secure surface when it is set.
        return this;
    }

    @Override
    public Settings setAdAutoPlayOnResume(boolean autoPlayOnResume) {
        // The flag is ignored in this stub, whereas PlayKit's player keeps it for ad playback to
        // read when the app resumes.
        return this;
    }

    @Override
    public Settings setAllowCrossProtocolRedirect(boolean crossProtocolRedirectEnabled) {
        // The flag is ignored in this stub, whereas PlayKit's player passes it to its HTTP data
        // source so that redirects between http and https are followed.
        return this;
    }

    @Override
    public Settings setPreferredMediaFormat(PKMediaFormat preferredMediaFormat) {
        this.preferredMediaFormat = preferredMediaFormat;
        return this;
    }

    /**
     * Picks a source with a url, of the preferred format when there is one. Without one the
     * player reports a fatal source error. A start position is in seconds.
     */
    @Override
    public void prepare(PKMediaConfig playerConfig) {
        stopClock();
        prepared = false;
        ended = false;
        for (PKPlugin plugin : plugins.values()) {
            plugin.onUpdateMedia(playerConfig);
        }
        PKMediaEntry entry = playerConfig == null ? null : playerConfig.getMediaEntry();
        source = selectSource(entry);
        if (source == null) {
            messageBus.post(new PlayerEvent.Error(new PKError(PKPlayerErrorType.SOURCE_ERROR,
                    PKError.Severity.Fatal, "No playable source in the media entry", null)));
            return;
        }
        if (contentRequestAdapter != null) {
            contentRequestAdapter.updateParams(this);
        }
        if (licenseRequestAdapter != null) {
            licenseRequestAdapter.updateParams(this);
        }
        prepared = true;
        duration = entry.getMediaType() == PKMediaEntry.MediaEntryType.Live ? 0 : entry.getDuration();
        Long start = playerConfig.getStartPosition();
        positionAtMark = start == null ? 0 : Math.max(0, start * 1000);
        messageBus.post(new PlayerEvent.SourceSelected(source));
        messageBus.post(new PlayerEvent(PlayerEvent.Type.LOADED_METADATA));
        messageBus.post(new PlayerEvent.DurationChanged(duration));
        messageBus.post(new PlayerEvent.TracksAvailable(buildTracks(entry)));
        messageBus.post(new PlayerEvent(PlayerEvent.Type.CAN_PLAY));
    }

    private PKMediaSource selectSource(PKMediaEntry entry) {
        if (entry == null || entry.getSources() == null) {
            return null;
        }
        PKMediaSource first = null;
        for (PKMediaSource candidate : entry.getSources()) {
            if (candidate == null || candidate.getUrl() == null || candidate.getUrl().isEmpty()) {
                continue;
            }
            if (preferredMediaFormat != null && candidate.getMediaFormat() == preferredMediaFormat) {
                return candidate;
            }
            if (first == null) {
                first = candidate;
            }
        }
        return first;
    }

    /** One video track per playable source; audio-only sources give audio tracks instead. */
    private PKTracks buildTracks(PKMediaEntry entry) {
        List<VideoTrack> videoTracks = new ArrayList<>();
        List<AudioTrack> audioTracks = new ArrayList<>();
        List<PKMediaSource> sources = entry.getSources();
        for (int i = 0; i < sources.size(); i++) {
            PKMediaSource candidate = sources.get(i);
            if (candidate == null || candidate.getUrl() == null || candidate.getUrl().isEmpty()) {
                continue;
            }
            boolean adaptive = candidate.getMediaFormat() == PKMediaFormat.hls
                    || candidate.getMediaFormat() == PKMediaFormat.dash;
            if (candidate.getMediaFormat() == PKMediaFormat.mp3) {
                audioTracks.add(new AudioTrack("Audio:0," + i, null, 0, false));
            } else {
                videoTracks.add(new VideoTrack("Video:0," + i, 0, adaptive));
            }
        }
        return new PKTracks(videoTracks, audioTracks);
    }

    @Override
    public void updatePluginConfig(String pluginName, Object pluginConfig) {
        PKPlugin plugin = plugins.get(pluginName);
        if (plugin != null) {
            plugin.onUpdateConfig(pluginConfig);
        }
    }

    @Override
    public void onApplicationPaused() {
        resumeOnForeground = playing;
        stopClock();
        for (PKPlugin plugin : plugins.values()) {
            plugin.onApplicationPaused();
        }
    }

    @Override
    public void onApplicationResumed() {
        for (PKPlugin plugin : plugins.values()) {
            plugin.onApplicationResumed();
        }
        if (resumeOnForeground) {
            resumeOnForeground = false;
            play();
        }
    }

    @Override
    public void destroy() {
        stopClock();
        prepared = false;
        for (PKPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        plugins.clear();
        messageBus.clear();
    }

    @Override
    public void stop() {
        stopClock();
        prepared = false;
        ended = false;
        positionAtMark = 0;
    }

    /** After the end, play starts over from zero. */
    @Override
    public void play() {
        if (!prepared || playing) {
            return;
        }
        if (ended) {
            ended = false;
            positionAtMark = 0;
            messageBus.post(new PlayerEvent(PlayerEvent.Type.REPLAY));
        }
        messageBus.post(new PlayerEvent(PlayerEvent.Type.PLAY));
        playing = true;
        markTime = SystemClock.elapsedRealtime();
        messageBus.post(new PlayerEvent(PlayerEvent.Type.PLAYING));
        handler.postDelayed(playheadTick, PLAYHEAD_INTERVAL_MS);
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        stopClock();
        messageBus.post(new PlayerEvent(PlayerEvent.Type.PAUSE));
    }

    /** Positions are in milliseconds and are kept within the duration when one is known. */
    @Override
    public void seekTo(long position) {
        if (!prepared) {
            return;
        }
        messageBus.post(new PlayerEvent(PlayerEvent.Type.SEEKING));
        long target = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        positionAtMark = target;
        markTime = SystemClock.elapsedRealtime();
        ended = false;
        messageBus.post(new PlayerEvent(PlayerEvent.Type.SEEKED));
        // ready again at the new position, as a real player is once its seek has buffered
        messageBus.post(new PlayerEvent(PlayerEvent.Type.CAN_PLAY));
        if (playing) {
            handler.removeCallbacks(playheadTick);
            handler.post(playheadTick);
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionAtMark;
        if (playing) {
            position += SystemClock.elapsedRealtime() - markTime;
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** The whole stream counts as buffered. */
    @Override
    public long getBufferedPosition() {
        return duration > 0 ? duration : getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public PlayerView getView() {
        return view;
    }

    @Override
    public void changeTrack(String uniqueId) {
        // each source is one fixed rendition: there is nothing to switch
    }

    @Override
    public PKMediaFormat getMediaFormat() {
        return source == null ? null : source.getMediaFormat();
    }

    @Override
    public <E extends PKEvent> void addEventListener(PKEvent.Listener<E> listener, Enum... events) {
        for (Enum type : events) {
            @SuppressWarnings("unchecked")
            PKEvent.Listener<PKEvent> any = (PKEvent.Listener<PKEvent>) listener;
            messageBus.addListener(this, type, any);
        }
    }

    /** Freezes the position where it is. */
    private void stopClock() {
        if (playing) {
            positionAtMark = getCurrentPosition();
            playing = false;
        }
        handler.removeCallbacks(playheadTick);
    }
}
