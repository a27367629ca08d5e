/*
 * Gson body for a quiz answer. The property names differ from the JSON keys, so questionId is sent
 * as "question" and answerList as "answer".
 */
package com.quanoza.tv.vootkids.data.model.request.gamification

import com.google.gson.annotations.SerializedName

class SubmitAnswerRequest {

    @SerializedName("skillId")
    var skillId: String? = null

    @SerializedName("question")
    var questionId: String? = null

    @SerializedName("answer")
    var answerList: List<Int?>? = null

    @SerializedName("type")
    var type: Int? = null

    /**
     * This is the only constructor, so every field is set at creation.
     */
    constructor(skillId: String?, questionId: String?, answerList: List<Int?>?, type: Int?) {
        this.skillId = skillId
        this.questionId = questionId
        this.answerList = answerList
        this.type = type
    }

}
