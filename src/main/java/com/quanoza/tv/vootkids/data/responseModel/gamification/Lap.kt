/*
 * Gson model of one lap within a level, holding progress counts, status, skill details and a
 * Sticker, plus two transient fields for screen-only state. Parsed laps come through the no-arg
 * constructor, so isShowAllRewards starts false; the Boolean constructor builds a lap in code with
 * that flag set.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Lap : BaseModel {
    @SerializedName("_id")
    @Expose
    var lapId: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("minAnswer")
    @Expose
    var minAnswerCount: Int? = null

    @SerializedName("answerCount")
    @Expose
    var answeredCount: Int? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("isSkillCleared")
    var isSkillCleared: Boolean? = null

    @SerializedName("bgColor")
    @Expose
    var bgColor: String? = null

    @SerializedName("skillId")
    @Expose
    var skillId: String? = null

    @SerializedName("skillName")
    @Expose
    var skillName: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("sticker")
    @Expose
    var sticker: Sticker? = null

    /**
     * Transient, so Gson and Java serialization both skip it; it is set in code after parsing.
     */
    @Transient
    var achievedStickerCount: Int? = null

    @Transient
    var isShowAllRewards: Boolean = false

    constructor()
    constructor(isShowAllRewards: Boolean) {
        this.isShowAllRewards = isShowAllRewards

    }
}
