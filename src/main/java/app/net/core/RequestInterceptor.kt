package app.net.core

import app.net.Request

/**
 * A step every request passes. It takes part once [setup] has run.
 */
abstract class RequestInterceptor
{
    var isReady = false
        private set

    fun setup()
    {
        isReady = true
    }

    open fun onRequest(request: Request)
    {
    }
}
