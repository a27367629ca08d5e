/*
 * A process-wide stopwatch that accumulates playback time across start/stop segments. start
 * schedules a TimerTask every 1 ms on a background Timer thread. Each tick sets segmentMillis from
 * uptime since start and publishes positionMillis (totalMillis plus the segment) and whole
 * positionSeconds. stop folds the current segment into totalMillis and cancels the timer, and
 * reset zeroes everything. Fields are @Volatile for lock-free readers, while all mutation is
 * synchronized on the instance.
 */
package com.quanoza.tv.vootkids.n.playback

import android.os.SystemClock
import java.util.Timer
import java.util.TimerTask

@Suppress("unused")
class VideoPlaybackTimer private constructor() {
    @Volatile var segmentMillis = 0L
    @Volatile var totalMillis = 0L
        private set
    @Volatile var positionMillis = 0L
    @Volatile var positionSeconds = 0

    private var running = false
    private var startTime = 0L
    private var timer: Timer? = null
    private var tickTask: TickTask? = null

    @Synchronized
    fun start() {
        // Calling start while already running does nothing, so a second call cannot restart the
        // segment or add a second timer.
        if (!running && timer == null && tickTask == null) {
            timer = Timer("VideoPlaybackTimer")
            tickTask = TickTask()
            // uptimeMillis does not advance during deep sleep, so sleep time is not counted.
            startTime = SystemClock.uptimeMillis()
            timer!!.schedule(tickTask, 0L, 1L)
            running = true
        }
    }

    @Synchronized
    fun stop() {
        if (running) {
            // Example: run 3000 ms and stop, so total is 3000. After restarting, a tick 2000 ms
            // later gives a position of 5000 and 5 seconds.
            totalMillis += segmentMillis
            if (timer != null) {
                timer!!.cancel()
                timer!!.purge()
                timer = null
                tickTask = null
                running = false
            }
        }
    }

    @Synchronized
    fun reset() {
        stop()
        tickTask = null
        startTime = 0L
        segmentMillis = 0L
        totalMillis = 0L
        positionMillis = 0L
        positionSeconds = 0
    }

    private inner class TickTask : TimerTask() {
        override fun run() {
            synchronized(this@VideoPlaybackTimer) {
                // A tick already dispatched when stop or reset ran finds tickTask replaced or null
                // and returns, so it cannot overwrite the values that were folded or zeroed.
                if (tickTask !== this) return
                segmentMillis = SystemClock.uptimeMillis() - startTime
                positionMillis = totalMillis + segmentMillis
                positionSeconds = (positionMillis / 1000).toInt()
            }
        }
    }

    companion object {
        private const val TAG = "VideoPlaybackTimer"
        private var instance: VideoPlaybackTimer? = null

        fun getInstance(): VideoPlaybackTimer {
            if (instance == null) {
                instance = VideoPlaybackTimer()
            }
            return instance!!
        }
    }
}
