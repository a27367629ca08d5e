/*
 * Base state holder with a single enabled flag that reset clears to false.
 */
package app.state

open class StateBase
{
    var enabled = false

    open fun reset()
    {
        enabled = false
    }
}
