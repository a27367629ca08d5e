package app.net.request

/**
 * Reads the reply of a request built by [RequestBuilder].
 */
interface ResponseParser
