/*
 * Response model whose token Gson reads from the "token" key; it stays null when that key is
 * absent.
 */
package com.quanoza.tv.vootkids.data.responseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class GenerateTokenResponse : BaseResponse() {
    @Expose
    @SerializedName("token")
    var token: String? = null
}
