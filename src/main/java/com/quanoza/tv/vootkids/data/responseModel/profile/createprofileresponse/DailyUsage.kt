/*
 * Gson model for the daily usage setting, an on/off status with a numeric limit, each null if
 * omitted.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class DailyUsage : BaseModel() {
    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("limit")
    var limit: Float? = null
}
