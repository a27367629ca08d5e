/*
 * Gson model of a level the player has finished, with its id, level id, status, reference code,
 * answer lists, laps and age group.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class CompletedLevel : BaseModel() {
    @SerializedName("_id")
    @Expose
    var id: String? = null

    @SerializedName("levelId")
    @Expose
    var levelId: String? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("refCode")
    @Expose
    var refCode: String? = null

    /**
     * Typed List<Any>, so Gson fills these with its default types, such as Double for numbers and
     * maps for objects, rather than a model class.
     */
    @SerializedName("answered")
    @Expose
    var answered: List<Any>? = null

    @SerializedName("attempted")
    @Expose
    var attempted: List<Any>? = null

    @SerializedName("laps")
    @Expose
    var laps: List<Lap>? = null

    @SerializedName("ageGroup")
    @Expose
    var ageGroup: String? = null

}
