/*
 * Runs one TV playback screen for audio, video, live stream and ebook items, and turns remote keys
 * and media-session commands into play, pause and seek actions on a PlayKit player. The presenter
 * is built in onViewCreated and loads media details, then calls back through the PlayerView
 * methods here. The first startPlayback creates the player, the view, the event listener and the
 * media session, and later calls reuse that player with a stop and re-prepare. Several fields are
 * written by lifecycle and progress callbacks and read by the analytics methods: savedPosition,
 * lastDuration, progressPercent and seekPosition. Plugin factories are registered in onCreate,
 * which runs before any player can be loaded from them.
 */
package com.quanoza.tv.vootkids.ui.player.audiovideoplayer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import butterknife.OnClick
import com.kaltura.playkit.PKEvent
import com.kaltura.playkit.PKMediaConfig
import com.kaltura.playkit.PKMediaEntry
import com.kaltura.playkit.PKMediaFormat
import com.kaltura.playkit.PKPluginConfigs
import com.kaltura.playkit.PlayKitManager
import com.kaltura.playkit.PlayerEvent
import com.kaltura.playkit.plugins.ads.AdEvent
import com.kaltura.playkit.plugins.kava.KavaAnalyticsPlugin
import com.kaltura.playkit.plugins.ott.PhoenixAnalyticsPlugin
import com.kaltura.playkit.plugins.playback.KalturaPlaybackRequestAdapter
import com.kaltura.playkit.plugins.playback.KalturaUDRMLicenseRequestAdapter
import com.kaltura.playkit.plugins.youbora.YouboraPlugin
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.CatalogType
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.analytics.datamonk.ScreenNames
import com.quanoza.tv.vootkids.data.model.config.ContentHeadersAdapter
import com.quanoza.tv.vootkids.data.model.table.PlayerShowLanguageData
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.events.payload.SubscriptionEvent
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.tracking.mixpanel.sources.MixpanelSources
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.FragmentTransactions
import com.quanoza.tv.vootkids.util.LanguagePrefs
import com.quanoza.tv.vootkids.util.ViewAnimations
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.utils.PlayerUtils
import com.quanoza.tv.vootkids.util.ProfileStateUtils
import com.quanoza.tv.vootkids.utils.ScreenStateUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.TimeFormatter
import com.quanoza.tv.vootkids.util.WatchedDurationCache
import com.quanoza.tv.vootkids.n.playback.PlaybackUtils
import com.quanoza.tv.vootkids.n.playback.ProgressUtils
import com.quanoza.tv.vootkids.n.playback.VideoPlaybackTimer
import com.quanoza.tv.vootkids.n.playback.VideoPreviewManager
import com.quanoza.tv.vootkids.ui.player.PlayerBaseFragment
import com.quanoza.tv.vootkids.ui.player.PlayerPresenter
import com.quanoza.tv.vootkids.ui.player.PlayerView
import com.quanoza.tv.vootkids.ui.player.VTMediaSessionManager
import com.quanoza.tv.vootkids.ui.player.clickstream.ClickStreamPlugin
import com.quanoza.tv.vootkids.ui.player.clickstream.ClickStreamHeartbeatPlugin
import com.quanoza.tv.vootkids.ui.player.clickstream.PlayerPluginManager
import com.quanoza.tv.vootkids.ui.settings.device.OptionSelectionFragment
import com.quanoza.tv.vootkids.ui.settings.device.PlayerSettingFragment
import app.common.model.FlagValue
import app.home.progress.ProgressData
import java.util.UUID

/**
 * Implements PlayerView so that PlayerPresenter can call back into it, and reaches the player,
 * seek bar and layouts through accessors inherited from PlayerBaseFragment.
 */
class PlayBackFragment : PlayerBaseFragment(), PlayerView {
    /**
     * Stays null until initPlaybackPresenter runs from onViewCreated, so every use goes through a
     * safe call.
     */
    private var presenter: PlayerPresenter? = null
    private val TAG = RelatedMediaFragment.javaClass.simpleName
    private var retryCount = 3
    /**
     * Set in showPlaybackInfo and read by the analytics helpers and by onStop, which sends the
     * watched event only once this has been set.
     */
    private var playbackItem: PlayBackItem? = null
    /**
     * Refreshed in onPlaybackStarted from the presenter's current item whenever the id has
     * changed.
     */
    private var mediaId: String? = null
    /**
     * Source marker read by getPlaybackSource: 0 by default, and 1 after playRelatedItem, which
     * makes it report "Playback page".
     */
    private var sourceType: Int = 0
    /**
     * resetPlayerState reloads details only while this is false, and onContentEnded clears it
     * again when a non-live item finishes.
     */
    private var isPlaybackStarted = false
    /**
     * Replaced with a fresh random UUID each time startPlayback creates a new player, and mirrored
     * into ProfileStateUtils.
     */
    private var sessionId: String = ""
    /**
     * Last position seen in onPlayerEventAction; seekToSavedPosition returns to it after the
     * network comes back, and null counts as 0.
     */
    private var seekPosition: Long? = 0L
    /**
     * -1 means no position has been captured yet. The analytics methods replace a negative value
     * with the player's position, and it becomes null when that read happens with no player.
     */
    private var savedPosition: Long? = -1L
    /**
     * Captured in onPause; showPlaybackItem falls back to it when the row item has no positive
     * duration.
     */
    private var lastDuration: Long? = -1L
    /**
     * Whole percent of playback, updated only by updateProgressPercent and reported by
     * showAnalyticsEvent and showPlaybackItem.
     */
    private var progressPercent: Int? = 0
    /**
     * Holds the settings overlay added by navigateToSetting so the settings back event can remove
     * that same instance.
     */
    private var settingFragment: PlayerSettingFragment? = null

    companion object {
        fun newInstance() = PlayBackFragment()
    }

    /**
     * Receives media-session commands, such as hardware media keys, and maps them to player
     * actions. startPlayback registers it through VTMediaSessionManager.init when it first creates
     * a player.
     */
    private inner class PlayBackMediaCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            DebugLog.logDebug(TAG, "MediaSession onPlay() ")
            // While the usage-limit dialog is shown, the player is not started, but the icon,
            // analytics and session state below still update.
            if (!ProfileStateUtils.isUsageLimitDialogShown()) {
                DebugLog.logDebug(TAG, "MediaSession play called")
                getPlayer()?.play()
            }

            // Audio shows state through the play/pause image (1 selects a pause icon), while video
            // uses the overlay status view.
            if (getPlaybackType() == PlayerUtils.getAudioType()) {
                setFocusArea(1)
            } else {
                showPlayPauseStatus()
            }
            showAnalyticsEvent("playbackResumed", presenter?.currentItem)

            // State 3 is what every play path in this class sends; pause paths send 2.
            savedPosition?.let { VTMediaSessionManager.setPlaybackState(3, it) }
        }

        override fun onPause() {
            DebugLog.logDebug(TAG, "MediaSession onPause() ")

            // The toggle runs 2000 ms later, and it decides from isPlaying at that moment; if the
            // player was already paused by then, togglePlayPause starts it instead.
            Handler().postDelayed({ invokePlayPause() }, 2000L)
        }

        override fun onStop() {
            DebugLog.logDebug(TAG, "MediaSession onStop() ")
        }

        override fun onSeekTo(seekToPosition: Long) {
            // Positions arrive in milliseconds; dividing by 1000 logs whole seconds, so 95500 logs
            // as 95.
            DebugLog.logDebug(TAG, "MediaSession onSeekTo() =" + seekToPosition / 1000)
            DebugLog.logInfo(TAG, "MediaSession Callback onSeekTo called:: position::" + seekToPosition / 1000 + "::player current position:::" + getPlayer()?.currentPosition?.div(1000))
            if (getPlayer() != null) {
                // Reports the pre-seek position to the session before the seek is scheduled.
                getPlayer()?.let { VTMediaSessionManager.setPlaybackState(VTMediaSessionManager.getCurrentState(), it.currentPosition) }

                // A player whose duration is not yet known (0 or less) has not loaded metadata, so
                // the seek waits 2000 ms instead of 100 ms. For example, a duration of 0 delays
                // seekPlayer(45000) by 2 seconds.
                var seekDelay = 100
                if (getPlayer() != null) {
                    val duration = getPlayer()?.duration
                    if (duration!! <= 0L) {
                        seekDelay = 2000
                    }
                }

                Handler().postDelayed({ seekPlayer(seekToPosition) }, seekDelay.toLong())

            }
        }

        override fun onFastForward() {
            // add a constant value to current position
            DebugLog.logDebug(TAG, "MediaSession onFastForward")
            // Fast forward takes its target from the player position through ProgressUtils, and
            // finishSeek then commits it from the seek bar through the presenter.
            val progressToShow = ProgressUtils.getForwardPositionSeconds(getPlayer()).toInt()
            seekToProgress(progressToShow)
            finishSeek()
        }

        override fun onSkipToQueueItem(id: Long) {}

        override fun onRewind() {
            // Rewind steps back from the seek bar's current progress by the presenter's duration
            // bucket, with 0 used when there is no presenter.
            val progressToShow = ProgressUtils.getDecrementedProgress(getPlayerSeekBar(),
                    presenter?.durationBucket ?: 0)
            seekToProgress(progressToShow)
            finishSeek()
        }

        private fun seekPlayer(seekPosition: Long) {
            getPlayer()?.seekTo(seekPosition)
        }

        private fun invokePlayPause() {
            togglePlayPause()
        }
    }

    /**
     * Must run before anything touches presenter. The media type id is set before
     * resetPlayerState, which can start fetchPlaybackDetails.
     */
    private fun initPlaybackPresenter() {
        presenter = PlayerPresenter(this, mNetworkManager)
        presenter?.mediaTypeId = getMediaTypeId()
        resetPlayerState()
    }

    /**
     * Clears preview thumbnails, the playback timer, the time label and the seek bar before a new
     * item is loaded, so no state from the previous item shows.
     */
    private fun resetPlayerState() {
        VideoPreviewManager.getInstance().release()
        VideoPlaybackTimer.getInstance().reset()
        showPlayTime(null, null)
        getPlayerSeekBar().progress = 0
        setAppPaused(false)
        // The lowercase "down" state is what onBackPressed checks before it plays the next related
        // item.
        setRelatedLayoutState("down")
        if (!isPlaybackStarted) {
            setRelatedCollapsed(true)
            getRelatedFragment()?.getRowsAdapter()?.clear()
            // Slides the player container back to a 0 dp offset, and the related rows are cleared
            // so an old list is never shown for the new item.
            ViewAnimations.slideView(getPlayerContainerLayout(), AppHelper.dpToPx(0, context).toFloat(), false)
            getPlayer()?.stop()
            isPlaybackStarted = false
            fetchPlaybackDetails()
        }
    }

    /**
     * Seeks only once content is loaded and a player exists, and skips negative positions; a null
     * seekPosition seeks to 0.
     */
    private fun seekToSavedPosition() {
        if (isContentLoaded && getPlayer() != null) {
            if ((seekPosition ?: 0L) >= 0L) {
                getPlayer()?.seekTo(seekPosition ?: 0L)
            }
        }
    }

    /**
     * Builds one player-action analytics event. A negative savedPosition is replaced by the
     * player's position, and a positive player position always overwrites it; at position 0 the
     * earlier value is kept. The position is sent in seconds, clamped at 0, and the row item's
     * missing duration is filled from the playback item first. Nothing is sent without a row item
     * or with a null savedPosition, and any exception from the tracker is caught and dropped.
     */
    fun showAnalyticsEvent(actionType: String, garPlayBackItem: PlayBackItem?) {
        if (getRowItem() != null) {
            if (savedPosition != null) {
                if (savedPosition!! < 0L) {
                    savedPosition = getPlayer()?.currentPosition
                } else if (getPlayer() != null && getPlayer()!!.currentPosition > 0L) {
                    savedPosition = getPlayer()?.currentPosition
                }
                var millis: Long? = 0L
                if (savedPosition != null) {
                    millis = AppUtils.millisToSeconds(if (savedPosition!! >= 0L) savedPosition!! else 0L)
                }
                if (getRowItem()?.duration == null) {
                    getRowItem()?.duration = garPlayBackItem?.duration
                }
                try {
                    AnalyticsFacade.trackVideoPlayerAction(actionType, ProfileStateUtils.getPreviousProfileName(),
                            false, getRowItem()?.mPosition, getRowItem(), millis, progressPercent,
                            PlayerUtils.isVideo(getPlaybackType()) || PlayerUtils.isLiveVideo(getPlaybackType()),
                            garPlayBackItem, PlayerUtils.isLiveVideo(getPlaybackType()), getMediaTypeId()?.toString())

                } catch (exception: Exception) {
                }

            }
        }

    }

    /**
     * Called from onResume. The presenter progress is refreshed and the player is told the app
     * resumed before playback restarts, and then the session is activated and set to the playing
     * state.
     */
    private fun resumePlayback() {
        if (getPlayer() != null) {
            presenter?.updateProgress()
            presenter?.playerState = 3
            showProgressDialog(true)
            showControls()
            getPlayer()?.onApplicationResumed()
            startPlaybackInternal()
            VTMediaSessionManager.activateSession()
            savedPosition?.let { VTMediaSessionManager.setPlaybackState(3, it) }
        }
    }

    /**
     * Prefers the cached watched duration for this media id when it is above 0 and start-over is
     * off. Otherwise it returns getWatchDuration, so a cached 0 or null falls through to that
     * value.
     */
    fun getLastPosition(): Long? {
        var position = WatchedDurationCache.getInstance().getWatchedDuration(getMediaId())
        if (position != null && position > 0L) {
            isStartOver()
            if (!isStartOver()) {
                return position
            }
        }
        position = getWatchDuration()
        return position
    }

    /**
     * Resets alpha to 1 while making the label invisible, so the next time it is shown it is
     * opaque. The isAdded check covers an animation that ends after the fragment is detached.
     */
    private fun hidePlayerViewAfterFade() {
        if (isAdded) {
            getTxtPreviewSeekTime().alpha = 1f
            getTxtPreviewSeekTime().visibility = View.INVISIBLE
            hideCenterLayout()
        }
    }

    /**
     * A 300 ms fade; the end action hides the label and the center layout.
     */
    private fun fadeOutPlayerView() {
        if (activity != null) {
            getTxtPreviewSeekTime()
                    .animate()
                    ?.setDuration(300L)
                    ?.alpha(0f)
                    ?.withEndAction { hidePlayerViewAfterFade() }
        }
    }

    /**
     * Audio fades the seek-time label, while video fades the preview thumbnail layout; both take
     * 300 ms.
     */
    private fun fadeOutControls() {
        if (activity != null) {
            if (PlayerUtils.getAudioType() == getPlaybackType()) {
                fadeOutPlayerView()
            } else {
                getVideoPreviewLayout()
                        .animate()
                        ?.setDuration(300L)
                        ?.alpha(0f)
                        ?.withEndAction { hideControlsAfterFade() }
            }
        }
    }

    /**
     * Same reset pattern as hidePlayerViewAfterFade, but for the video preview layout.
     */
    private fun hideControlsAfterFade() {
        if (isAdded) {
            getVideoPreviewLayout().alpha = 1f
            getVideoPreviewLayout().visibility = View.INVISIBLE
            hideCenterLayout()
        }
    }

    /**
     * Position and duration are read before onApplicationPaused, while the player still reports
     * them. lastDuration is later used by showPlaybackItem from onStop. The app-paused flag is set
     * only when the presenter says playback had started.
     */
    override fun onPause() {
        VideoPlaybackTimer.getInstance().stop()
        DebugLog.logDebug(TAG, "MediaSession activity onPause")
        savedPosition = getPlayer()?.currentPosition
        lastDuration = getPlayer()?.duration
        getPlayer()?.onApplicationPaused()
        presenter?.pause()
        if (presenter?.playbackStarted == true) {
            setAppPausedFlag(true)
        }
        super.onPause()
    }

    override fun onPlayerViewReady() {
        super.onPlayerViewReady()
    }

    /**
     * Updates the play/pause image from the presenter state, and keeps the screen on only while
     * looping is true.
     */
    override fun setNarrationState(looping: Boolean) {
        setFocusArea(presenter?.playerState)
        if (looping) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * The argument is used as a seek target. trackSeek runs first so the event's from-position is
     * the pre-seek position, and tvMode is cleared afterwards.
     */
    override fun showDuration(duration: Long) {
        if (getPlayer() != null) {
            getPlayer()?.let { trackSeek(it.currentPosition, duration) }
            getPlayer()?.seekTo(duration)
            presenter?.tvMode = false
        }
    }

    /**
     * 1 selects a pause icon and 2 a play icon, each in its focused or unfocused form by the
     * button's focus. Any other value, including null, falls back to the focused pause icon.
     */
    override fun setFocusArea(which: Int?) {
        val image: Int

        when (which) {
            1 -> image = if (getPlayPauseBtn().hasFocus()) R.drawable.pause_focused else R.drawable.pause_unfocused
            2 -> image = if (getPlayPauseBtn().hasFocus()) R.drawable.play_focused else R.drawable.play_unfocused
            else -> image = R.drawable.pause_focused
        }
        getPlayPauseLayout().setImageResource(image)
    }

    /**
     * Back does not leave the screen here; it plays the next related item. Because && binds
     * tighter than ||, the check is (state is "down", case-insensitive) or live TV, and then
     * requires a related fragment and a context.
     */
    override fun onBackPressed() {
        if (activity != null && (getRelatedLayoutState() != null && getRelatedLayoutState().equals("down", true) || isLiveTv)
                && getRelatedFragment() != null && context != null) {
            getRelatedFragment()?.playNext(context!!, null)
        }
    }

    /**
     * Only on-demand items (not live TV and not stream type) show related rows at the end and mark
     * the app paused.
     */
    override fun onContentEnded(position: Long) {
        if (!isLiveTv && getPlaybackType() != PlayerUtils.getStreamType()) {
            showRelatedRow()
            isPlaybackStarted = false
            setAppPaused(true)
        }
    }

    /**
     * Stream items move focus to play/pause once prepared; other types do it in onPlaybackStarted,
     * and only when no ad is playing.
     */
    override fun onPlayerPrepared() {
        if (getPlaybackType() == PlayerUtils.getStreamType()) {
            scheduleFocusPlayPause()
        }
    }

    override fun reportError() {
        DialogUtils.showErrorDialog(activity?.supportFragmentManager,
                getString(R.string.error),
                getString(R.string.player_error))
    }

    /**
     * Handles the settings-back event here, routes FlagValue payloads to handlePlayerEvent, and
     * forwards the payload to the base class only when neither an ad nor the settings overlay is
     * active.
     */
    override fun handleEvents(payload: Any?) {
        if (payload == "event_player_setting_back") {
            val fragment = settingFragment
            if (fragment != null) {
                // Removes the overlay, re-applies the chosen tracks through the presenter and
                // clears the settings flag before playback resumes.
                activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
                hideAllLayoutsAndTimer()
                presenter?.applyTracks()
                presenter?.isSettingsVisible = false
                // isUsageLimitDialogShown() gates every resume in this class, so a shown dialog
                // keeps the player paused.
                if (!ProfileStateUtils.isUsageLimitDialogShown()) {
                    getPlayer()?.play()
                }
                // Focus returns to the settings button the overlay was opened from.
                getSettingsButton().requestFocus()
            }
        }
        if (payload is FlagValue) {
            handlePlayerEvent(payload)
        }
        if (presenter?.adPlaying != true && presenter?.isSettingsVisible != true) {
            super.handleEvents(payload)
        }
    }

    /**
     * value must be a Boolean for the favourite flag and a String for the language and quality
     * flags; any other type throws ClassCastException at the cast.
     */
    private fun handlePlayerEvent(payload: FlagValue) {
        when (payload.flag) {
            "event_favourite_clicked" -> {
                val isFavorite = payload.value as Boolean
                if (isFavorite) {
                    showAnalyticsEvent("Favorited", playbackItem)
                } else {
                    showAnalyticsEvent("Unfavorited", playbackItem)
                }
            }
            "event_language_changed" -> {
                showAnalyticsEvent("Language Changed to " + PlayerUtils.getLanguageName(payload.value as String), playbackItem)
                // The chosen language is saved against the series id only for video items.
                if (playbackItem != null && playbackItem?.mediaType == PlayerUtils.getVideoType()) {
                    PlayerShowLanguageData.getInstance().savePlayerShowLanguage(payload.value as String,
                            playbackItem?.refSeriesId.toString())
                }
                DebugLog.logInfo("Playbackfragment", (payload.value as String) + "}")
            }
            "event_quality_changed" -> {
                // The event name says Audio for anything that is neither video nor live video, and
                // Video otherwise.
                if (!PlayerUtils.isVideo(getPlaybackType()) && !PlayerUtils.isLiveVideo(getPlaybackType())) {
                    showAnalyticsEvent("Audio Quality Changed to " + (payload.value as String), playbackItem)
                } else {
                    showAnalyticsEvent("Video Quality Changed to " + (payload.value as String), playbackItem)
                }
                DebugLog.logInfo("Playbackfragment", (payload.value as String) + PlayerUtils.isVideo(getPlaybackType()))
            }
        }
        // Runs 5000 ms later. A value of true means the player was playing, so it pauses; false
        // starts it.
        if (payload.flag == "event_player_play_pause") {

            Handler().postDelayed({ togglePlayPauseState(payload, this) }, 5000L)
        }
    }

    /**
     * Applies the delayed toggle through the fragment passed in, pausing or playing the player
     * that fragment holds at that moment.
     */
    private fun togglePlayPauseState(payload: FlagValue, fragment: PlayBackFragment) {

        val isPlaying = payload.value as Boolean
        if (isPlaying) fragment.getPlayer()?.pause() else fragment.getPlayer()?.play()
    }

    /**
     * Sends the video-start event and stores the item for later events. Duration is the row item's
     * if positive, else the player's. The local progressPercent shadows the field; for example, a
     * position of 30000 over 120000 rounds to 25.
     */
    override fun showPlaybackInfo(playerRowItem: PlayBackItem?) {
        playbackItem = playerRowItem
        val userLanguage = PlayerUtils.getLanguageName(LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext()))
        val durationMin: Long? = if (getRowItem()?.duration != null && getRowItem()?.duration!!.toInt() > 0) {
            getRowItem()?.duration
        } else {
            getPlayer()?.duration
        }
        if (getPlayer() != null) {
            savedPosition = getPlayer()?.currentPosition
        }
        // Reads the source label from getPlaybackSource; the same label goes into the start,
        // media-start and watched events.
        val source = getPlaybackSource()
        val progressPercent = Math.round((savedPosition?.toDouble() ?: 0.0) / (durationMin?.toDouble() ?: 0.0) * 100).toInt()
        var position = 0L
        // A negative or null position is sent as 0 seconds.
        if (savedPosition != null && savedPosition!! >= 0L) {
            position = savedPosition!!
        }

        AnalyticsFacade.trackVideoStart(ProfileStateUtils.getPreviousProfileName(), getRowItem(),
                false, getRowItem()?.mPosition, AppUtils.millisToSeconds(position),
                progressPercent, getRowItem()?.mTray?.title, PlayerUtils.getAudioType() != getPlaybackType(),
                userLanguage, durationMin, playerRowItem, PlayerUtils.isLiveVideo(getPlaybackType()), source, getMediaTypeId()?.toString())
    }

    override fun onQuestionClosed(response: NextQuestionResponse?) {
        onBackPressed()
    }

    /**
     * Media type comes from the row item: audio and ebook are named, and every other type is
     * reported as "Video".
     */
    override fun showPlaybackType(playerRowItem: PlayBackItem?) {
        val playType: String = if (getRowItem()?.mediaType == PlayerUtils.getAudioType()) {
            "Audio"
        } else if (getRowItem()?.mediaType == PlayerUtils.getEbookType()) {
            "eBook"
        } else {
            "Video"
        }
        // The same savedPosition refresh as showAnalyticsEvent runs before the media-start event
        // is built.
        if (getRowItem() != null) {
            if (savedPosition != null) {
                if (savedPosition!! < 0L) {
                    savedPosition = getPlayer()?.currentPosition
                } else if (getPlayer() != null && getPlayer()!!.currentPosition > 0L) {
                    savedPosition = getPlayer()?.currentPosition
                }
                val duration: Long? = if (getRowItem()?.duration != null && getRowItem()?.duration!!.toInt() > 0) {
                    getRowItem()?.duration
                } else {
                    getPlayer()?.duration
                }
                val source = getPlaybackSource()
                // Local percentage for this event only; the progressPercent field is not changed.
                val progressPercent = Math.round((savedPosition?.toDouble() ?: 0.0) / (duration?.toDouble() ?: 0.0) * 100).toInt()
                val profileName = ProfileStateUtils.getPreviousProfileName()
                var position = 0L
                if (savedPosition!! >= 0L) {
                    position = savedPosition!!
                }

                AnalyticsFacade.trackMediaStart(playType, getRowItem(), profileName,
                        getRowItem()?.mPosition, false, AppUtils.millisToSeconds(position),
                        progressPercent, duration, playerRowItem, PlayerUtils.isLiveVideo(getPlaybackType()), source, getMediaTypeId()?.toString())
            }
        }

    }

    /**
     * The checks run in order, and any of them sends back "Show page": a tray titled "Shows
     * Poster" (case-insensitive), or a tray layout of "mastHeadTray" or "mediaDetail", or the tray
     * name "tvPopularSearch" (exact match).
     */
    private fun getPlaybackSource(): String {
        val title = getRowItem()?.mTray?.title
        if (!title.equals("Shows Poster", true)) {
            val trayLayout = getRowItem()?.mTray?.trayLayout
            if (!trayLayout.equals("mastHeadTray")) {
                if (!trayLayout.equals("mediaDetail")) {
                    val trayName = getRowItem()?.mTray?.trayName
                    if (!trayName.equals("tvPopularSearch")) {
                        val isDeepLinked = getRowItem()?.isDeepLinked
                        // Past those, a deep-linked item gives "Deep-link". sourceType 0 with a
                        // known profile gives the tracker page name, and sourceType 1 gives
                        // "Playback page"; everything else gives an empty string.
                        return if (isDeepLinked!!) {
                            "Deep-link"
                        } else if (sourceType == 0 && ProfileStateUtils.getPreviousProfileName() != null) {
                            MixpanelTracker.pageName(ProfileStateUtils.getPreviousProfileName()!!)
                        } else if (sourceType == 1) {
                            "Playback page"
                        } else {
                            ""
                        }
                    }
                }
            }
        }
        return "Show page"
    }

    /**
     * Does nothing unless the app was marked paused. It then resumes, restarts playback if a
     * player exists, and seeks back to the last progress position.
     */
    override fun onNetworkConnected() {
        DebugLog.logDebug(TAG, "onNetworkConnected ")
        if (!isAppPaused) {
            return
        }
        if (getPlayer() != null) {
            DebugLog.logDebug(TAG, " onNetworkConnected onApplicationResumed ")
            onAppResumed()
            startPlaybackInternal()
        } else {
            DebugLog.logDebug(TAG, "onNetworkConnected onApplicationResumed in else")
            onAppResumed()
        }
        seekToSavedPosition()
        // Clears tvMode set by onNetworkDisConnected, but only once content has loaded.
        if (isContentLoaded) {
            presenter?.tvMode = false
        }
    }

    /**
     * Entry point once details arrive. It attaches the row's tracking data, picks a start
     * position, and then shows ebook details or starts the player.
     */
    override fun showMediaEntry(playerRowItem: PlayBackItem?) {
        if (playerRowItem != null) {
            playerRowItem.trackingData = getRowItem()?.trackingData
        }
        presenter?.playBackItem = playerRowItem
        // The item duration is divided by 1000 before it is compared with the watch duration. For
        // example, 600000 becomes 600, and a watch duration of 600 or more restarts from 0. A
        // missing duration gives 0, so any watch duration resets to 0.
        val duration: Long = if (playerRowItem?.duration != null) playerRowItem.duration!! / 1000 else 0L
        setWatchDuration(getLastPosition())
        if (getWatchDuration()!! >= duration) {
            setWatchDuration(0L)
        }
        if (getPlaybackType() == PlayerUtils.getEbookType()) {
            showEbookDetails(playerRowItem)
        } else {
            bindPlaybackItem(playerRowItem)
            trackPlaybackStart()
            if (getPlaybackType() != PlayerUtils.getEbookType()) {
                val isStreamEnabled = if (PlayerUtils.getAudioType() == getPlaybackType()) {
                    PlaybackUtils.isAudioOnlineStreamEnabled()
                } else {
                    PlaybackUtils.isVideoOnlineStreamEnabled()
                }
                // Stream type never counts as online streaming here, so it always ends at
                // showPlaybackUnavailable; audio and video follow their own stream-enabled
                // settings.
                val isOnlineStreaming = if (getPlaybackType() == PlayerUtils.getStreamType()) false else isStreamEnabled
                if (isOnlineStreaming) {
                    val item = getPlaybackItem()
                    // A missing or empty URL shows an error dialog instead of starting the player.
                    if (item?.url.isNullOrEmpty()) {
                        DialogUtils.showErrorDialog(activity?.supportFragmentManager,
                                getString(R.string.error),
                                getString(R.string.no_video_found))
                    } else {
                        val pluginConfigs = getPluginConfigs()
                        startPlayback(PlaybackUtils.buildMediaEntry(item, getWatchDuration() ?: 0L),
                                pluginConfigs)
                    }
                } else {
                    showPlaybackUnavailable()
                }
            }
        }
    }

    /**
     * Loads seek-preview thumbnails for non-stream items and gives play/pause focus when no ad is
     * playing.
     */
    override fun onPlaybackStarted() {
        val entryId = getPlaybackItem()?.entryId
        if (getPlaybackType() != PlayerUtils.getStreamType()) {
            entryId?.let { VideoPreviewManager.getInstance().loadPreview(it, false) }
        }
        if (presenter?.adPlaying == false && getPlaybackType() != PlayerUtils.getStreamType()) {
            scheduleFocusPlayPause()
        }
        if (mediaId != presenter?.currentItem?.mId) {
            mediaId = presenter?.currentItem?.mId
        }
    }

    /**
     * Picks the focused or unfocused icon from playerState (1 or 2) and scales the button to 140
     * dp when focused and 100 dp otherwise; other states keep the current image.
     */
    override fun onPlayPauseFocusChanged(v: View, hasFocus: Boolean) {
        if (context == null) {
            return
        }
        if (hasFocus) {
            if (presenter?.playerState == 1) {
                getPlayPauseLayout().setImageResource(R.drawable.pause_focused)
            } else if (presenter?.playerState == 2) {
                getPlayPauseLayout().setImageResource(R.drawable.play_focused)
            }
            scaleView(v, resources.getDimension(R.dimen.size_140dp).toInt())
        } else {
            if (presenter?.playerState == 1) {
                getPlayPauseLayout().setImageResource(R.drawable.pause_unfocused)
            } else if (presenter?.playerState == 2) {
                getPlayPauseLayout().setImageResource(R.drawable.play_unfocused)
            }
            scaleView(v, resources.getDimension(R.dimen.size_100dp).toInt())
        }
    }

    /**
     * Screen view tracking
     */
    private fun trackPlaybackStart() {
        // Audio sends a listen-start and video a watch-start to DataMonk; other types send
        // nothing.
        if (getPlaybackType() == PlayerUtils.getAudioType()) {
            DataMonkTracker.getOrCreate(mNetworkManager).trackListenStart(
                    getPlaybackItem(),
                    ScreenNames.getPlayerAudioStory(), CatalogType.getAudio())
        } else if (getPlaybackType() == PlayerUtils.getVideoType()) {
            DataMonkTracker.getOrCreate(mNetworkManager).trackWatchStart(
                    getPlaybackItem(),
                    ScreenNames.getPlayerEpisode(), CatalogType.getVideo())

        }
    }

    /**
     * Runs only when related rows exist. It moves the layout state to "UP", shows the row, and
     * fades out the center layout for non-audio items.
     */
    private fun showRelatedRow() {
        val rowsAdapter = getRelatedFragment()?.getRowsAdapter()
        if (rowsAdapter != null && rowsAdapter.size() > 0) {
            setRelatedLayoutState("UP")
            setRelatedCollapsed(false)
            ViewAnimations.fadeView(false, getRelatedItemLayout(), "RelatedItemLayout")
            if (getPlaybackType() != PlayerUtils.getAudioType()) {
                ViewAnimations.fadeView(true, getCenterLayout(), "CenterLayout")
            }
            // Posted so controls and focus are applied after the current layout pass.
            Handler().post {
                showControls()
                getRelatedFragment()?.view?.requestFocus()
            }
        }
    }

    /**
     * Switches to a related item in place. The play id falls back to the item id when mPlayId is
     * empty, and the watch duration is set to 0 so the item starts from the beginning.
     */
    override fun playRelatedItem(item: HomeRowItem?) {
        setSelectedRowItem(item)
        presenter?.setHomeRowsRefreshPending(false)
        presenter?.resetProgress()
        setRelatedCollapsed(true)
        val playId = if (item?.mPlayId.isNullOrEmpty()) item?.mId else item?.mPlayId
        setPlaybackId(playId)
        setWatchDuration(0L)
        presenter?.loadMediaDetails()
        presenter?.loadRelatedContent()
        // Marks the item as picked from the player's related row for getPlaybackSource, before
        // resetPlayerState reloads playback.
        sourceType = 1
        resetPlayerState()
    }

    /**
     * Sends the watched event, called from onStop. Duration falls back to lastDuration, captured
     * in onPause just before. When isPlaybackCompleted is true, the seconds watched become the
     * full duration.
     */
    override fun showPlaybackItem(mediaItem: PlayBackItem?, isPlaybackCompleted: Boolean?) {
        if (getRowItem() != null) {
            if (savedPosition != null) {
                if (savedPosition!! < 0L) {
                    savedPosition = getPlayer()?.currentPosition
                }
                val userLanguage = PlayerUtils.getLanguageName(LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext()))
                val duration: Long? = if (getRowItem()?.duration != null && getRowItem()?.duration!!.toInt() > 0) {
                    getRowItem()?.duration
                } else {
                    lastDuration
                }
                val source = getPlaybackSource()
                var position = 0L
                if (savedPosition!! >= 0L) {
                    position = savedPosition!!
                }
                var seconds = AppUtils.millisToSeconds(position)
                if (isPlaybackCompleted == true) {
                    seconds = AppUtils.millisToSeconds(duration)
                }
                val profileName = ProfileStateUtils.getPreviousProfileName()
                AnalyticsFacade.trackWatched(getRowItem(), profileName,
                        false, seconds, progressPercent, seconds,
                        getRowItem()?.mPosition,
                        PlayerUtils.getAudioType() != getPlaybackType(), userLanguage, duration, mediaItem,
                        PlayerUtils.isLiveVideo(getPlaybackType()), source, getMediaTypeId()?.toString())
            }
        }

    }

    /**
     * A null player is treated as not playing, so the else branch runs. Each branch updates the
     * icon or overlay, sends an analytics event and pushes state 2 or 3 to the session.
     */
    override fun togglePlayPause() {
        DebugLog.logDebug(TAG, "MediaSession playPausePlayback called =" + getPlayer()?.isPlaying)
        getPlayPauseBtn().requestFocus()
        if (getPlayer() != null && getPlayer()!!.isPlaying) {
            getPlayer()?.pause()
            if (getPlaybackType() == PlayerUtils.getAudioType()) {
                setFocusArea(2)
            } else {
                showPausedStatus()
            }
            showAnalyticsEvent("playbackPaused", presenter?.currentItem)

            savedPosition?.let { VTMediaSessionManager.setPlaybackState(2, it) }

        } else {
            if (!ProfileStateUtils.isUsageLimitDialogShown()) {
                DebugLog.logDebug(TAG, "MediaSession play called")

                getPlayer()?.play()
            }

            if (getPlaybackType() == PlayerUtils.getAudioType()) {
                setFocusArea(1)
            } else {
                showPlayPauseStatus()
            }

            showAnalyticsEvent("playbackResumed", presenter?.currentItem)

            savedPosition?.let { VTMediaSessionManager.setPlaybackState(3, it) }
        }
        DebugLog.logDebug(TAG, "MediaSession playPausePlayback after called =" + getPlayer()?.isPlaying)
    }

    /**
     * Refreshes the time label and sets the seek bar's maximum from the presenter's duration in
     * seconds, or 0 when that is unknown.
     */
    override fun showBookmark(duration: Long?) {
        showPlayTime(getPlayer()?.currentPosition, getPlayer()?.duration)
        getPlayerSeekBar().max = presenter?.durationSeconds?.toInt() ?: 0
    }

    /**
     * A cleared skill goes back, which plays the next related item; otherwise the next question
     * opens with this fragment as the callback.
     */
    override fun showQuestionResult(response: NextQuestionResponse?) {

        if (response?.data?.isSkillCleared == true) {
            onBackPressed()
        } else {
            activity?.let {
                Navigator.openGameQuestion(it, null, null, null, MixpanelSources.getPlayerSource(), 0, response, this)
            }
        }
    }

    /**
     * Updates the media session state, play time and seek bar from the player progress.
     */
    override fun onPlayerEventAction(time: Long, progressData: ProgressData) {
        // Refreshes progressPercent before the session state and seek bar are updated from the
        // same player position.
        updateProgressPercent()
        DebugLog.logDebug(TAG, "MediaSession setAutoProgressData called")
        if (getPlayer() != null && getPlayer()!!.isPlaying) {
            getPlayer()?.let { VTMediaSessionManager.setPlaybackState(3, it.currentPosition) }
        } else {
            getPlayer()?.let { VTMediaSessionManager.setPlaybackState(2, it.currentPosition) }
        }
        // Rounded to a whole percent: 42.6 gives 43, which becomes the seek bar progress.
        val percentage = Math.round(progressData.currentProgressPercentage).toInt()
        seekPosition = getPlayer()?.currentPosition
        showPlayTime(getPlayer()?.currentPosition, getPlayer()?.duration)
        getPlayerSeekBar().progress = percentage
    }

    /**
     * Moving forward hides the overlays and refocuses play/pause, but only while the related row
     * does not hold focus. Moving back hides the question prompt and restarts the hide timer.
     */
    override fun onProgressChanged(forward: Boolean) {
        if (forward) {
            Handler()
            val relatedView = getRelatedFragment()?.view
            if (relatedView != null && !relatedView.hasFocus()) {
                hideAllLayoutsAndTimer()
                getPlayPauseBtn().requestFocus()
            }
        } else {
            hideNextQuestion()
            resetHideTimer()
        }
    }

    /**
     * Updates only when both position and duration are above 0, so the last value is kept while
     * the player is idle. For example, 45000 over 180000 gives 25.
     */
    private fun updateProgressPercent() {
        if (getPlayer() != null && getPlayer()?.currentPosition != null && getPlayer()?.currentPosition!! > 0L && getPlayer()!!.duration > 0L) {
            progressPercent = Math.round(getPlayer()?.currentPosition!!.toDouble() / getPlayer()!!.duration * 100).toInt()
        }
    }

    /**
     * Places the seek bar at the resume point before playback reports progress; a watch duration
     * of 150 over an item duration of 600 gives 25.
     */
    private fun updateProgressFromPosition() {
        if (getWatchDuration() != null && (getWatchDuration() ?: 0L) > 0L && getPlaybackItem()?.duration != null) {
            val progress = Math.round((getWatchDuration()
                    ?: 0L).toDouble() / getPlaybackItem()?.duration!!.toDouble() * 100).toInt()
            getPlayerSeekBar().progress = progress
        }
    }

    /**
     * Shows the related layout and controls with the seek bar at the resume point, then focuses
     * play/pause.
     */
    private fun scheduleFocusPlayPause() {
        getRelatedItemLayout().visibility = View.VISIBLE
        updateProgressFromPosition()
        hideAllLayoutsAndTimer()
        showControls()
        getPlayPauseBtn().requestFocus()
    }

    /**
     * Acts only while controls are visible and the seek bar layout has focus. It always returns
     * false, so the key still reaches other handlers.
     */
    private fun onKeyEvent(v: View, keyCode: Int, event: KeyEvent): Boolean {

        if (getPlayerControlLayout().visibility == View.VISIBLE && getPreviewSeekbarLayout().hasFocus()) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    // The first DOWN jumps from the player position and sets the preview flag.
                    // Repeated DOWNs from a held key then step the seek bar by the duration
                    // bucket, and a result of -1 means no move. UP clears the flag and commits the
                    // seek.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        presenter?.tvMode = true
                        if (isPreviewActive()) {
                            val progressToShow = ProgressUtils.getIncrementedProgress(getPlayerSeekBar(),
                                    presenter?.durationBucket ?: 0,
                                    presenter?.durationSeconds?.toInt() ?: 0)
                            if (progressToShow != -1) {
                                seekToProgress(progressToShow)
                            }

                        } else {
                            val progressToShow = ProgressUtils.getForwardPositionSeconds(getPlayer()).toInt()
                            if (progressToShow != -1) {
                                seekToProgress(progressToShow)
                            }
                            setPreviewActive(true)
                        }
                        handleBack()
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        setPreviewActive(false)
                        finishSeek()
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        presenter?.tvMode = true
                        // Rewind follows the same pattern, using the secondary-player flag as its
                        // held-key marker.
                        if (isSecondaryPlayer()) {
                            val progressToShow = ProgressUtils.getDecrementedProgress(getPlayerSeekBar(),
                                    presenter?.durationBucket ?: 0)
                            if (progressToShow != -1) {
                                seekToProgress(progressToShow)
                            }
                        } else {
                            val progressToShow = ProgressUtils.getRewindPositionSeconds(getPlayer()).toInt()
                            if (progressToShow != -1) {
                                seekToProgress(progressToShow)
                            }
                            setSecondaryPlayer(true)
                        }
                        handleBack()
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        setSecondaryPlayer(false)
                        finishSeek()
                    }
                }
            }
        }
        return false
    }

    /**
     * The scrub is tracked first, while the player is still at the pre-seek position, and then the
     * presenter seeks to the seek bar's value.
     */
    private fun finishSeek() {
        trackProgressEvent()
        val seekValue = getPlayerSeekBar().progress

        presenter?.seekToFraction(seekValue)
        if (!isContentLoaded) {
            fadeOutControls()
        }
    }

    private fun trackProgressEvent() {
        if (getPlaybackType() == PlayerUtils.getAudioType()) {
            DataMonkTracker.getOrCreate(mNetworkManager).trackListenScrub(getPlaybackItem(),
                    getPlayer()?.currentPosition
            )
        } else if (getPlaybackType() == PlayerUtils.getVideoType()) {
            DataMonkTracker.getOrCreate(mNetworkManager).trackWatchScrub(getPlaybackItem(),
                    getPlayer()?.currentPosition
            )
        }
    }

    /**
     * Percentages are taken against the player's duration. For example, moving from 30000 to 90000
     * of 120000 gives 25 and 75, with a seek size of 50.
     */
    private fun trackSeek(fromPosition: Long, toPosition: Long) {
        if (activity != null && getPlayer() != null) {
            val fromPercent = Math.round(fromPosition.toDouble() / getPlayer()!!.duration * 100).toInt()
            val toPercent = Math.round(toPosition.toDouble() / getPlayer()!!.duration * 100).toInt()
            val seekPercent = Math.abs(toPercent - fromPercent)
            val userLanguage = PlayerUtils.getLanguageName(LanguagePrefs.getPreferredLanguage(DroozerApplication.getContext()))
            // The reported duration is the row item's when positive, otherwise the player's.
            val duration: Long? = if (getRowItem()?.duration != null && getRowItem()?.duration!! > 0L) {
                getRowItem()?.duration
            } else {
                getPlayer()?.duration
            }
            AnalyticsFacade.trackSeek(AppUtils.millisToSeconds(fromPosition), AppUtils.millisToSeconds(toPosition),
                    fromPercent, toPercent, getRowItem(), AppUtils.millisToSeconds(toPosition), toPercent, seekPercent,
                    false, ProfileStateUtils.getPreviousProfileName(), getRowItem()?.mPosition, userLanguage, duration,
                    playbackItem, PlayerUtils.getAudioType() != getPlaybackType(), getMediaTypeId()?.toString())
        }
    }

    /**
     * Moves the seek bar to the target, and shows the preview time and frame only while
     * isContentLoaded is false.
     */
    private fun seekToProgress(progressToShow: Int) {
        setAppPaused(false)
        getPlayerSeekBar().progress = progressToShow
        if (!isContentLoaded) {
            seekToPosition(progressToShow)
        }
    }

    /**
     * Maps a progress value to a time as progress / durationSeconds * player duration. For
     * example, 30 of 120 seconds on a 120000 duration gives 30000. Progress 0 and an unknown
     * duration show nothing.
     */
    private fun seekToPosition(progress: Int) {
        cancelHideTimer()

        if (progress > 0 && presenter?.durationSeconds != null && getPlayer()?.duration != null && (presenter?.durationSeconds?.toInt() ?: 0) > 0) {

            val time = progress.toFloat() / presenter?.durationSeconds!! * getPlayer()?.duration!!
            val timeInMillis = time.toLong()
            showPlayTime(timeInMillis, getPlayer()?.duration)
            // Audio shows only a time label placed over the seek bar; video also updates the
            // thumbnail frame for that progress.
            if (PlayerUtils.getAudioType() == getPlaybackType()) {
                getTxtPreviewSeekTime().text = TimeFormatter.formatDuration(timeInMillis)
                VideoPreviewManager.getInstance().positionPreviewLayout(getPlayerSeekBar(), progress, getTxtPreviewSeekTime())
            } else {
                if (time >= 0f) {
                    getVideoSeekTimeText().text = TimeFormatter.formatDuration(timeInMillis)
                }
                VideoPreviewManager.getInstance().updatePreviewFrame(getPreviewSeekbarLayout(), progress, getVideoPreviewImage(), getVideoPreviewLayout(), presenter?.durationSeconds
                        ?: 0f, presenter?.durationBucket ?: 0)
            }
        }
    }

    override fun onSeekStarted(position: Long) {}

    /**
     * Opens the settings overlay only once audio languages are known. It pauses playback until
     * handleEvents receives the settings-back event.
     */
    @OnClick
    fun navigateToSetting() {
        ScreenStateUtils.state = 2
        if (presenter?.audioLanguages != null) {
            context
            presenter?.isSettingsVisible = true
            hideNextQuestion()
            resetHideTimer()
            showControls()
            getPlayer()?.pause()
            // Quality ids and audio languages come from the presenter; getPlaybackType must not be
            // null here.
            settingFragment = PlayerSettingFragment.newInstance(presenter?.qualityIds, presenter?.audioLanguages, getPlaybackType()!!)
            activity?.supportFragmentManager?.let {
                FragmentTransactions.addFragment(it, R.id.player_setting_container, settingFragment,
                        PlayerSettingFragment::class.java.simpleName, 0, 0)
            }
        }
    }

    /**
     * Emits a subscription event only when a referrer is stored in the session prefs.
     */
    override fun onPlaybackError() {
        val referrer = SessionPrefs.getReferrer(DroozerApplication.getContext())
        if (referrer != null) {
            mRxBus.emit(SubscriptionEvent(referrer))
        }
    }

    /**
     * The presenter is destroyed before the player it holds, then the preview manager and media
     * session are released.
     */
    override fun onDestroy() {
        DebugLog.logDebug(TAG, "On Destory in PlayBackFragment")
        presenter?.destroy()
        VideoPreviewManager.getInstance().release()
        getPlayer()?.destroy()
        ProfileStateUtils.setSecondaryPlayer(false)
        VTMediaSessionManager.releaseSession()
        super.onDestroy()
    }

    override fun showNoInternetDialog() {
        DialogUtils.showErrorDialog(activity?.supportFragmentManager,
                getString(R.string.no_internet_error_title),
                getString(R.string.no_internet_error_message))
    }

    /**
     * Pauses the app and sets tvMode; onNetworkConnected resumes and clears tvMode.
     */
    override fun onNetworkDisConnected() {
        super.onNetworkDisConnected()
        onAppPaused()
        presenter?.tvMode = true
        showNoInternetDialog()
    }

    /**
     * Settings fragments left over from before the pause are removed before playback resumes.
     */
    override fun onResume() {
        super.onResume()
        removeSettingFragments()
        DebugLog.logDebug(TAG, "MediaSession activity onResume")
        VTMediaSessionManager.activateSession()
        resumePlayback()
        presenter?.resume()
    }

    /**
     * Seek keys are handled only on the preview seek bar layout; startPlayback sets this each time
     * it runs.
     */
    private fun setKeyListener() {
        getPreviewSeekbarLayout().setOnKeyListener { v, keyCode, event -> onKeyEvent(v, keyCode, event) }
    }

    /**
     * runOnUiThread makes sure the player is started on the main thread; with no activity, nothing
     * happens.
     */
    override fun onMediaEntryLoaded(mediaEntry: PKMediaEntry?) {
        activity?.runOnUiThread { openMediaEntry(mediaEntry, this) }
    }

    /**
     * Starts at the watch duration chosen in showMediaEntry; a null entry shows the player error
     * dialog.
     */
    private fun openMediaEntry(mediaEntry: PKMediaEntry?, fragment: PlayBackFragment) {
        if (mediaEntry != null) {
            val pluginConfigs = fragment.getPluginConfigs()
            val mediaConfig = PKMediaConfig().setMediaEntry(mediaEntry).setStartPosition(fragment.getWatchDuration())
            fragment.startPlayback(mediaConfig, pluginConfigs)
        } else {
            fragment.reportError()
        }
    }

    /**
     * Builds the plugin config with ClickStreamPlugin for the current player and item, and passes
     * false to setPlugin.
     */
    private fun getPluginConfigs(): PKPluginConfigs {
        val pluginConfigs = PlayerPluginManager(getPlayer(), presenter?.currentItem)
                .setPlugin(ClickStreamPlugin(), false).pluginRegistry
        return pluginConfigs
    }

    /**
     * Registers the factories for the analytics and heartbeat plugins in onCreate, before any
     * loadPlayer call needs them.
     */
    private fun installAnalyticsPlugins() {
        PlayKitManager.registerPlugins(activity, PhoenixAnalyticsPlugin.factory)
        PlayKitManager.registerPlugins(activity, YouboraPlugin.factory)
        PlayKitManager.registerPlugins(activity, KavaAnalyticsPlugin.factory)
        PlayKitManager.registerPlugins(activity, ClickStreamHeartbeatPlugin.getFactory())
    }

    /**
     * The first call creates and wires the player. Later calls stop the existing player and
     * reconfigure the analytics plugins with true instead. Both paths then set the key listener,
     * prepare the new media and start playback.
     */
    private fun startPlayback(options: PKMediaConfig, config: PKPluginConfigs) {
        if (activity == null) {
            return
        }

        if (getPlayer() == null) {
            presenter?.configureValnora(config, false)
            presenter?.configureKavaAnalytics(config, false)

            // Each new player gets a new session id, which is stored so other components read the
            // same value.
            val newSessionId = UUID.randomUUID().toString()
            sessionId = newSessionId
            ProfileStateUtils.setSessionId(newSessionId)

            // The request adapters are installed right after the player is loaded and before the
            // media is prepared.
            setPlayer(PlayKitManager.loadPlayer(activity, config))
            KalturaPlaybackRequestAdapter.install(getPlayer(), "PlayerApp")
            KalturaUDRMLicenseRequestAdapter.install(getPlayer(), "PlayerApp")

            val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)

            // The player view fills the container.
            val view = getPlayer()?.view
            view?.layoutParams = layoutParams
            getPlayerKitViewContainer().addView(view)

            // The presenter gets the player before the listener is added, since every listed
            // player and ad event is forwarded to presenter.onEvent.
            presenter?.player = getPlayer()
            getPlayer()?.addEventListener(PKEvent.Listener<PlayerEvent> { event -> presenter?.onEvent(event) },
                    PlayerEvent.Type.CAN_PLAY, PlayerEvent.Type.PLAY, PlayerEvent.Type.PAUSE,
                    PlayerEvent.Type.PLAYING, PlayerEvent.Type.LOADED_METADATA, PlayerEvent.Type.ENDED,
                    PlayerEvent.Type.SEEKING, PlayerEvent.Type.SEEKED, PlayerEvent.Type.TRACKS_AVAILABLE,
                    PlayerEvent.Type.ERROR, AdEvent.Type.LOADED, AdEvent.Type.SKIPPED, AdEvent.Type.CONTENT_PAUSE_REQUESTED,
                    AdEvent.Type.CONTENT_RESUME_REQUESTED, AdEvent.Type.STARTED, AdEvent.Type.RESUMED,
                    AdEvent.Type.COMPLETED, AdEvent.Type.ALL_ADS_COMPLETED, AdEvent.Type.AD_BREAK_IGNORED, AdEvent.Type.ERROR)

            getPlayer()?.settings?.setSecureSurface(false)
            getPlayer()?.settings?.setAdAutoPlayOnResume(true)
            getPlayer()?.settings?.setAllowCrossProtocolRedirect(true)
            // HLS is the preferred format.
            getPlayer()?.settings?.setPreferredMediaFormat(PKMediaFormat.hls)

            //set headers
            ContentHeadersAdapter.install(getPlayer(), "PlayerApp")
            activity?.let {
                // The media session is created only with the first player, bound to
                // PlayBackMediaCallback.
                VTMediaSessionManager.init(it, PlayBackMediaCallback(), options)
            }
        } else {
            getPlayer()?.stop()
            presenter?.configureValnora(config, true)
            presenter?.configureKavaAnalytics(config, true)
        }

        setKeyListener()
        getPlayer()?.prepare(options)
        startPlaybackInternal()
    }

    /**
     * Sends the watched event once, using adsRequested as the once-only marker, and then
     * deactivates the media session.
     */
    override fun onStop() {
        if (playbackItem != null) {
            val isAdsRequested = presenter?.adsRequested
            if (!isAdsRequested!!) {
                showPlaybackItem(playbackItem, false)
                presenter?.adsRequested = true
            }
        }
        VTMediaSessionManager.deactivateSession()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 coming back leads to onBackPressed, which plays the next related item.
        if (requestCode == 1000)
            onBackPressed()
    }

    /**
     * The presenter must exist before initialize; the screen is kept on from the start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlaybackPresenter()
        presenter?.initialize()
        setNarrationState(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installAnalyticsPlugins()
    }

    /**
     * Runs only while settings are marked visible. It removes the option and settings fragments,
     * pops the back stack, and refocuses the settings button; any exception is caught and dropped.
     */
    private fun removeSettingFragments() {
        try {
            if (presenter?.isSettingsVisible == true) {
                val supportFragmentManager = activity?.supportFragmentManager
                val optionSelectionFragment = supportFragmentManager?.findFragmentByTag(OptionSelectionFragment::class.java.simpleName)
                if (optionSelectionFragment != null) {
                    activity?.supportFragmentManager?.beginTransaction()?.remove(optionSelectionFragment)?.commit()
                }
                supportFragmentManager!!.popBackStack()

                val settingFragment = supportFragmentManager.findFragmentByTag(PlayerSettingFragment::class.java.simpleName)
                if (settingFragment != null) {
                    activity?.supportFragmentManager?.beginTransaction()?.remove(settingFragment)?.commit()
                }
                hideAllLayoutsAndTimer()
                presenter?.isSettingsVisible = false
                getSettingsButton().requestFocus()
            }
        } catch (e: Exception) {

        }
    }
}
