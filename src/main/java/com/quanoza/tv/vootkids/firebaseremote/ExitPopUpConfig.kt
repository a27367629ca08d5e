/*
 * Gson maps snake_case JSON keys to the exit pop-up heading and two nullable button labels.
 */
package com.quanoza.tv.vootkids.firebaseremote

import com.google.gson.annotations.SerializedName

data class ExitPopUpConfig(
    @SerializedName("cancel_button_label") val cancelButtonLabel: String? = null,
    @SerializedName("confirm_button_label") val confirmButtonLabel: String? = null,
    @SerializedName("heading") val heading: String? = null
)
