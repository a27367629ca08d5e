/*
 * Computes stepped seek positions for a seek bar and for the player. Seek-bar steps work in the
 * bar's own progress units: stepping forward past the duration returns -1, and stepping back is
 * clamped at 0. Player rewind and fast-forward move 10 s from currentPosition and return whole
 * seconds as a Double.
 */
package com.quanoza.tv.vootkids.n.playback

import android.widget.SeekBar
import com.kaltura.playkit.Player
import com.quanoza.tv.vootkids.util.DebugLog

object ProgressUtils {

    fun getIncrementedProgress(previewSeekBar: SeekBar, offset: Int, videoDuration: Int): Int {
        val incrementalProgress = previewSeekBar.progress + offset
        // The value -1 flags an overshoot; landing exactly on videoDuration is still allowed.
        // Example: progress 95, offset 10, duration 100 gives 105, so the result is -1.
        return if (incrementalProgress > videoDuration) -1 else incrementalProgress
    }

    fun getDecrementedProgress(previewSeekBar: SeekBar, offset: Int): Int {
        val decrementalProgress = previewSeekBar.progress - offset
        DebugLog.logDebug("ProgressUtils", "getContinuousDecrementedProgress Dec: $decrementalProgress")
        return if (decrementalProgress<0)0 else decrementalProgress
    }

    /*Rewind/FastForward functionality*/

    fun getRewindPositionSeconds(exoPlayer: Player?) : Double {
        val currentPosMs = exoPlayer?.currentPosition
        val targetPosMs = currentPosMs?.minus(10000L)
        DebugLog.logDebug("ProgressUtils", "getContinuousDecrementedProgress Dec: $targetPosMs")
        return if (targetPosMs != null && targetPosMs >= 0) {
            (targetPosMs / 1000).toDouble()
        } else {
            0.0
        }
    }

    fun getForwardPositionSeconds(exoPlayer: Player?) : Double {
        val videoDurationMs = exoPlayer?.duration
        val currentPosMs = exoPlayer?.currentPosition
        val targetPosMs = currentPosMs?.plus(10000L)
        return if (targetPosMs != null && videoDurationMs != null) {
            // Clamps to the duration. Example: duration 60000 and current 55000 give a target of
            // 65000, so the result is 60.0. A target equal to the duration takes the else branch
            // with the same value.
            if(targetPosMs < videoDurationMs) (targetPosMs / 1000).toDouble() else (videoDurationMs / 1000).toDouble()
        } else {
            0.0
        }
    }
}
