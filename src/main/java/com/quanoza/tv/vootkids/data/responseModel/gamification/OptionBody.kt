/*
 * Pairs the Questions and Answers sections of an option body; since it is Serializable, any
 * non-null nested value must be Serializable too.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OptionBody : Serializable {
    @SerializedName("questions")
    var questions: Questions? = null

    @SerializedName("answers")
    var answers: Answers? = null


}
