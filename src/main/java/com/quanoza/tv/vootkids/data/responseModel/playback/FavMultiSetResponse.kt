/*
 * Parses a response whose "assets" object holds a favourite flag kept as a string and a list of
 * integer media ids.
 */
package com.quanoza.tv.vootkids.data.responseModel.playback

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class FavMultiSetResponse : BaseResponse() {
    @SerializedName("assets")
    var favAsset:FavListAsset?=null


    inner class FavListAsset{

        @SerializedName("isFavourite")
        var isFavourite: String? =null


        @SerializedName("mediaIds")
        var mediaID: List<Int>? =null
    }

}
