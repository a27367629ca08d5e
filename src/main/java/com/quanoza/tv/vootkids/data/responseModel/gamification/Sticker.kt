/*
 * Holds a sticker's locked, unlocked and animation image URLs with its name and description as
 * Gson parses them; unlike Trophy, it has no helper that picks between these URLs.
 */
package com.quanoza.tv.vootkids.data.responseModel.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Sticker : BaseModel() {
    @SerializedName("lockedUrl")
    @Expose
    var lockedUrl: String? = null

    @SerializedName("animationUrl")
    @Expose
    var animationUrl: String? = null

    @SerializedName("unlockedUrl")
    @Expose
    var unlockedUrl: String? = null

    @SerializedName("name")
    @Expose
    var stickerName: String? = null

    @SerializedName("description")
    @Expose
    var stickerDescription: String? = null


}
