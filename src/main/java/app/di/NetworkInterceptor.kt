package app.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits on the login client. Nothing in the code says what it adds to a request, so it passes each
 * request on unchanged.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
