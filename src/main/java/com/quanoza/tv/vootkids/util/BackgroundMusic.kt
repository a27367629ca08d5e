/*
 * Plays one looping background track from a MediaPlayer created when the object is first used,
 * fading it in over about one second. play starts playback at silence, then a daemon Timer raises
 * a 0–100 level one step at a time and maps each level to a volume on a logarithmic curve. pause
 * cancels the fade timer and pauses the player.
 */
package com.quanoza.tv.vootkids.util

import android.media.MediaPlayer
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ln

object BackgroundMusic {
    private val TAG = javaClass.simpleName
    private var player: MediaPlayer
    private val minVolume = 0.0f
    private val maxVolume = 1.0f
    private val fadeDurationMs = 1000
    private val minLevel = 0
    private val maxLevel = 100
    private var currentLevel: Int = 0
    private var fadeTimer: Timer? = null

    init {
        player = MediaPlayer.create(DroozerApplication.getAppContext(), R.raw.background_music)
    }

    @JvmStatic
    fun play() {
        if (!player.isPlaying) {
            DebugLog.logDebug(TAG, "play background music")
            player.isLooping = true

            var duration = fadeDurationMs
            if (duration > 0) currentLevel = minLevel
            else currentLevel = maxLevel

            // Sets the volume to 0 before start, so the track never begins loud: level 0 gives 1 −
            // ln 100 / ln 100 = 0.
            applyVolumeStep(0)
            player.start()

            // Start fade
            if (duration > 0) {
                // 1000 ms / 100 levels gives 10 ms per step, so the fade takes about 100 ticks.
                duration /= maxLevel //change duration to only one step in ms
                var interval = duration
                // Timer.schedule rejects a period of zero or less, which is why the interval is
                // clamped to at least 1 ms.
                if (interval == 0) interval = 1             // interval should be greater than 0
                fadeTimer?.cancel()
                val timer = Timer(true)
                fadeTimer = timer
                val task = object : TimerTask() {
                    override fun run() {
                        applyVolumeStep(1)
                        // Stops the timer at level 100, since further steps would only clamp at
                        // 100.
                        if (currentLevel == maxLevel) {
                            timer.cancel()
                            timer.purge()
                        }
                    }
                }
                timer.schedule(task, interval.toLong(), interval.toLong())
            }
        }
    }

    @JvmStatic
    fun pause() {
        fadeTimer?.cancel()
        fadeTimer = null
        if (player?.isPlaying == true) {
            player.pause()
            DebugLog.logDebug(TAG, "pauce background music")
        }
    }

    private fun applyVolumeStep(direction: Int) {
        currentLevel += direction
        if (currentLevel < minLevel) {
            currentLevel = minLevel
        } else if (currentLevel > maxLevel) {
            currentLevel = maxLevel
        }

        // Calculate volume using log scaling
        var volume = 1 - ln((maxLevel - currentLevel).toDouble()).toFloat() / ln(maxLevel.toDouble()).toFloat()

        // Because of rounding errors, some levels might give invalid
        // values. round those up/down to assure the player is muted
        // for the minimum value and max volume for the max value
        if (volume < minVolume) volume = minVolume
        else if (volume > maxVolume) volume = maxVolume

        player.setVolume(volume, volume)
    }
}
