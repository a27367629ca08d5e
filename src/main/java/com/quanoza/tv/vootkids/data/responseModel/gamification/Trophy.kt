/*
 * Trophy image, animation and text fields parsed by Gson, plus one helper that picks which URL to
 * show once unlocked.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Trophy : BaseModel() {
    @SerializedName("lockedUrl")
    var lockedUrl: String? = null

    @SerializedName("animationUrl")
    var animationUrl: String? = null

    @SerializedName("unlockedUrl")
    var unlockedUrl: String? = null

    @SerializedName("revealAnimationUrl")
    var revealAnimationUrl: String? = null

    @SerializedName("levelNum")
    var levelNum: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * Returns animationUrl only when it is non-null and ends with .gif; for example, a.png or null
     * falls back to unlockedUrl, which may itself be null.
     */
    fun getUnlockedAnimationImage(): String? = if (animationUrl != null && animationUrl!!.endsWith(".gif")) {
        animationUrl
    } else {
        unlockedUrl
    }
}
