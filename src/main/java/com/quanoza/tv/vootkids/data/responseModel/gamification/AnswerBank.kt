/*
 * One answer entry: an id and text from JSON, plus click, match and focus flags that Java
 * serialization keeps with them.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AnswerBank : Serializable {
    @SerializedName("aId")
    var aId: Int? = null

    @SerializedName("answer")
    var answer: String? = null

    var isItemClicked = false

    var isPairMatched = false
    var isFocusable = true


}
