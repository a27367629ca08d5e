/*
 * Gson model holding one nullable string read from key "message".
 */
package com.quanoza.tv.vootkids.firebaseremote

import com.google.gson.annotations.SerializedName

data class BingSubscription(
    @SerializedName("message") val message: String? = null,
)
