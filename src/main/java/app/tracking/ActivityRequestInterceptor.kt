/*
 * Interceptor that saves the current time as the last-active timestamp in shared preferences each
 * time a request reaches onRequest.
 */
package app.tracking

import android.content.Context
import app.net.Request
import app.net.core.RequestInterceptor

class ActivityRequestInterceptor(context: Context) : RequestInterceptor()
{
    private val store: InfinityStore = SharedPrefsInfinityStore(context)

    init
    {
        setup()
    }

    override fun onRequest(request: Request)
    {
        store.updateLastActive()
    }
}
