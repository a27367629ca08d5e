/*
 * Starts a tracking session once and reports later starts as pings. The first start sets the
 * enabled flag and builds a RequestManager with the view transform and an
 * ActivityRequestInterceptor. It then opens the preference store, saves the context id and
 * notifies listeners. Each later start only forwards the event to onPing.
 */
package app.tracking

import android.content.Context
import app.net.RequestManager
import app.net.core.ViewTransform
import app.state.StateBase
import app.valnora.FragmentFactory

open class InfinityTracker(private val context: Context, viewTransform: ViewTransform, infinityEventListener: InfinityListener)
{
    var viewTransform = viewTransform

    /**
     * This is null until the first start creates the store. After that it reads the timestamp that
     * the interceptor's own store writes to the same preferences file.
     */
    val lastActiveTime get() = store?.lastActiveId

    var requestBuilder: RequestManager? = null
        private set
    private var store: InfinityStore? = null

    open val stateFlags = StateBase()
    val contextId get() = FragmentFactory.deviceIds.getUuid(context)

    private val listeners = arrayListOf(infinityEventListener)

    fun start(event: String?, dimensions: Map<String, String>)
    {
        // This check means session setup runs once, until stateFlags is reset.
        if(!stateFlags.enabled)
        {
            stateFlags.enabled = true

            requestBuilder = RequestManager()
            requestBuilder?.addTransform(viewTransform)
            requestBuilder?.addTransform(ActivityRequestInterceptor(context))

            startSession(event, dimensions)
        }
        else
        {
            ping(event)
        }
    }

    fun ping(event: String?)
    {
        listeners.forEach { it.onPing(event) }
    }

    private fun startSession(event: String?, dimensions: Map<String, String>)
    {
        store = SharedPrefsInfinityStore(context)
        updateContextId()

        listeners.forEach { it.onSessionStarted(event, dimensions) }
    }

    private fun updateContextId()
    {
        store?.setContextId(contextId)
    }

    interface InfinityListener
    {
        fun onSessionStarted(event: String?, dimensions: Map<String, String>)
        fun onPing(event: String?)
    }
}
