/*
 * Adds active and pending flags, and reset clears the inherited flags and active.
 */
package app.state

open class ToggleState : StateFlags()
{
    var active = false
    var pending = false

    override fun reset()
    {
        super.reset()
        active = false
    }
}
