/*
 * Fluent holder for a request's url, response parsers, headers and body, where each adder returns
 * the same instance so calls can be chained.
 */
package app.net.request

open class RequestBuilder(val url: String? = null)
{
    val parsers = mutableListOf<ResponseParser>()
    val headers = mutableMapOf<String, String>()
    val method: String
        get() = "HEAD"

    var body: RequestBody? = null
        private set

    fun addParser(parser: ResponseParser): RequestBuilder
    {
        parsers.add(parser)
        return this
    }

    fun addHeader(key: String, value: String): RequestBuilder
    {
        // A repeated key replaces the earlier header value.
        headers[key] = value
        return this
    }

    fun setBody(body: RequestBody?): RequestBuilder
    {
        this.body = body
        return this
    }
}
