/*
 * Holds one quiz question as Gson parses it from JSON; every field is nullable, so a key missing
 * from the payload leaves that field null.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Question : BaseModel() {
    /**
     * Parsed as a JSON array of integers; nothing here ties these values to positions in
     * optionList or optionBody.
     */
    @SerializedName("answer")
    var answer: List<Int>? = null

    @SerializedName("ageGroup")
    var ageGroup: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("options")
    var optionList: ArrayList<Option>? = null

    @SerializedName("question")
    var question: String? = null

    @SerializedName("level")
    var level: String? = null

    @SerializedName("subSkill")
    var subSkill: String? = null

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("audioUrl")
    var audioUrl: String? = null

    @SerializedName("seqNo")
    var seqNo: Int? = null

    @SerializedName("isDeleted")
    var isDeleted: Boolean? = null

    @SerializedName("qId")
    var qId: String? = null

    /**
     * The JSON key optionsmcq fills optionBody, a single object kept apart from the options array
     * above.
     */
    @SerializedName("optionsmcq")
    var optionBody: OptionBody? = null

    @SerializedName("skill")
    var skill: String? = null

}
