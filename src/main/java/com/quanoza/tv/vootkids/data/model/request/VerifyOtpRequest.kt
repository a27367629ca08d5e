/*
 * Gson-mapped body for verifying an OTP, carrying the code, an action string, a mobile number and
 * its country code, each nullable.
 */
package com.quanoza.tv.vootkids.data.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyOtpRequest {

    @SerializedName("otp")
    @Expose
    var otp: String? = null
    @SerializedName("action")
    @Expose
    var action: String? = null
    @SerializedName("mobile")
    @Expose
    var mobile: String? = null
    @SerializedName("countryCode")
    @Expose
    var countryCode: String? = null

}
