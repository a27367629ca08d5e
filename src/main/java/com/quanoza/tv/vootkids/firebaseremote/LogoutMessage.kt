/*
 * Gson model wrapping one nullable message string from key "message".
 */
package com.quanoza.tv.vootkids.firebaseremote

import com.google.gson.annotations.SerializedName

data class LogoutMessage(
    @SerializedName("message") val message: String? = null
)
