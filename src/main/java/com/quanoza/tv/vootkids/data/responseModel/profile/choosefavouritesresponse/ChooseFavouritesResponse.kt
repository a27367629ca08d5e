/*
 * Gson model for the choose-favourites reply, a BaseResponse wrapping one Assets block; that block
 * is null if absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class ChooseFavouritesResponse : BaseResponse() {

    @Expose
    @SerializedName("assets")
    var assets: Assets? = null
}
