/*
 * Storage contract for the last-active timestamp and the context id used by the tracker.
 */
package app.tracking

interface InfinityStore
{
    val lastActiveId: Long
    fun updateLastActive()
    fun setContextId(contextId: String)
}
