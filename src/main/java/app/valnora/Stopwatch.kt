package app.valnora

/**
 * A simple stopwatch for measuring elapsed times in milliseconds. Does not support concurrency
 * (no internal locking) since it intended to be used from the same thread standpoint. A call to
 * [now] should return the current time in milliseconds.
 *
 * A stopwatch can be readily copied in it's current state by calling [copy] and can be
 * reset to it's default state by calling [reset].
 *
 * @property startTime The timestamp of when [start] was called
 * @property stopTime The timestamp of when [stop] was called
 * @property accumulated Time added to every elapsed computation.
 */
open class Stopwatch {

    var startTime: Long? = null

    var stopTime: Long? = null

    var accumulated: Long = 0


    /**
     * Creates a copy of the current instance.
     */
    fun copy(): Stopwatch {
        // Always returns a plain Stopwatch, even when called on a subclass.
        val copy = Stopwatch()
        copy.startTime = startTime
        copy.stopTime = stopTime
        copy.accumulated = accumulated
        return copy
    }

    /**
     * Computes the total elapsed time between calls to [start] and [stop].
     *
     * @see [computeElapsed]
     */
    open fun elapsed(): Long {
        // Stops a running watch as a side effect, because includeRunning is true.
        return computeElapsed(true)
    }

    /**
     * Computes the total elapsed time between calls to [start] and [stop]. If [includeRunning]
     * is specified and the stopwatch has not been stopped, then [stop] is called and its result
     * returned. If [start] is not set / null this returns -1 and [accumulated]
     * is not added in those situations.
     */
    open fun computeElapsed(includeRunning: Boolean): Long {
        // Start must have been called at least once to return actually anything. Otherwise
        // this method returns -1 as delta not being computed.
        if (startTime == null)
            return -1

        val startTime = this.startTime!!
        // Still running: with includeRunning the watch is stopped and that result returned. This
        // does not recurse, because stop sets stopTime before calling elapsed. Otherwise the
        // current time is read without stopping.
        val done = stopTime ?: if (includeRunning)
            return stop()
        else
            now()

        // Example: start at 1,000, stop at 1,250 and accumulated 50 give 300.
        val delta = difference(startTime, done) + accumulated
        return delta
    }

    // Milliseconds between two timestamps
    private fun difference(start: Long, end: Long): Long {
        return end - start
    }

    /**
     * Resets the stopwatch internal state to it's default values.
     */
    open fun reset() {
        startTime = null
        stopTime = null
        accumulated = 0
    }

    /**
     * Starts the stopwatch and resets [stopTime]. Once stopped, a call to "after" [start]
     * will reset the [stopTime] as stopwatch has been started again.
     */
    open fun start() {
        // accumulated survives a restart; only reset clears it.
        startTime = now()
        stopTime = null
    }

    /**
     * Stops the stopwatch and returns [elapsed]. If [start] has never been called,
     * elapsed will continue to return -1.
     */
    open fun stop(): Long {
        stopTime = now()
        return elapsed()
    }
    companion object {
        /**
         * Obtains the current time in milliseconds.
         */
        @JvmStatic
        fun now(): Long {
            // nanoTime is monotonic and ignores wall-clock changes, so the values only mean
            // something as differences. Example: 5,300,000,000 ns / 1,000,000 = 5,300 ms.
            return System.nanoTime() / 1000000
        }
    }
}
