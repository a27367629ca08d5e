/*
 * One answer option: a title from the "string" key and an image URL from "url", plus transient
 * fields for position and answer state.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseItem

class Option : BaseItem() {
    @SerializedName("string")
    var title: String? = null

    @SerializedName("url")
    var optionImgUrl: String? = null

    /**
     * Starts at 10 on construction; being transient, JSON never changes it.
     */
    @Transient
    var type = 10

    @Transient
    var position = 0

    @Transient
    var totalAnswers: Int = 0

    @Transient
    var answerStatus: Int = 0
}
