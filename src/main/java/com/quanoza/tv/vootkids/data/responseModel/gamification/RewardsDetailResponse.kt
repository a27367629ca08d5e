/*
 * Response envelope whose data array Gson parses into RewardDetailItem entries; data stays null
 * when the key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class RewardsDetailResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    var data: List<RewardDetailItem>? = null

}
