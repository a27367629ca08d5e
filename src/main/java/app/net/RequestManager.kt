package app.net

import app.net.core.RequestInterceptor

/**
 * Sends requests through its interceptors, in the order they were added.
 */
class RequestManager
{
    private val transforms = mutableListOf<RequestInterceptor>()

    fun addTransform(transform: RequestInterceptor)
    {
        transforms.add(transform)
    }
}
