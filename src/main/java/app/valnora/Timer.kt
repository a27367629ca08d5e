package app.valnora

import android.os.Handler
import android.os.Looper

/**
 * Calls its listeners every [intervalMillis] milliseconds. A [Stopwatch] keeps track of the time
 * since the last tick was scheduled and a [Handler] waits for the interval.
 *
 * The sequence is:
 * - [start] marks the timer as running and schedules the first tick.
 * - On each tick the elapsed time of [clock] is passed to every [Listener], then the clock is
 *   restarted and the next tick is scheduled.
 * - [stop] marks the timer as not running and removes any scheduled tick.
 *
 * @property running Whether the timer is running or not.
 */
open class Timer internal constructor(callback: Listener, intervalMillis: Long) {

    /**
     * The stopwatch measuring the time between ticks.
     */
    val clock: Stopwatch

    /**
     * A {@link Handler} used for scheduling tasks to execute after [intervalMillis]
     * is reached.
     */
    private val handler: Handler

    /**
     * Ticks are done by setting up this runnable on a [Handler]. The running
     * attribute make sure that stopping the timer allows so no consistent tick
     * are done.
     *
     * 1. Gets the elapsed time in clock.
     * 2. Runs [Listener] and sends elapsed time
     * 3. Stop chronometer
     * 4. Reschedule the handler with the interval
     */
    private val tick: Runnable

    /**
     * The listeners called on every tick.
     */
    private var listeners: ArrayList<Listener> = ArrayList(1)

    /**
     * Whether the timer is running. This is usually set when [start] is called and set to
     * false when [stop] is called. Note starting as already started timer does not do any
     * operation.
     */
    var running: Boolean = false
        private set


    /**
     * An interval elapsed.
     */
    interface Listener {

        /**
         * Called on each [Timer] increment (i.e; next scheduled).
         *
         * @param elapsed Time measured by the clock since the tick was scheduled
         */
        fun onTick(elapsed: Long)

    }

    /**
     * The time interval between successive [Listener.onTick].
     */
    private var intervalMillis: Long = 0


    /**
     * Implicitly creates an attached handler to the thread that created the timer object.
     *
     * @param intervalMillis Time period in milliseconds between successive {@link Listener#onTick}s.
     */
    init {
        // Ticks and listener calls run on the creating thread's looper when it has one, otherwise
        // on the main thread.
        val handlerProvider: HandlerProvider = {
            if (Looper.myLooper() != null) Handler() else Handler(Looper.getMainLooper())
        }
        handler = handlerProvider()
        clock = Stopwatch()
        this.intervalMillis = intervalMillis
        tick = Runnable {
            // Time since this tick was scheduled
            val elapsed = clock.elapsed()

            // Watch the time that listeners need to complete with one thread and synchronously
            // wait for calling the rest of the listeners (i.e; we need to know the elapsed
            // time). In the end, we stop clocks.
            val listenerClock = Stopwatch()
            listenerClock.start()
            // Listeners run in order on the handler's thread. A slow one delays the rest and
            // pushes back the next tick.
            for (listener in listeners)
                listener.onTick(elapsed)
            listenerClock.stop()

            // We do not substract the listener measured runtime because we leave that time to
            // the listener itself. If the listener is slower (works in a background thread,
            // for example) then that elapsed will not be counted.
            scheduleTick()
        }
        // The constructor's callback becomes the first listener.
        addListener(callback)
    }

    /**
     * Adds a new listener to the timer.
     *
     * @param listener The listener to be added.
     */
    fun addListener(listener: Listener) {
        // No duplicate check: a listener added twice is called twice per tick.
        listeners.add(listener)
    }

    /**
     * Sets the interval to wait between one onTick method and the next one.
     *
     * @param interval The number of milliseconds to see between onTick calls.
     */
    fun setIntervalMillis(interval: Int) {
        // Applies from the next scheduling. A tick already posted keeps its old delay.
        intervalMillis = interval.toLong()
    }

    private fun scheduleTick() {
        // If stop is called while a tick is running, for example from a listener, this check keeps
        // the stopped timer from posting again.
        if (running) {
            // Restarting here makes the next elapsed measure only this wait. start also clears
            // stopTime.
            clock.start()
            handler.postDelayed(tick, intervalMillis)
        }
    }

    /**
     * Starts calling [Listener.onTick] every [intervalMillis] milliseconds.
     */
    open fun start() {
        // Repeated starts are ignored, so at most one tick is pending.
        if (!running) {
            running = true
            scheduleTick() // First schedule call
            Logger.notice("Timer started: every $intervalMillis ms")
        }
    }

    /**
     * Stops calling [Listener.onTick].
     */
    open fun stop() {
        if (running) {
            running = false
            // Drops a tick already posted. A tick in progress is stopped by running being false.
            handler.removeCallbacks(tick)
        }
    }
}
