/*
 * Result of OTP verification, built on BaseResponse. JSON "uId" fills uid, and "parentKs" fills
 * the property of the same name.
 */
package com.quanoza.tv.vootkids.data.model.response

import com.android.tvlogin.login.base.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyOtpResponse : BaseResponse() {

    @SerializedName("uId")
    @Expose
    var uid: String? = null

    @SerializedName("parentKs")
    @Expose
    var parentKs: String? = null

}
