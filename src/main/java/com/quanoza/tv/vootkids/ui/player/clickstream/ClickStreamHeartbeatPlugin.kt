/*
 * Reports video playback to a click-stream endpoint as heartbeat requests, running as a Kaltura
 * PlayKit plugin created through the companion factory. onLoad stores the player, context and
 * message bus, applies the config and subscribes handlers to player events, while onUpdateMedia
 * supplies the media entry and resets the session flags. Playhead and duration events keep the
 * position and length in whole seconds, and play, pause, seek, end and error events start or
 * cancel a fixed-rate Timer whose task posts HIT events to the main thread. Every event goes
 * through sendAnalyticsEvent, which also updates watch-next and watch-history records and sends
 * the request through the injected VootApiClient. The flags stopped, ended, intervalRunning and
 * sessionStart are shared by the handlers and decide whether a timer gets started.
 */
package com.quanoza.tv.vootkids.ui.player.clickstream

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.kaltura.playkit.MessageBus
import com.kaltura.playkit.PKEvent
import com.kaltura.playkit.PKMediaConfig
import com.kaltura.playkit.PKPlugin
import com.kaltura.playkit.Player
import com.kaltura.playkit.PlayerEvent
import com.google.gson.JsonObject
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.data.model.request.ClickStreamHeartBeatRequestProperties
import com.quanoza.tv.vootkids.data.model.request.ClickStreamRquest
import com.quanoza.tv.vootkids.data.model.response.ClickStreamAnalyticsConfig
import com.quanoza.tv.vootkids.data.model.response.ClickStreamTrackResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.patchwall.WatchHistoryManager
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.recomendation.playNext.WatchNextHelper
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class ClickStreamHeartbeatPlugin : PKPlugin() {

    /**
     * Filled in by register() through the application component, and must be set before
     * sendAnalyticsEvent runs.
     */
    @Inject
    lateinit var networkManager: VootApiClient
    private var player: Player? = null
    private var context: Context? = null
    private var messageBus: MessageBus? = null
    private var timer: Timer? = null
    /**
     * Period of the HIT task in milliseconds, set by applyConfig, so a config interval of 10
     * seconds gives 10000.
     */
    private var timerIntervalMs: Long = 0
    private var mediaConfig: PKMediaConfig? = null
    private var entryId: String? = null
    /**
     * Position in whole seconds from playhead updates, except that onMediaLoaded copies
     * startPosition into it without dividing.
     */
    private var currentPosition: Long = 0
    /**
     * Length in whole seconds from player events, read through durationProp by the timer task and
     * on FINISH.
     */
    private var duration2: Long = 0
    private var stopped: Boolean = false
    /**
     * True while a HIT task is scheduled, and checked before every startHitInterval call so that
     * two tasks are not scheduled at once.
     */
    private var intervalRunning: Boolean = false
    /**
     * Set once FINISH is sent, which makes the pause, seek and replay handlers return early until
     * play, canPlay, playing or a new media clears it.
     */
    private var ended: Boolean = false
    /**
     * Fraction of the length past which the timer task reports FINISH, so at 590 of 600 seconds
     * the ratio 0.983 exceeds it.
     */
    private val threshold = 0.98
    protected val tag = ClickStreamHeartbeatPlugin::class.java.simpleName
    private val millisPerSecond = 1000L
    private val defaultInterval = 30000
    private var contentType = ""
    private var genre = ""
    private var sbu = ""
    private var playBackItem: PlayBackItem? = null
    /**
     * Config value parsed as milliseconds and divided by 1000 for showDuration and for the
     * position cap in sendAnalyticsEvent.
     */
    private var duration = ""
    /**
     * Kept until onMediaLoaded finds a media entry in mediaConfig.
     */
    private var mediaId = "UnKnown"

    val context2: Context?
        get() = context

    val durationProp: Long
        get() = duration2

    val currentPosition2: Long
        get() = currentPosition

    /**
     * True at the start of each media and after a finish, and cleared by the first play event.
     */
    private var sessionStart: Boolean = true
    /**
     * Empty means no stored id yet, and sendAnalyticsEvent then creates and stores one before
     * sending.
     */
    private var sessionId: String = ""

    /**
     * Kind of event passed to sendAnalyticsEvent. Only HIT and FINISH change watch records, and
     * the request's event field is always "heartbeat" whatever the kind.
     */
    enum class HeartbeatEvent {
        HIT,
        PLAY,
        STOP,
        FINISH,
        ERROR
    }

    /**
     * Injection runs at construction, so networkManager is ready even before onLoad, which calls
     * register again.
     */
    init {
        register()
        sessionId =SessionPrefs.getClickstreamUuid(DroozerApplication.getContext()) ?: ""
    }

    protected fun register() {
        DroozerApplication.getApplicationInstance().appComponent.inject(this)
    }

    /**
     * Accepts a ready config or a JsonObject built from JSON. Anything else returns null, so applyConfig
     * logs it and keeps the values already applied.
     */
    private fun toAnalyticsConfig(o: Any?): ClickStreamAnalyticsConfig? {
        if (o is ClickStreamAnalyticsConfig) {
            return o
        }
        if (o is JsonObject) {
            val json = o as JsonObject?
            if (json!!.has("baseUrl") && !json.get("baseUrl").isJsonNull) {
                json.get("baseUrl").asString
            }
            // timerInterval is read in seconds. Keys that are absent, or whose value is JSON null,
            // fall back to defaults or null.
            val timeInterval = if (json.has("timerInterval") && !json.get("timerInterval").isJsonNull) json.get("timerInterval").asInt else (defaultInterval / millisPerSecond).toInt()
            val contentType = if (json.has("contentType") && !json.get("contentType").isJsonNull) json.get("contentType").asString else null
            val duration = if (json.has("duration") && !json.get("duration").isJsonNull) json.get("duration").asString else null
            val genre = if (json.has("genre") && !json.get("genre").isJsonNull) json.get("genre").asString else null
            val sbu = if (json.has("sbu") && !json.get("sbu").isJsonNull) json.get("sbu").asString else null
            return ClickStreamAnalyticsConfig(timeInterval, duration, contentType, genre, sbu)
        }
        return null
    }

    private fun applyConfig(config: Any?) {
        val clickStreamAnalyticsConfig = toAnalyticsConfig(config)
        if (clickStreamAnalyticsConfig == null) {
            DebugLog.logDebug(tag, "clickStreamAnalyticsConfig is null on parseConfig")
            return
        }
        // An interval of 15 gives 15000 ms, while zero or a negative value falls back to 30000 ms.
        timerIntervalMs = if (clickStreamAnalyticsConfig.timerInterval > 0) clickStreamAnalyticsConfig.timerInterval * millisPerSecond else defaultInterval.toLong()
        contentType = clickStreamAnalyticsConfig.contentType!!
        genre = clickStreamAnalyticsConfig.genre!!
        sbu = clickStreamAnalyticsConfig.sbu!!
        duration = clickStreamAnalyticsConfig.duration!!
        // Item whose presence makes HIT and FINISH events update watch-next and watch-history.
        playBackItem = clickStreamAnalyticsConfig.playBackItem
    }

    /**
     * Positive values only are converted from milliseconds to whole seconds, so 45500 ms becomes
     * 45, and a zero update does not wipe a saved position.
     */
    private fun onProgress(event: PlayerEvent.PlayheadUpdated?) {
        if (event != null) {
            if (event.position > 0) {
                currentPosition = event.position / millisPerSecond
            }
            if (event.duration > 0) {
                duration2 = event.duration / millisPerSecond
            }
        }
    }

    /**
     * Unlike onProgress, this writes the value even when it is zero.
     */
    private fun onDuration(event: PlayerEvent.DurationChanged?) {
        if (event != null) {
            duration2 = event.duration / millisPerSecond
        }
    }

    /**
     * Sends STOP and then drops the scheduled task. The replacement Timer is not scheduled, so
     * HITs resume only on a later playing or replay event.
     */
    private fun onPaused(event: PKEvent?) {
        if (ended) {
            return
        }
        sendAnalyticsEvent(HeartbeatEvent.STOP)
        resetTimer()
    }

    /**
     * The timer is cancelled before FINISH so no HIT posts after it, and sessionStart is reset so
     * the next play counts as a new session.
     */
    private fun onEnded(event: PKEvent?) {
        resetTimer()
        sendAnalyticsEvent(HeartbeatEvent.FINISH)
        stopped = false
        ended = true
        sessionStart=true
    }

    /**
     * Main restart point after pause, seek or error, since resetTimer leaves intervalRunning
     * false.
     */
    private fun onPlaying(event: PKEvent?) {
        ended = false
        if (!intervalRunning)
            startHitInterval()
    }

    /**
     * Any error stops heartbeats, and only non-fatal errors are logged.
     */
    private fun onError(event: PlayerEvent.Error) {
        resetTimer()
        val error = event.error
        if (error != null && !error.isFatal) {
            DebugLog.logDebug(tag, "Error eventType = " + error.errorType + " severity = " + error.severity + " errorMessage = " + error.message)
        }
    }

    /**
     * mediaId comes from the mediaConfig given in onUpdateMedia, not from the selected source. The
     * position restarts at zero or at the configured start position.
     */
    private fun onMediaLoaded(event: PlayerEvent.SourceSelected) {
        entryId = event.source.id
        if (mediaConfig != null && mediaConfig!!.mediaEntry != null) {
            mediaId = mediaConfig?.mediaEntry?.id.toString()
        }
        currentPosition = 0
        if (mediaConfig != null && mediaConfig!!.startPosition != null) {
            currentPosition = mediaConfig!!.startPosition!!.toLong()
        }
    }

    /**
     * Cancelling here means the next HIT comes one full interval after playing resumes, not on the
     * old schedule.
     */
    private fun onSeeked(event: PKEvent?) {
        if (ended)
            return
        if (stopped)
            stopped = false
        resetTimer()
    }

    /**
     * Bound to the replay event. At a session start it marks the session as stopped before
     * starting HITs.
     */
    private fun onResume(event: PKEvent?) {

        if (ended) {
            return
        }

        if (sessionStart) {
            stopped = true
        }

        if (!intervalRunning)
            startHitInterval()
    }

    /**
     * The first play after a new media only clears sessionStart, and later plays mark the session
     * as stopped.
     */
    private fun onPlayStart(event: PKEvent?) {
        ended = false

        if (!sessionStart && !stopped) {
            stopped = true
        } else {
            sessionStart = false
        }
    }

    private fun onReady(event: PKEvent?) {
        ended = false
    }

    /**
     * Called from playing, replay and app resume, each guarded by intervalRunning.
     */
    private fun startHitInterval() {
        DebugLog.logDebug(tag, "startClickStreamHitInterval - clickStream")
        if (timer == null) {
            timer = Timer()
        }
        intervalRunning = true
        // The first HIT fires one full interval after scheduling, not immediately. The task runs
        // on the Timer's own thread and posts its work to the main thread.
        timer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                    sendAnalyticsEvent(HeartbeatEvent.HIT)
                    // Past the watched threshold the content counts as finished
                    if (durationProp > 0 && currentPosition2.toFloat() / durationProp > threshold) {
                        sendAnalyticsEvent(HeartbeatEvent.FINISH)
                        stopped = false
                        ended = true
                        sessionStart=true
                        // This cancels the TimerTask itself, and the Timer object stays in place
                        // until the next reset or cancelTimer.
                        cancel()
                        intervalRunning = false
                    }
                    }
                }
            },
            timerIntervalMs, timerIntervalMs
        )
    }

    /**
     * Each listener is registered with this plugin as owner, so onDestroy can remove all of them
     * with a single call. Note that replay maps to onResume and play maps to onPlayStart.
     */
    private fun addListeners() {

        messageBus?.addListener(this, PlayerEvent.playheadUpdated) { event -> onProgress(event) }
        messageBus?.addListener(this, PlayerEvent.durationChanged) { event -> onDuration(event) }
        messageBus?.addListener(this, PlayerEvent.pause) { event -> onPaused(event) }
        messageBus?.addListener(this, PlayerEvent.ended) { event -> onEnded(event) }
        messageBus?.addListener(this, PlayerEvent.error) { event -> onError(event) }
        messageBus?.addListener(this, PlayerEvent.sourceSelected) { event -> onMediaLoaded(event) }
        messageBus?.addListener(this, PlayerEvent.seeked) { event -> onSeeked(event) }
        messageBus?.addListener(this, PlayerEvent.replay) { event -> onResume(event) }
        messageBus?.addListener(this, PlayerEvent.play) { event -> onPlayStart(event) }
        messageBus?.addListener(this, PlayerEvent.canPlay) { event -> onReady(event) }
        messageBus?.addListener(this, PlayerEvent.playing) { event -> onPlaying(event) }

    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new one is created. intervalRunning
     * stays false until startHitInterval runs.
     */
    private fun resetTimer() {
        cancelTimer()
        timer = Timer()
    }

    /**
     * Runs on the main thread, both from player events and from the timer task's posted block.
     */
    protected fun sendAnalyticsEvent(event: HeartbeatEvent) {
        if (TextUtils.isEmpty(sessionId)) {
            // Creates and stores an id the first time one is needed, then reads it back.
            SessionPrefs.saveClickstreamUuid(DroozerApplication.getContext())
            sessionId = SessionPrefs.getClickstreamUuid(DroozerApplication.getContext()) ?: ""
        }
        DebugLog.logDebug(tag, "sendAnalyticsEvent " + event)
        val entry = mediaConfig?.mediaEntry
        // Events are only built when the media config yields an entry whose id is not null.
        // Otherwise they are logged and dropped.
        if (entry != null && entry?.id != null) {
            if (event == HeartbeatEvent.HIT) {
                if (playBackItem != null) {
                    // playBackItem is cast to HomeRowItem, and the position is passed in whole
                    // seconds.
                    WatchNextHelper.addToWatchNext(DroozerApplication.getApplicationInstance(), playBackItem as HomeRowItem, currentPosition.toInt())
                    AppHelper.addPlayNextMediaId(playBackItem!!.mId)
                    WatchHistoryManager.insertHistory(context, playBackItem as HomeRowItem?, currentPosition.toInt())
                }
            }

            if (event == HeartbeatEvent.FINISH) {
                currentPosition = durationProp   // on finish the position is set to the full duration
                if (playBackItem != null) {
                    WatchNextHelper.removeFromWatchNext(DroozerApplication.getApplicationInstance(), playBackItem!!.mId)
                    AppHelper.removePlayNextMediaId(playBackItem!!.mId)
                    if (playBackItem!!.mId!=null) WatchHistoryManager.deleteHistoryVideo(context, playBackItem!!.mId!!)
                }
            }

            // Clamps the position to the configured length on STOP or FINISH only. For example, a
            // duration of "600000" gives 600, so a position of 605 becomes 600.
            if (currentPosition > duration.toLong() / millisPerSecond&&(event==HeartbeatEvent.FINISH||event==HeartbeatEvent.STOP)) {
                currentPosition = duration.toLong() / millisPerSecond
            }

            val clickStreamRquest = ClickStreamRquest()
            val properties = ClickStreamHeartBeatRequestProperties()
            clickStreamRquest.event = "heartbeat"
            clickStreamRquest.uniqueId = sessionId
            properties.contentType = contentType
            properties.mediaID = mediaId
            properties.currentPos = currentPosition
            // Taken from the config's duration string rather than from the player's reported
            // length.
            properties.showDuration = duration.toLong() / millisPerSecond
            // Combines the user id and the child profile id, joined by "#".
            properties.lrUserId = SessionPrefs.getUserId(DroozerApplication.getContext()) + "#" + SessionPrefs.getChildProfileId(DroozerApplication.getContext())
            properties.profileId = SessionPrefs.getChildProfileId(DroozerApplication.getContext())
            properties.deviceId = DeviceUtils.getAndroidId()
            properties.genre = genre
            properties.sBU = sbu
            val mixpanel = MixpanelTracker.mixpanel
            properties.distinctId = mixpanel?.distinctId
            clickStreamRquest.properties = properties
            DebugLog.logDebug(tag, "updateClickStreamHeartBeat values CS Session ID : " + clickStreamRquest.uniqueId +
                    ",Content type " + properties.contentType +
                    ",MediaID " + properties.mediaID +
                    ",CurrentPos " + properties.currentPos +
                    ",ShowDuration " + properties.showDuration +
                    ",LrUserId " + properties.lrUserId +
                    ",ProfileId " + properties.profileId +
                    ",DeviceId " + properties.deviceId +
                    ",Genre " + properties.genre +
                    ", SBU" + properties.sBU +
                    ",DistinctId " + properties.distinctId)

            // Asynchronous; the outcome is only logged, and nothing retries on failure.
            networkManager.sendClickStreamHeartbeat(clickStreamRquest, object : ResponseCallback<ClickStreamTrackResponse>() {
                override fun onSuccess(response: ClickStreamTrackResponse?) {
                    DebugLog.logDebug(tag, "updateClickStreamHeartBeat success : " + response?.getStatus())
                }

                override fun onFailure(errorResponseModel: ClickStreamTrackResponse?) {
                    DebugLog.logDebug(tag, "updateClickStreamHeartBeat failure")
                }
            })

        } else {
            DebugLog.logDebug(tag, "Error mediaConfig is not valid")
        }
    }


    /**
     * Also clears intervalRunning, so the next playing or resume event schedules a fresh task.
     */
    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        intervalRunning = false
    }

    /**
     * Takes a last position snapshot from the player before stopping HITs, converting positive
     * milliseconds to seconds.
     */
    override fun onApplicationPaused() {
        DebugLog.logDebug(tag, "onApplicationPaused")
        if (player != null) {
            val position = player!!.currentPosition
            if (position > 0) {
                currentPosition = position / millisPerSecond
            }
        }
        cancelTimer()
    }

    /**
     * Restarts HITs only if the content has not finished, the player is playing and no task is
     * scheduled.
     */
    override fun onApplicationResumed() {
        if (!ended && player?.isPlaying == true && !intervalRunning)
            startHitInterval()
    }

    /**
     * Removes every listener this plugin added and stops the timer.
     */
    override fun onDestroy() {
        DebugLog.logDebug(tag, "onDestroy")
        if (messageBus != null) {
            messageBus!!.removeListeners(this)
        }
        cancelTimer()
    }

    /**
     * The config is applied before the listeners are added, so handlers see the interval and
     * metadata from the start.
     */
    override fun onLoad(player: Player?, config: Any?, messageBus: MessageBus?, context: Context?) {
        DebugLog.logDebug(tag, "onLoad")
        register()
        this.player = player
        this.context = context
        this.messageBus = messageBus
        timer = Timer()
        applyConfig(config!!)
        addListeners()
    }

    override fun onUpdateConfig(config: Any?) {
        DebugLog.logDebug(tag, "onUpdateConfig")
        applyConfig(config!!)
    }

    /**
     * Without this call no event is sent, because sendAnalyticsEvent needs a media entry with an
     * id.
     */
    override fun onUpdateMedia(mediaConfig: PKMediaConfig?) {
        DebugLog.logDebug(tag, "onUpdateMedia")
        this.mediaConfig = mediaConfig
        sessionStart= true
        stopped= false
        ended= false
    }

    companion object {

        /**
         * Registered under the name "clickStream". Each newInstance call builds a separate plugin
         * with its own state.
         */
        private val factory = object : PKPlugin.Factory {
            override fun getName(): String {
                return "clickStream"
            }

            override fun newInstance(): PKPlugin {
                return ClickStreamHeartbeatPlugin()
            }

            override fun warmUp(context: Context) {

            }
        }

        fun getFactory(): PKPlugin.Factory {
            return factory
        }

    }
}
