/*
 * Combines exit pop-up, logout and subscription settings; the last two are nullable and take
 * annotated Gson keys.
 */
package com.quanoza.tv.vootkids.firebaseremote

import com.google.gson.annotations.SerializedName

data class RcAppConfig(
    val exitPopUpConfig: ExitPopUpConfig,
    @SerializedName("userSessionLogout") val logoutMessage: LogoutMessage? = null,
    @SerializedName("binge_subscription") val bingSubscription: BingSubscription? = null
)
