/*
 * Gson-parsed payload with the active level, a list of active laps, a nullable skill-cleared flag
 * and a list of trophies.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class SubmitAnswer : BaseModel() {
    @SerializedName("activeLevel")
    var activeLevel: Level? = null

    @SerializedName("activeLap")
    var activeLap: ArrayList<Lap>?=null

    @SerializedName("isSkillCleared")
    var isSkillCleared: Boolean? = null

    @SerializedName("trophy")
    var trophy: ArrayList<Trophy>? = null


}
