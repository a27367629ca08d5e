/*
 * Keeps a single MediaSessionCompat for the process. init replaces any earlier session, publishes
 * the entry's id and duration, reports a paused state at the start position and activates the
 * session. Later changes go through setPlaybackState, which also records the last state for
 * getCurrentState. activateSession and deactivateSession toggle the same session, and
 * releaseSession tears it down and resets the state to none. While no session exists, these calls
 * only update the stored state or do nothing.
 */
package com.quanoza.tv.vootkids.ui.player

import android.app.Activity
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.kaltura.playkit.PKMediaConfig

/**
 * One media session for the player, so remote and media-key transport controls reach the callback.
 * States are PlaybackStateCompat values (3 playing, 2 paused).
 */
object VTMediaSessionManager {

    private var mediaSession: MediaSessionCompat? = null
    /**
     * Holds the last state passed to setPlaybackState, even when no session exists.
     */
    private var currentState: Int = PlaybackStateCompat.STATE_NONE

    /**
     * The same action set is sent with every state, so controllers see all seven transport actions
     * as available.
     */
    private const val ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND or
            PlaybackStateCompat.ACTION_STOP

    @JvmStatic
    fun init(activity: Activity, callback: MediaSessionCompat.Callback, config: PKMediaConfig?) {
        // Releasing first keeps only one live session when init runs again for a new item.
        releaseSession()
        val session = MediaSessionCompat(activity, "PlayerMediaSession")
        // Requests that media buttons and transport controls be delivered to the callback.
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        session.setCallback(callback)
        val entry = config?.mediaEntry
        if (entry != null) {
            session.setMetadata(MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, entry.id)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, entry.duration)
                    .build())
        }
        // Stored before setPlaybackState so that call reaches this session.
        mediaSession = session
        // A missing config or start position starts the reported position at 0.
        setPlaybackState(PlaybackStateCompat.STATE_PAUSED, config?.startPosition ?: 0L)
        session.isActive = true
    }

    @JvmStatic
    fun setPlaybackState(state: Int, position: Long) {
        currentState = state
        // Speed is 1 only for STATE_PLAYING and 0 otherwise, so controllers do not advance the
        // position while paused.
        mediaSession?.setPlaybackState(PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, position, if (state == PlaybackStateCompat.STATE_PLAYING) 1f else 0f)
                .build())
    }

    @JvmStatic
    fun getCurrentState(): Int = currentState

    @JvmStatic
    fun activateSession() {
        mediaSession?.isActive = true
    }

    @JvmStatic
    fun deactivateSession() {
        mediaSession?.isActive = false
    }

    @JvmStatic
    fun releaseSession() {
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
        currentState = PlaybackStateCompat.STATE_NONE
    }
}
