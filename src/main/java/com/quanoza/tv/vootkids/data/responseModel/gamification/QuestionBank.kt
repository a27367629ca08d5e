/*
 * A question-bank entry parsed by Gson; its aId and qId are integers, unlike the string qId in
 * Question.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QuestionBank : Serializable {

    @SerializedName("aId")
    var aId: Int? = null

    @SerializedName("qId")
    var qId: Int? = null

    @SerializedName("question")
    var question: String? = null

    @SerializedName("resolvedAnswer")
    var resolvedAnswer: String? = null

    /**
     * These three flags have no SerializedName and start false; Gson matches them by field name if
     * such keys appear.
     */
    var isFocusable: Boolean = false
    var isPairMatched: Boolean = false
    var isItemClicked: Boolean = false
}
