/*
 * Response envelope mapping the JSON data array onto skillsList; it stays null when data is
 * absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class SkillsListResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    var skillsList: List<Skill>? = null

}
