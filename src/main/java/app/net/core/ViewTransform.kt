package app.net.core

/**
 * The interceptor that stamps requests with the current view.
 */
abstract class ViewTransform : RequestInterceptor()
