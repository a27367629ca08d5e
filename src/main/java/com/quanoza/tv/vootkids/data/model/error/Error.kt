/*
 * Mutable error holder whose numeric code defaults to 0.
 */
package com.quanoza.tv.vootkids.data.model.error

class Error {
    var id: String? = null
    var code: Int = 0
    var message: String? = null

    constructor() : super()

    /**
     * Sets only code and message, so id stays null.
     */
    constructor(code: Int, message: String?) : this() {
        this.code = code
        this.message = message
    }

}
