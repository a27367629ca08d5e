/*
 * Response carrying a refreshed profile token, which Gson reads from the "profileToken" key, on
 * top of whatever BaseResponse declares.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class ProfileTokenRefresh : BaseResponse() {
    @SerializedName("profileToken")
    @Expose
    var profileToken: String? = null
}
