/*
 * Response carrying a NextQuestion under "data"; null when that key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class NextQuestionResponse : BaseResponse() {
    @SerializedName("data")
    var data: NextQuestion? = null
}
