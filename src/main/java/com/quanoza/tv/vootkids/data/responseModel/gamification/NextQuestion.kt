/*
 * Payload for the next question step: the questions to show, the currently active level and lap,
 * and whether the skill is cleared.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class NextQuestion : BaseModel() {
    @SerializedName("question")
    var questionList: List<Question>? = null

    @SerializedName("activeLevel")
    var activeLevel: Level? = null

    @SerializedName("activeLap")
    var activeLap: Lap? = null

    @SerializedName("isSkillCleared")
    var isSkillCleared: Boolean? = null
}
