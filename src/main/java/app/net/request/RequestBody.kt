package app.net.request

/**
 * Body of a request built by [RequestBuilder].
 */
open class RequestBody
