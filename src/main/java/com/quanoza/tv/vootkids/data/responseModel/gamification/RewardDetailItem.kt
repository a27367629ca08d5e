/*
 * One reward detail entry parsed by Gson, combining sticker counts, the completed level, skill,
 * levels and rewards with two fields that only live in memory.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseItem

class RewardDetailItem : BaseItem() {
    private var trophyUrl: String? = null
    private var levelText: String? = null

    /**
     * Kotlin Transient marks the backing field transient, so Gson skips itemPosition and selected,
     * and they keep their defaults after parsing.
     */
    @Transient
    var itemPosition: Int = 0

    @Transient
    var selected: Boolean = false

    @SerializedName("totalSticker")
    @Expose
    var totalSticker: Int? = null
        /**
         * Private setters leave these values to Gson's reflective field writes; other code can
         * only read them. Expose matters only if the Gson instance requires it, and skill, levels
         * and isSkillCleared lack it.
         */
        private set

    @SerializedName("completedLevel")
    @Expose
    var completedLevel: CompletedLevel? = null
        private set

    @SerializedName("skill")
    var skill: Skill? = null
        private set

    @SerializedName("earnedStickerCount")
    @Expose
    var earnedStickerCount: Int? = null
        private set

    @SerializedName("levels")
    var levelList: List<Level>? = null
        private set

    @SerializedName("rewards")
    @Expose
    var rewardList: ArrayList<Lap>? = null
        private set

    @SerializedName("isSkillCleared")
    var isSkillCleared: Boolean = false

    private var mIsFromParentZone: Boolean = false
}
