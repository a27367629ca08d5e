/*
 * Answer section of an OptionBody: a count, a template string and the AnswerBank entries, each
 * null when absent from the JSON.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Answers : Serializable {
    @SerializedName("count")
    var count: Int? = null

    @SerializedName("template")
    var template: String? = null

    @SerializedName("answerBank")
    var answerBank: List<AnswerBank>? = null


}
