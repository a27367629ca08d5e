/*
 * Holds nullable terms-acceptance text read from JSON key tncAcceptText.
 */
package com.quanoza.tv.vootkids.firebaseremote

import com.google.gson.annotations.SerializedName

data class UpSell(
    @SerializedName("tncAcceptText") val tncAcceptText: String? = null
)
