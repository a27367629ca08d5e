/*
 * Gson model of a level: id, reference code, name, minimum answers, status, question total and its
 * laps, which reuse the Lap model.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Level : BaseModel() {
    @SerializedName("_id")
    @Expose
    var levelId: String? = null

    @SerializedName("refCode")
    @Expose
    var refCode: String? = null

    @SerializedName("name")
    @Expose
    var levelName: String? = null

    @SerializedName("minAnswer")
    @Expose
    var minAnswerCount: Int? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    /**
     * Long rather than Int, so a count beyond the Int range still fits.
     */
    @SerializedName("totalNumQues")
    @Expose
    var totalQuestions: Long? = null

    @SerializedName("laps")
    @Expose
    var lapList: List<Lap>? = null

    @SerializedName("ageGroup")
    @Expose
    var ageGroup: String? = null

    @SerializedName("bgColor")
    @Expose
    var bgColor: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    /**
     * Transient, so never read from JSON; it stays null until code assigns it.
     */
    @Transient
    var trophyUrl: String? = null

}
