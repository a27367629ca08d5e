/*
 * Groups two upsell configs, each read by Gson from its annotated key.
 */
package com.quanoza.tv.vootkids.firebaseremote

import com.google.gson.annotations.SerializedName

data class SubscriptionConfig(
    @SerializedName("xiaomiUpshell") val xiaomiUpshell: XiaomiUpshellConfig,
    @SerializedName("upSell") val upSell: UpSell
)
