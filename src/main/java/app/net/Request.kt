package app.net

/**
 * One outgoing request, handed to each interceptor before it is sent.
 */
open class Request
