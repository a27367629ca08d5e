/*
 * Response whose "data" key is parsed into a Skill, alongside whatever fields BaseResponse
 * declares; null when the key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class GameProgressResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    var data: Skill? = null
}
