/*
 * Drives one shared CountDownTimer. start wraps a TickListener in a timer that reports whole
 * seconds, and startWithProgress puts a ProgressUpdater on top of it. The ProgressUpdater shows
 * the remaining seconds in a TextView and the elapsed percentage in a ProgressBar. The timer field
 * is the shared state: when a progress countdown finishes, it calls cancel() on that field before
 * it notifies the FinishListener.
 */
package com.quanoza.tv.vootkids.util

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.widget.ProgressBar
import android.widget.TextView

object CountdownHelper {
    private var timer: CountDownTimer? = null

    fun cancel() {
        timer?.cancel()
    }

    /**
     * Only the latest timer is kept. Starting again cancels the earlier one, so cancel()
     * stops the only running timer.
     */
    fun start(seconds: Int, interval: Int, listener: TickListener?) {
        timer?.cancel()
        timer = ListenerCountdownTimer(listener, seconds * DateUtils.SECOND_IN_MILLIS, interval * DateUtils.SECOND_IN_MILLIS)
        timer?.start()
    }

    fun startWithProgress(seconds: Int, interval: Int, bar: ProgressBar?, view: TextView?, finishListener: FinishListener?) {
        try {
            // Shows the full count and an empty bar before the first tick. Any exception from the
            // views or the timer is logged and swallowed.
            view?.text = seconds.toString()
            bar?.progress = 0
            start(seconds, interval, ProgressUpdater(view, seconds, bar, finishListener))
        } catch (e: Exception) {
            DebugLog.logInfo("VTCountDownTimer", e.message)
        }
    }

    private class ListenerCountdownTimer(private val listener: TickListener?, millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            listener?.onFinish()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4999 ms left is reported as 4 seconds.
            listener?.onTick((millisUntilFinished / DateUtils.SECOND_IN_MILLIS).toInt())
        }
    }

    private class ProgressUpdater(private val view: TextView?, private val totalSeconds: Int, private val bar: ProgressBar?, private val finishListener: FinishListener?) : TickListener {
        override fun onFinish() {
            bar?.progress = 0
            cancel()
            finishListener?.onFinish()
        }

        override fun onTick(secondsRemaining: Int) {
            view?.text = secondsRemaining.toString()
            // Elapsed share as a whole percent: a total of 10 with 4 remaining gives (6 * 100) /
            // 10 = 60.
            val progress = (totalSeconds - secondsRemaining) * 100 / totalSeconds
            bar?.progress = progress
        }

    }

    interface TickListener {
        fun onTick(secondsRemaining: Int)
        fun onFinish()
    }

    interface FinishListener {
        fun onFinish()
    }
}
