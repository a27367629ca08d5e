/*
 * Response envelope whose data object Gson parses into a single SubmitAnswer.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class SubmitAnswerResponse : BaseResponse() {
    @SerializedName("data")
    var data: SubmitAnswer? = null
}
