/*
 * Gson model for the profile list reply, using the Profile request model as its element type. Its
 * BaseResponse comes from the tvlogin package.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.profilelistresponse

import com.android.tvlogin.login.base.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile

class ProfileResponse : BaseResponse() {

    @Expose
    @SerializedName("profiles")
    var profiles: List<Profile>? = null
}
