/*
 * One skill parsed by Gson, with id, name, description, background colour and its rewards,
 * trophies and levels, plus two position fields that default to -1.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseItem

class Skill : BaseItem() {

    @SerializedName("skillId")
    @Expose
    var skillId: String? = null

    @SerializedName("name")
    @Expose
    var skillName: String? = null

    @SerializedName("description")
    @Expose
    var skillDescription: String? = null

    /**
     * Both position fields start at -1, which equals no list index, and have no JSON key or
     * Expose.
     */
    var mSelectedItemPosition: Int? = -1

    @SerializedName("bgColor")
    @Expose
    var bgColor: String? = null

    @SerializedName("rewards")
    @Expose
    var rewardsList: List<Lap>? = null

    @SerializedName("trophy")
    @Expose
    var trophyList: List<Trophy>? = null

    @SerializedName("levels")
    @Expose
    var levelsList: List<Level>? = null

    /**
     * Nullable here, so a missing key stays null, whereas RewardDetailItem's flag defaults to
     * false.
     */
    @SerializedName("isSkillCleared")
    var isSkillCleared: Boolean? = null

    var mPosition: Int? = -1

}
