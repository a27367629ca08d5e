/*
 * Parses a response whose "assets" object holds one media id and its favourite flag, both kept as
 * strings, unlike the integer ids in FavMultiSetResponse.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class FavouriteCheckResponse : BaseResponse() {

    @SerializedName("assets")
    var favAsset:FavAsset?=null


    inner class FavAsset{

        @SerializedName("isFavourite")
        var isFavourite: String? =null


        @SerializedName("mediaId")
        var mediaID: String? =null
    }

}
