/*
 * Adds lifecycle flags to StateBase, and reset calls the base reset first, so enabled is cleared
 * along with started, paused, finished and cancelled.
 */
package app.state

open class StateFlags : StateBase()
{
    var started = false
    var paused = false
    var finished = false
    var cancelled = false

    override fun reset()
    {
        super.reset()
        started = false
        paused = false
        finished = false
        cancelled = false
    }
}
