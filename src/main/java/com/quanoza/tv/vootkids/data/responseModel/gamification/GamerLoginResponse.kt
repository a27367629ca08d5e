/*
 * Response carrying GamerLoginData under "data"; null when that key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class GamerLoginResponse : BaseResponse() {
    @SerializedName("data")
    var data: GamerLoginData? = null
}
