/*
 * Gson-serialized partner sign-in payload: a required token plus nullable externalId and dsn.
 */
package com.android.tvlogin.login.model.partnerSignRequest

import com.google.gson.annotations.SerializedName

open class Data(
    token: String,
    @SerializedName("externalId") var externalId: String?,
    @SerializedName("dsn") var dsn: String?) {

    @SerializedName("token")
    lateinit var token: String

    /**
     * Sets the lateinit token at construction, so reading it cannot throw.
     */
    init {
        this.token = token
    }
}
