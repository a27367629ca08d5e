/*
 * Gson model for bed-time settings: days, sleep and wake-up kept as raw strings exactly as sent,
 * plus a usage flag.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class BedTime : BaseModel() {

    @Expose
    @SerializedName("days")
    var days: String? = null

    @Expose
    @SerializedName("sleep")
    var sleep: String? = null

    @Expose
    @SerializedName("wakeUp")
    var wakeUp: String? = null

    @Expose
    @SerializedName("usage")
    var usage: Boolean? = null
}
