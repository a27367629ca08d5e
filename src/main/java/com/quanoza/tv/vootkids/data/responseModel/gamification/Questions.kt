/*
 * Gson wrapper holding a template, a count and QuestionBank entries; nothing here checks count
 * against the list size.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Questions : Serializable {
    @SerializedName("template")
    var template: String? = null

    @SerializedName("count")
    var count: Int? = null

    @SerializedName("questionBank")
    var questionBank: List<QuestionBank>? = null
}
