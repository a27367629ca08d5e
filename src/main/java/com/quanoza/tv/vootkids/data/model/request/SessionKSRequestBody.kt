/*
 * Two required private strings that Gson writes under kToken and kTokenId.
 */
package com.quanoza.tv.vootkids.data.model.request

import com.google.gson.annotations.SerializedName

class SessionKSRequestBody(

    @SerializedName("kToken")
    private val kToken: String,

    @SerializedName("kTokenId")
    private val kTokenId: String
)
