/*
 * Gson model for the avatars reply, adding a list of Asset entries to BaseResponse.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class AvatarsResponse : BaseResponse() {

    /**
     * Stays null when the reply has no assets key.
     */
    @Expose
    @SerializedName("assets")
    var assets: List<Asset>? = null
        private set
}
