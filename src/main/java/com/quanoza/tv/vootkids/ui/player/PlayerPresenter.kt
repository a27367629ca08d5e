/*
 * Drives the player screen by turning player and ad events into view calls, analytics calls, crash
 * keys and preference updates. When tracks arrive, applyTracks records the audio languages, stores
 * the player language choice, switches the audio track and then picks a quality track for the
 * media type. Two java.util.Timers run beside the events: a position timer that posts
 * updateProgress every second, and a heartbeat that reports lastPosition as watched or listened
 * time. Per-item flags (analyticsStarted, firstPlayDone, adsRequested, endedHandled) gate one-time
 * actions, and the reset methods rearm them before the next item. The plugin setup methods read
 * playBackItem, so it must be set before they run.
 */
package com.quanoza.tv.vootkids.ui.player

import app.home.progress.ProgressData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.kaltura.playkit.PKEvent
import com.kaltura.playkit.PKPluginConfigs
import com.kaltura.playkit.Player
import com.kaltura.playkit.PlayerEvent
import com.kaltura.playkit.player.PKPlayerErrorType
import com.kaltura.playkit.player.PKTracks
import com.kaltura.playkit.player.VideoTrack
import com.kaltura.playkit.plugins.ads.AdEvent
import com.kaltura.playkit.plugins.kava.KavaAnalyticsConfig
import com.kaltura.playkit.plugins.kava.KavaAnalyticsPlugin
import com.kaltura.playkit.plugins.youbora.YouboraPlugin
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.CatalogType
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.analytics.datamonk.ScreenNames
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager
import com.quanoza.tv.vootkids.data.model.table.PlayerShowLanguageData
import com.quanoza.tv.vootkids.data.responseModel.config.AndroidBitrateRange
import com.quanoza.tv.vootkids.data.responseModel.config.StreamQualityList
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.subscription.SubscriptionStatus
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.tracking.PlaybackTracker
import com.quanoza.tv.vootkids.analytics.request.DatamonkLoginEvent
import com.quanoza.tv.vootkids.util.NetworkUtils as ApiRequestBuilder
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.LanguagePrefs
import com.quanoza.tv.vootkids.util.TimeFormatter
import com.quanoza.tv.vootkids.util.UserPrefs
import com.quanoza.tv.vootkids.util.WatchedDurationCache
import com.quanoza.tv.vootkids.n.playback.DescendingLongComparator
import com.quanoza.tv.vootkids.n.playback.PlaybackUtils
import com.quanoza.tv.vootkids.n.playback.VideoPlaybackTimer
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class PlayerPresenter(
    val view: PlayerView,
    private val networkManager: VootApiClient
) : BasePresenter {
    /**
     * Tag used for every debug log line written by this presenter.
     */
    private val tag: String = BaseFragment::class.java.simpleName
    /**
     * Kava partner id used only when the config gives none.
     */
    private val kavaPartnerId = 1982551
    var sessionId: String? = null
    /**
     * Set by pause(); the next PLAYING event treats playback as resumed and clears it.
     */
    private var paused: Boolean = false
    var player: Player? = null
    /**
     * Built by configureValnora and read again by updateValnoraConfig; null until configureValnora
     * runs.
     */
    private var analyticsParams: DatamonkLoginEvent? = null

    // 1 while playing, 2 while paused
    var playerState: Int = 0
    /**
     * Whole seconds of content length, written by updateDuration; seekToFraction divides by it.
     */
    var durationSeconds: Float? = 0F
        private set
    /**
     * Whole seconds divided by 100, so 125 s gives 1.
     */
    var durationBucket: Int? = 0
        private set
    /**
     * Position timer and its task are created and dropped together by setTimerRunning.
     */
    private var positionTimer: Timer? = null
    private var positionTask: TimerTask? = null
    /**
     * While true, updateProgress returns at once even if a posted call is still queued.
     */
    private var suspended = false
    var playBackItem: PlayBackItem? = null
    var playbackStarted = false
        private set

    /**
     * Two-character language codes of the current audio tracks, filled by setupAudioLanguages.
     */
    var audioLanguages: ArrayList<String>? = null
    /**
     * Stream quality ids from the config, sorted in string order by loadStreamQualities.
     */
    var qualityIds: ArrayList<String>? = null

    /**
     * Chooses which stream quality preference getUserLanguage reads.
     */
    var tvMode: Boolean = false
    /**
     * Last track info from TRACKS_AVAILABLE, kept so applyTracks can run again later.
     */
    private var playerInfo: PKTracks? = null
    private var heartbeatTimer: Timer? = null
    private var heartbeatTask: TimerTask? = null
    /**
     * True between CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED or an ad error; it stops
     * the end countdown and the 80 check in updateProgress.
     */
    var adPlaying: Boolean = false
        private set
    /**
     * Makes sure the activity count is raised at most once per item, either in updateProgress or
     * on ENDED.
     */
    var firstPlayDone: Boolean = false
    private var analyticsStarted: Boolean = false
    /**
     * Makes ENDED call onPlaybackEnded once; PLAYING sets it back to false.
     */
    var endedHandled: Boolean? = false
    /**
     * False means recommendations and playback info are still to be shown for this item; the first
     * of applyLanguageSelection or PLAYING shows them and sets it to true.
     */
    var adsRequested: Boolean? = false
    var mediaTypeId: Int? = null
    var isSettingsVisible: Boolean = false

    // The item being played (set from the playback data)
    val currentItem: PlayBackItem?
        get() = playBackItem

    /**
     * Written on the main thread by updateProgress and read on the heartbeat timer thread by
     * sendWatchTime, so each thread sees the latest value.
     */
    @Volatile
    private var lastPosition: Long? = 0

    /**
     * Builds the task only when none exists; stopHeartbeat clears it so a fresh task is made,
     * because a cancelled TimerTask cannot be scheduled again.
     */
    private fun createHeartbeatTask() {
        if (heartbeatTask == null) {
            heartbeatTask = object : TimerTask() {
                override fun run() {
                    sendWatchTime()
                }
            }
        }
    }

    /**
     * Whole-second integer division, so any gap from 10000 to 10999 ms counts; 10500 ms gives true
     * and 9999 ms gives false.
     */
    private fun isTenSecondsApart(time1: Long, time2: Long): Boolean {
        return (time1 - time2) / 1000 == 10L
    }

    // Media types are compared by reference here
    private fun isSupportedMediaType(): Boolean {
        // Audio items always give false here, so PLAYING sends them to trackAudioPlayback; only
        // episode, movie and linear types give true.
        if (playBackItem?.mediaType === ConfigManager.getAudioType()) {
            return false
        }
        if (playBackItem?.mediaType !== ConfigManager.getEpisodeType() &&
            playBackItem?.mediaType !== ConfigManager.getMovieType() &&
            playBackItem?.mediaType !== ConfigManager.getLinearType()){
            return false
        }
        return true
    }

    /**
     * Ends the item on ENDED: stops the heartbeat and the playback timer, drops the cached watched
     * duration for this id and stops the position timer.
     */
    private fun releaseSession() {
        stopHeartbeat()
        VideoPlaybackTimer.getInstance().stop()
        WatchedDurationCache.getInstance().removeWatchedDuration(playBackItem?.mId)
        setTimerRunning(false)
    }

    /**
     * Returns a stream quality value, not a language; both track pickers lowercase it before use.
     */
    private fun getUserLanguage(): String? {
        val context = DroozerApplication.getAppContext()
        return if (tvMode) {
            LanguagePrefs.getPlayerStreamQuality(context)
        } else {
            LanguagePrefs.getStreamQuality(context)
        }
    }

    /**
     * Sets Crashlytics keys for profile, media id, title, url, mime type, path extension and audio
     * language, writing "NA" when a value is missing. The error code is set only when it is not
     * -1. It then records a new Exception carrying the message and forwards the message and item
     * to CrashlyticsManager. Any failure while reporting is caught and only logged.
     */
    private fun reportError(errorMessage: String, code : Int) {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("ERROR$errorMessage")

            val context = DroozerApplication.getAppContext()
            val profileId = UserPrefs.getProfileId(context)
            if (profileId != null) {
                crashlytics.setCustomKey("profile_id", profileId)
            }
            val mediaId = playBackItem?.mId
            if (mediaId != null) {
                crashlytics.setCustomKey("media_id", mediaId)
            }
            else{
                crashlytics.setCustomKey("media_id", "NA")

            }
            val mediaTitle = playBackItem?.title
            if (mediaTitle != null) {
                crashlytics.setCustomKey("media_title", mediaTitle)
            }
            else{
                crashlytics.setCustomKey("media_title", "NA")
            }
            val mediaUrl = playBackItem?.url
            if (mediaUrl != null) {
                crashlytics.setCustomKey("media_url", mediaUrl)
            }
            else{
                crashlytics.setCustomKey("media_url", "NA")
            }
            val mediaFormat= player?.mediaFormat
            val type = mediaFormat?.mimeType

            if (type != null) {
                crashlytics.setCustomKey("media_format", type)
            }
            else{
                crashlytics.setCustomKey("media_format", "NA")
            }
            val ext = player?.mediaFormat?.pathExt
            if(ext !=null){
                crashlytics.setCustomKey("path_ext", ext)
            }
            else{
                crashlytics.setCustomKey("path_ext", "NA")
            }
            val languageCode = LanguagePrefs.getPreferredLanguage(DroozerApplication.getAppContext())
            if(languageCode !=null){
                crashlytics.setCustomKey("audio_language", languageCode)
            }
            else{
                crashlytics.setCustomKey("audio_language", "NA")
            }
            if( code != -1){
                crashlytics.setCustomKey("error_code", code)
            }

            val helixUserId = UserPrefs.getUserId(DroozerApplication.getAppContext())
            if(helixUserId !=null){
                crashlytics.setUserId(helixUserId)
            }
            crashlytics.recordException(Exception(errorMessage))
            CrashlyticsManager.sendCrashlyticsErrorEvent(errorMessage, playBackItem, DroozerApplication.getAppContext())

        } catch (e: Exception) {
            DebugLog.logException(e)
        }
    }

    /**
     * Runs on the heartbeat timer thread. It sends nothing until a positive position has been
     * seen, sends a listen interval for audio items and a watch interval for content types, and
     * does nothing for any other type.
     */
    private fun sendWatchTime() {
        if (lastPosition!! > 0) {
            if (playBackItem?.mediaType == ConfigManager.getAudioType()) {
                DataMonkTracker.create(networkManager).trackListenInterval(playBackItem, ScreenNames.getPlayerAudioStory(), CatalogType.getAudio(), lastPosition)
            } else if (ConfigManager.isContentType(playBackItem?.mediaType)) {
                DataMonkTracker.create(networkManager).trackWatchInterval(playBackItem, lastPosition)
            }
        }
    }


    private fun sendPlaybackError(error: String?, code: Int?, contentId: String?) {
        AnalyticsFacade.trackPlayerError(error, code, contentId, sessionId)
    }


    /**
     * Used for audio items. It passes the lowercased quality preference and the audio tracks to
     * PlaybackUtils.selectAudioTrack and changes the track only when an id comes back; when
     * offline or without tracks it only logs.
     */
    private fun applyAudioTrack(trackInfo: PKTracks?) {
        if (ApiRequestBuilder.isOnline() && trackInfo != null) {
            val preferredAudioCode =
                PlaybackUtils.selectAudioTrack( getUserLanguage()?.lowercase(Locale.getDefault()),
                    trackInfo.audioTracks)
            if (preferredAudioCode != null) {
                player?.changeTrack(preferredAudioCode)
            }
        } else {
            DebugLog.logDebug(tag, "No Video track info found for bitrate selection.")
        }
    }

    /**
     * Example: 125400 ms gives 125 whole seconds, so durationSeconds becomes 125.0 and
     * durationBucket becomes 1.
     */
    private fun updateDuration(durationMs: Long) {
        val totalSeconds: Long = durationMs / 1_000
        durationSeconds = totalSeconds.toFloat()
        durationBucket = (totalSeconds / 100).toInt()
    }

    /**
     * Switches to the first audio track whose language matches the preferred language, ignoring
     * case; with no match it falls back to the first track. Null or empty tracks leave the current
     * track as it is.
     */
    private fun selectDefaultAudio(trackInfo: PKTracks?) {
        if (trackInfo == null) return
        val context = DroozerApplication.getAppContext()
        val preferredLang = LanguagePrefs.getPreferredLanguage(context)
        val tracks = trackInfo.audioTracks
        if (trackInfo.audioTracks.isNullOrEmpty()) {
            return
        }
        for (audioTrack in tracks) {
            if (audioTrack.language?.equals(preferredLang, ignoreCase = true) == true) {
                player?.changeTrack(audioTrack.uniqueId)
                return
            }
        }
        val player1 = player ?: return
        player1.changeTrack(trackInfo.audioTracks[0].uniqueId)
    }

    /**
     * Keeps only two-character language codes. A null trackInfo leaves audioLanguages as it was
     * before, but the selection below still runs.
     */
    private fun setupAudioLanguages(
        trackInfo: PKTracks?
    ) {
        if (trackInfo != null) {
            audioLanguages = ArrayList()
            for (audioTrack in trackInfo.audioTracks) {
                val language = audioTrack.language
                if (language != null && language.length == 2) {
                    audioLanguages?.add(language)
                }
            }
        }
        applyLanguageSelection()
    }

    /**
     * With no track languages, it stores the code of the item's first listed language, or null.
     * Otherwise the stored choice follows this priority: the show language saved for this profile
     * and series (episodes only), then the preferred language, then the default language, then the
     * first track language. Example: tracks [hi, en] with preferred en, default hi and no show
     * language store en. A null audioLanguages skips the first branch and ends up storing null.
     */
    private fun applyLanguageSelection() {
        if (audioLanguages?.size == 0) {
            if (playBackItem?.language?.size != 0) {
                val languageCode = getLanguageCode(
                    playBackItem?.language?.get(0)
                )
                LanguagePrefs.setPlayerPreferredLanguage(
                    DroozerApplication.getAppContext(),
                    languageCode
                )
            }
        } else {
            val containsDefaultLanguage = audioLanguages?.contains(
                LanguagePrefs.getDefaultLanguage(
                    DroozerApplication.getAppContext()
                )
            )
            val containsPrefferdLanguage = audioLanguages?.contains(
                LanguagePrefs.getPreferredLanguage(
                    DroozerApplication.getAppContext()
                )
            )

            var containsShowLangauge: Boolean? = false
            var id: String? = null
            if (playBackItem?.mediaType == ConfigManager.getEpisodeType()) {
                id = PlayerShowLanguageData.getInstance().getShowLanguage(
                    UserPrefs.getProfileId(DroozerApplication.getAppContext()),
                        playBackItem?.refSeriesId.toString())
                if (id != null) {
                    containsShowLangauge =  audioLanguages?.contains(id)
                }
            }

            if (containsDefaultLanguage == true || containsPrefferdLanguage == true || containsShowLangauge == true) {
                // containsShowLangauge stays false unless an episode's saved show language was
                // found, so the !! is reached only with a value from false or from the contains
                // check.
                if (containsShowLangauge!!) {
                    LanguagePrefs.setPlayerPreferredLanguage(
                        DroozerApplication.getAppContext(), id)
                } else {
                    if (containsPrefferdLanguage!!) {
                        LanguagePrefs.setPlayerPreferredLanguage(
                            DroozerApplication.getAppContext(),
                            LanguagePrefs.getPreferredLanguage(
                                DroozerApplication.getAppContext())
                        )
                    } else {
                        LanguagePrefs.setPlayerPreferredLanguage(
                            DroozerApplication.getAppContext(),
                            LanguagePrefs.getDefaultLanguage(
                                DroozerApplication.getAppContext())
                        )
                    }
                }
            } else {
                LanguagePrefs.setPlayerPreferredLanguage(
                    DroozerApplication.getAppContext(),
                    audioLanguages?.get(0)
                )
            }

        }
        // Shared once-per-item gate with PLAYING: whichever runs first shows recommendations and
        // info, then marks them shown.
        if (adsRequested != null && !adsRequested!!) {
            view.showRecommendations(playBackItem)
            view.showPlaybackInfo(playBackItem)
            adsRequested = true
        }
    }

    /**
     * Stopping cancels, purges and drops both objects, because a cancelled Timer cannot take new
     * tasks. Starting needs a player and is skipped if a timer already exists; it fires at once
     * and then every 1000 ms.
     */
    private fun setTimerRunning(enabled: Boolean) {
        if (!enabled) {
            positionTimer?.cancel()
            positionTimer?.purge()
            positionTimer = null
            positionTask = null

        } else {
            if (player == null) return
            if (positionTimer == null) {
                positionTimer = Timer()
                positionTask = PositionTimerTask()
                positionTimer?.schedule(positionTask, 0, 1000)
            }
        }
    }

    private fun clearStreamQuality() {
        LanguagePrefs.setPlayerStreamQuality(DroozerApplication.getAppContext(), null)
    }

    /**
     * Used for content types. It picks a track with selectVideoTrack, using the live profile for
     * live items, and changes the track only when an id comes back.
     */
    private fun applyVideoTrack(trackInfo: PKTracks?) {
        if (ApiRequestBuilder.isOnline() && trackInfo != null) {
            val preferredVideoCode =
                selectVideoTrack(
                    getUserLanguage()?.lowercase(Locale.getDefault()),
                    trackInfo.videoTracks,
                    PlaybackUtils.isLive(playBackItem)
                )

            if (preferredVideoCode != null) {
                player?.changeTrack(preferredVideoCode)
            }
        } else {
            DebugLog.logDebug(tag, "No Video track info found for bitrate selection.")
        }
    }

    /**
     * Starts only when none is running and the interval is positive; for example a 600000 ms item
     * beats every 60000 ms, while a zero duration gives no heartbeat. The first beat fires
     * immediately.
     */
    private fun startHeartbeat() {
        if (heartbeatTimer == null && getHeartbeatInterval()>0) {
            heartbeatTimer = Timer()
            createHeartbeatTask()
            heartbeatTimer?.schedule(heartbeatTask, 0,getHeartbeatInterval())
        }
    }

    /**
     * Clears the task as well as the timer so startHeartbeat builds both again.
     */
    private fun stopHeartbeat() {
        heartbeatTimer?.let {
            it.cancel()
            heartbeatTimer = null
            heartbeatTask = null
        }
    }

    /**
     * Live sources read the bitrate range from the selected live-stream profile and others from
     * the online video profile; any missing level in the config gives null.
     */
    private fun getBitrateRange(qualityId: String, isLiveSource : Boolean): AndroidBitrateRange? {
        return if (isLiveSource) {
            ConfigManager.getConfigModel()?.assets?.videoProfiles?.android?.liveStream?.selectedProfile?.getBitRateRange(qualityId)
        } else {
            ConfigManager.getAndroidVideoOnlineProfile()?.getBitRateRange(qualityId)
        }
    }

    /**
     * Called once per item when playback analytics first start.
     */
    private fun requestRefresh() {
        if(SubscriptionStatus.isFreeLimitNotStarted()) {
            networkManager.updateFreeTrialCount()
        }
    }

    // A tenth of the content duration
    private fun getHeartbeatInterval(): Long {
        return (player!!.duration * 0.1).toLong()
    }
    /**
     * Inclusive at both ends.
     */
    private fun isInRange(value: Long, min: Long, max: Long): Boolean {
        return value in min..max
    }
    /**
     * Matches by substring, so a name such as "Hindi (Dubbed)" matches an entry named "Hindi".
     * When several entries match, the last one in the list wins. A null name or list gives null.
     */
    private fun getLanguageCode(languageName: String?): String? {
        var id: String? = null
        val languageList = ConfigManager.getConfigModel()?.assets?.settingMastersModel?.languageList
        if (languageList != null) {
            for (language in languageList) {
                if (languageName != null && languageName.contains(language.name)) { id = language.code }
            }
        }
        return id
    }

    /**
     * preferredQuality must not be null. The configured range is used only when both ends are
     * present. "auto" takes the first adaptive track. Any value other than "auto", "high" or "low"
     * returns null, so no track change is made.
     */
    private fun selectVideoTrack(preferredQuality: String?, videoTracks: List<VideoTrack>, isLiveSource : Boolean): String? {
        val bitrateRange = getBitrateRange(preferredQuality!!, isLiveSource)
        var from = 0L
        var to = 0L

        if (bitrateRange != null && bitrateRange.from != null && bitrateRange.to != null) {
            from = bitrateRange.from!!
            to = bitrateRange.to!!
        }

    when (preferredQuality) {
        "auto" -> return videoTracks.firstOrNull { it.isAdaptive }?.uniqueId
        "high" -> {
            // Sorts the given list in place before scanning it. When the range is missing or not
            // positive, the floor becomes 500000, so a 600000 track qualifies and a 300000 one
            // does not. Only the lower bound is checked here.
            Collections.sort(videoTracks, DescendingLongComparator())
            return videoTracks
                .firstOrNull { track ->
                    if (bitrateRange == null || from <= 0L || to <= 0L) {
                        from = 500000L
                        to = 700000L
                    }
                    track.bitrate >= from
                }?.uniqueId


        }
        "low" -> {
            // The fallback range depends on the source: live and online-enabled sources use 150000
            // to 450000, otherwise 200000 to 300000. The tracks are filtered, sorted, and then the
            // first one whose bitrate is inside the inclusive range is taken.
            if(PlaybackUtils.isLive(playBackItem)) {
                if (bitrateRange == null || from <= 0L || to <= 0L) {
                    from = 150000L
                    to = 450000L
                }
            }
            else if(!PlaybackUtils.isVideoOnlineStreamEnabled()){
                if (bitrateRange == null || from <= 0L || to <= 0L) {
                    from = 200000L
                    to = 300000L
                }
            }
            else if (bitrateRange == null || from <= 0L || to <= 0L) {
                from = 150000L
                to = 450000L
            }
            val filteredTracks = PlaybackUtils.filterTracksByBitrate(videoTracks, from, to)
            Collections.sort(filteredTracks, DescendingLongComparator())
            return filteredTracks
                .firstOrNull { track -> isInRange(track.bitrate, from, to) }?.
                uniqueId
        }
    }
    return null
    }

    /**
     * The value is in the same seconds scale that updateProgress reports. Example: 30 with
     * durationSeconds 120 gives 0.25, and a 120000 ms player duration then seeks to 30000 ms. The
     * progress dialog is shown before the seek, and no seek is made when the target is negative.
     */
    fun seekToFraction(progressPercent: Int) {
        view.showProgressDialog( true)
        val fraction : Float = progressPercent / durationSeconds!!
        player?.let {
            val target = fraction * it.duration
            if( target >= 0 )
                view.seekTo( target.toLong() )
        }
    }

    /**
     * Refreshes durationSeconds and durationBucket, then gives the view the raw milliseconds, or
     * null when there is no player.
     */
    fun updateDurationFromPlayer() {
        player?.let { updateDuration(it.duration) }
        view.setDuration(player?.duration)
    }
    /**
     * Runs on the UI thread through PositionTimerTask. The text uses the position clamped at zero,
     * but lastPosition keeps the raw value and a negative position stops the update after it is
     * stored.
     */
    fun updateProgress() {
        if (suspended) return
        val convertedDuration: String
        val currentPosition = player?.currentPosition?.let {
            if (it > 0) it else 0
        }
        convertedDuration = TimeFormatter.formatDuration(currentPosition!!)

        val currentPositionDuration: Long? = player?.currentPosition
        val bufferedPositionDuration: Long? = player?.bufferedPosition
        val totalDuration: Long? = player?.duration
        var currentPositionPercent = 0.0
        var bufferedPositionPercent = 0.0
        lastPosition = currentPositionDuration
        if (currentPositionDuration != null) {
            if (currentPositionDuration < 0) return
        }

        // Both "percent" values are position fractions times whole seconds. Example: total 120000
        // ms, current 60000 ms and buffered 90000 ms give 60 and 90.
        if (totalDuration != null && currentPositionDuration != null && bufferedPositionDuration != null) {
            if (totalDuration > 0) {
                val durationInSec = (totalDuration / 1000).toInt()
                currentPositionPercent =
                    (currentPositionDuration.toDouble() / totalDuration.toDouble()) * durationInSec
                bufferedPositionPercent =
                    (durationInSec * (bufferedPositionDuration.toDouble() / totalDuration.toDouble()))
            }
            // With 10 to 10.999 s left on a non-episode item, the view gets
            // onTenSecondsRemaining(10). With under 10 s left it gets onRemainingSecondsChanged
            // instead.
            if (!adPlaying) {
                if (isTenSecondsApart(
                        totalDuration,
                        currentPositionDuration
                    ) && playBackItem?.mediaType != ConfigManager.getEpisodeType()
                ) {
                    view.onTenSecondsRemaining(((totalDuration - currentPositionDuration) / 1000))
                } else if ((totalDuration - currentPositionDuration) / 1000 < 10) {
                    view.onRemainingSecondsChanged((totalDuration - currentPositionDuration) / 1000)
                }

                // Raises the activity count once per item when the scaled position reaches 80; for
                // a 120 s item that happens at the 80 s mark.
                if (!firstPlayDone && currentPositionPercent >= 80) {
                    firstPlayDone = true
                    UserPrefs.incrementActivityCount(DroozerApplication.getAppContext())
                }
            }
        }

        onDurationChanged(totalDuration)

        player?.let {
            view.onProgressUpdated(
                    it.currentPosition,
                    ProgressData(
                            convertedDuration,
                            currentPositionPercent,
                            bufferedPositionPercent
                    )
            )
        }
    }

    /**
     * When offline, only the no-internet dialog is shown. Otherwise the progress dialog stays
     * visible until either callback hides it.
     */
    fun fetchNextQuestion() {
        if (ApiRequestBuilder.isOnline()) {
            view.showProgressDialog(true)
            networkManager.fetchNextQuestionDefault(object : ResponseCallback<NextQuestionResponse>() {
                override fun onFailure(response: NextQuestionResponse?) {
                    view.showProgressDialog(false)
                    view.onNextQuestionFailed(response)
                }
                override fun onSuccess(response: NextQuestionResponse?) {
                    view.showProgressDialog(false)
                    view.onNextQuestionLoaded(response)
                }
            })
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Stopping or restarting the position timer comes before the flag changes. The restarted timer
     * posts its first update to the UI thread, so that update sees the new flag.
     */
    fun setSuspended(suspended: Boolean) {
        if(suspended) {
            setTimerRunning(false)
        } else {
            setTimerRunning(true)
        }
        this.suspended = suspended
    }

    private fun onDurationChanged(duration: Long?) {
    }

    /**
     * Clears the player stream quality only when the keepStreamQuality flag is off, then turns
     * it off. The quality therefore survives one destroy after the flag is set.
     */
    override fun destroy() {
        // Clears the player's stored language choice so the next playback screen chooses it again.
        clearAudioLanguage()
        if(!AppState.getKeepStreamQuality()) clearStreamQuality()
        AppState.setKeepStreamQuality( false )
        stopHeartbeat()
        // The position timer would keep calling the destroyed screen
        setSuspended(true)
    }

    fun clearAudioLanguage() {
        LanguagePrefs.setPlayerPreferredLanguage(DroozerApplication.getAppContext(), null)
    }

    /**
     * Fills qualityIds from the config.
     */
    fun initialize() {
        loadStreamQualities()
    }

    fun setHomeRowsRefreshPending(pending: Boolean) {
        AppState.setHomeRowsRefreshPending(pending)
    }

    // A new item starts its heartbeat and position from zero
    fun resetProgress() {
        stopHeartbeat()
        setTimerRunning(false)
        lastPosition = 0
    }

    // The next item reports its start and activity again
    fun loadMediaDetails() {
        resetAnalyticsStarted()
        firstPlayDone = false
    }

    // The next item shows its recommendations and playback info again
    fun loadRelatedContent() {
        resetAdsRequested()
    }

    fun resetAdsRequested() {
        adsRequested = false
    }

    fun resetAnalyticsStarted() {
        analyticsStarted = false
    }

    /**
     * Handles player events and ad events. Any other event type is only logged.
     */
    fun onEvent(event: PKEvent) {
        DebugLog.logDebug(tag, "PKEvent ${event.eventType()}")
        if (event is PlayerEvent) {
            when (event.type) {
                PlayerEvent.Type.LOADED_METADATA ->{
                    view.hideNextQuestion()
                    view.showProgressDialog(true)
                    AppState.setHasSubscription( false )
                }
                // Hides the loading state, reads the duration and starts the heartbeat, which
                // needs the player's duration.
                PlayerEvent.Type.CAN_PLAY -> {
                    if (playerState == 2) {
                        view.showProgressDialog( false )
                        AppState.setHasSubscription( true )
                    }
                    else
                        view.showProgressDialog(false)

                    AppState.setHasSubscription( false )
                    view.hideLoading()
                    updateDurationFromPlayer()
                    startHeartbeat()
                }
                PlayerEvent.Type.PLAY -> {
                    view.showProgressDialog(true)
                    AppState.setHasSubscription( false )
                }
                // Stops the position timer; PLAYING restarts it and sets playerState back to 1.
                PlayerEvent.Type.PAUSE -> {
                    playerState = 2
                    setTimerRunning(false)
                    view.setPlaying(false)
                }

                // Starts the playback timer, and tells the view playback resumed for audio items
                // or after pause(). On the first PLAYING of an item it starts audio or video
                // analytics, chosen by isSupportedMediaType, and calls requestRefresh.
                PlayerEvent.Type.PLAYING -> {
                    endedHandled = false
                    VideoPlaybackTimer.getInstance().start()
                    view.showProgressDialog(false)
                    if ((playBackItem?.mediaType == ConfigManager.getAudioType()
                                || paused)) {
                        view.onPlaybackResumed()
                        paused = false
                    }
                    playerState = 1
                    setTimerRunning( true )
                    view.setPlaying(true)
                    if( !analyticsStarted && !isSupportedMediaType()) {
                        PlaybackTracker.getInstance().trackAudioPlayback(playBackItem, UserPrefs.getUserId(DroozerApplication.getAppContext()), UserPrefs.getProfileId(DroozerApplication.getAppContext()))
                        analyticsStarted = true
                        requestRefresh()
                    }
                    else if( !analyticsStarted && isSupportedMediaType()) {
                        PlaybackTracker.getInstance().trackVideoPlayback(playBackItem, UserPrefs.getUserId(DroozerApplication.getAppContext()), UserPrefs.getProfileId(DroozerApplication.getAppContext()))
                        analyticsStarted = true
                        requestRefresh()
                    }
                    if (adsRequested != null && !adsRequested!!) {
                        view.showRecommendations(playBackItem)
                        view.showPlaybackInfo(playBackItem)
                        adsRequested = true
                    }

                    playbackStarted = true
                    AppState.setHasSubscription(true)
                }
                // Stops the playback timer during the seek; the flag passed to AppState is true
                // only while paused.
                PlayerEvent.Type.SEEKING -> {
                    VideoPlaybackTimer.getInstance().stop()
                    AppState.setHasSubscription( playerState == 2 )
                }

                PlayerEvent.Type.SEEKED -> {
                    VideoPlaybackTimer.getInstance().start()
                    if (playerState == 2) {
                        view.showProgressDialog( false )

                    }
                }

                // Tells the view the item ended once, then stops all timers through
                // releaseSession. The activity count is raised here only if updateProgress has not
                // already done it and the flag is stored. When the count reaches the configured
                // threshold, episodes reset the count and fetch the next question; every other
                // path calls onPlaybackFinished.
                PlayerEvent.Type.ENDED-> {
                    if (!endedHandled!!) {
                        view.onPlaybackEnded(playBackItem, true)
                        endedHandled = true
                    }
                    VideoPlaybackTimer.getInstance().stop()
                    DebugLog.logDebug(tag, " player ended")
                    setTimerRunning(false)
                    releaseSession()
                    view.showProgressDialog(false)
                    if (!firstPlayDone) {
                        firstPlayDone = true
                        if (UserPrefs.isFlagStored(DroozerApplication.getAppContext())) UserPrefs.incrementActivityCount(DroozerApplication.getAppContext())
                    }
                    if (UserPrefs.isFlagStored(DroozerApplication.getAppContext()) && UserPrefs.getActivityCount(DroozerApplication.getAppContext()) >= ConfigManager.getQuestionPopUpActivityCount()) {
                        if (playBackItem?.mediaType == ConfigManager.getEpisodeType()) {
                            UserPrefs.resetActivityCount(DroozerApplication.getAppContext())
                            AnalyticsFacade.trackLearnSectionEntered(AnalyticsStrings.getNextQuestionEvent())
                            fetchNextQuestion()
                        } else {
                            view.onPlaybackFinished()
                        }
                    } else {
                        view.onPlaybackFinished()
                    }
                }
                // Keeps the new tracks and runs the full audio and quality selection.
                PlayerEvent.Type.TRACKS_AVAILABLE -> {
                    val tracksAvailableEvent = event as PlayerEvent.TracksAvailable
                    this.playerInfo = tracksAvailableEvent.tracksInfo
                    applyTracks()
                }
                // Uses the exception cause's message when there is one, else a generic text. The
                // cast to PKPlayerErrorType throws for other error types, and that is caught and
                // logged, so no error is reported in that case.
                PlayerEvent.Type.ERROR ->{
                    if(event is PlayerEvent.Error){
                        try {
                            var err="Player error occurred."
                            val causeMessage = event.error?.exception?.cause?.message
                            if (causeMessage != null) {
                                err = causeMessage
                            }
                            val code = (event.error?.errorType as PKPlayerErrorType).errorCode
                                sendPlaybackError(
                                    event.error.message,
                                    code,
                                    playBackItem?.mId
                                )
                            reportError(err, code)
                        }
                        catch (e: Exception) {
                            DebugLog.logException(e)
                        }
                    }
                }
                else -> {}
            }
        } else if (event is AdEvent) {
            when (event.type) {

                // Controls stay disabled from ad load until CONTENT_RESUME_REQUESTED enables them
                // again.
                AdEvent.Type.LOADED -> {
                    view.setControlsEnabled( false )
                    view.showProgressDialog(true)
                }
                AdEvent.Type.ALL_ADS_COMPLETED -> {
                    view.showProgressDialog( false )
                }
                AdEvent.Type.AD_BREAK_IGNORED -> {
                    view.showProgressDialog( false )
                    // Resumes content itself only when no usage-limit dialog is shown.
                    if(!AppState.getUsageLimitDialogShown()) {
                        player?.play()
                    }

                }
                AdEvent.Type.CONTENT_PAUSE_REQUESTED -> {
                    adPlaying = true
                    view.showProgressDialog( false )

                }
                // Content is back, so controls return and the duration is read from the player
                // again.
                AdEvent.Type.CONTENT_RESUME_REQUESTED -> {
                    adPlaying = false
                    view.setControlsEnabled( true )
                    updateDurationFromPlayer()
                }
                AdEvent.Type.STARTED -> {
                    view.showProgressDialog( false )
                    view.setControlsEnabled( false )
                }
                AdEvent.Type.SKIPPED -> {
                    view.showProgressDialog( false )
                }
                AdEvent.Type.ERROR -> {
                    adPlaying = false
                }
                else -> {}
            }
        }
    }


    /**
     * Leaves qualityIds unchanged when the config has no quality list.
     */
    fun loadStreamQualities() {
        val streamQualities = ConfigManager.getConfigModel()?.assets?.settingMastersModel?.streamQualityList
        if(streamQualities!=null) {
            qualityIds = ArrayList()
            for (streamQualityList: StreamQualityList in streamQualities) {
                qualityIds?.add(streamQualityList.id)
            }
            qualityIds?.sort()
        }
    }

    /**
     * Order matters: the language choice is stored first, then the default audio is picked. After
     * that, content types get a quality track and audio items get an audio track; any other type
     * gets neither.
     */
    fun applyTracks() {
        setupAudioLanguages(playerInfo)
        selectDefaultAudio(playerInfo)
        if(ConfigManager.isContentType(playBackItem?.mediaType))
            applyVideoTrack(playerInfo)
        else if(ConfigManager.getAudioType() == playBackItem?.mediaType)
            applyAudioTrack(playerInfo)
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
    }

    /**
     * Needs playBackItem with an entry id. The partner id comes from the config or the field
     * default. With pluginsOnly false it is put into the config for a new player; with true it
     * updates the current player's plugin. The DVR threshold is 120000 ms.
     */
    fun configureKavaAnalytics(pluginConfig: PKPluginConfigs, pluginsOnly: Boolean){
        val assets = ConfigManager.getConfigModel()?.assets
        val id = assets?.kalturaPheonixConfig?.kavapartnerId
        val partnerId = id ?: kavaPartnerId

        val kavaConfig = KavaAnalyticsConfig()
            .setApplicationVersion("1.14.4")
            .setPartnerId(partnerId)
            .setEntryId(playBackItem!!.entryId)
            .setDvrThreshold(120 * 1000L)
        if (!pluginsOnly) pluginConfig.setPluginConfig(KavaAnalyticsPlugin.factory.name, kavaConfig)
        else player?.updatePluginConfig(KavaAnalyticsPlugin.factory.name, kavaConfig)
    }



    /**
     * The params are kept in analyticsParams so updateValnoraConfig can resend them with param4.
     */
    fun configureValnora(pluginConfig: PKPluginConfigs, pluginsOnly: Boolean) {
        // The top-level live, ads and cdn values are fixed here, while programInfo carries the
        // item's own live state.
        val accountCode = JsonPrimitive("YOUR_VALNORA_ACCOUNT_CODE")
        val mixpanel: MixpanelAPI? = MixpanelTracker.getMixpanel()
        val username = JsonPrimitive(mixpanel?.distinctId)
        val isLive = JsonPrimitive(true)
        val haveAds = JsonPrimitive(true)
        val cdn = JsonPrimitive(false)

        val programInfo = JsonObject()
        programInfo.addProperty("isLive", PlaybackUtils.isLive(playBackItem))
        programInfo.addProperty("title", playBackItem?.mediaName)
        // Duration is sent in whole seconds, so 90500 ms gives 90. A non-positive value gives 0
        // and a null duration leaves the key out.
        playBackItem?.duration?.let { duration: Long ->
            programInfo.addProperty(
                "duration",
                if (duration > 0) duration / 1000 else 0L
            )
        }

        val extraParams = JsonObject()
        val contentType: String

        // Audio items are tagged "audio", episodes "video", and every other type an empty string.
        if( playBackItem?.mediaType == ConfigManager.getAudioType())
            contentType = "audio"
        else if( playBackItem?.mediaType == ConfigManager.getEpisodeType())
            contentType = "video"
        else
            contentType = ""

        // param4 is not set here; updateValnoraConfig adds it.
        extraParams.addProperty("param1", "voot_kids_tv")
        extraParams.addProperty("param2", playBackItem?.mId)
        extraParams.addProperty("param3", "1.14.4")
        extraParams.addProperty("param5", contentType)
        extraParams.addProperty("param6", UserPrefs.getProfileId(DroozerApplication.getAppContext()))

        val media = JsonObject()
        media.addProperty("genre", "")
        media.addProperty("type", "")
        media.addProperty("transaction_type", "")
        media.addProperty("year", "")
        media.addProperty("cast", "")
        media.addProperty("director", "")
        media.addProperty("owner", "")
        media.addProperty("parental", "")
        media.addProperty("price", "")
        media.addProperty("rating", "")
        media.addProperty("audioType", "")
        media.addProperty("audioChannels", "")
        media.addProperty("device", "")
        media.addProperty("quality", "")


        analyticsParams = DatamonkLoginEvent(
            accountCode, username, isLive, haveAds, cdn, programInfo, null, extraParams, media
        )

        val name: String = YouboraPlugin.factory.name

        // Same pluginsOnly rule as configureKavaAnalytics: either the new player config or the
        // current player's plugin is updated.
        if(!pluginsOnly) pluginConfig.setPluginConfig(name, analyticsParams?.toJson())
        else player?.updatePluginConfig(name, analyticsParams?.toJson())
    }

    /**
     * Adds param4 as false to the extraParams object of the JSON built from the stored params,
     * then sends that JSON to the current player's plugin.
     */
    fun updateValnoraConfig(){
        val params = analyticsParams?.toJson()
        if (params != null && params.has("extraParams")) {
            val extraParams: JsonObject = params.get("extraParams") as JsonObject
            extraParams.addProperty("param4", false)
        }

        player?.updatePluginConfig(YouboraPlugin.factory.name, params)
    }

    /**
     * Runs on the timer thread and posts updateProgress to the player view's thread. No update is
     * posted while the player or its view is null.
     */
    private inner class PositionTimerTask : TimerTask() {
        override fun run() {
            player?.view?.post {
                updateProgress()
            }
        }
    }
}
