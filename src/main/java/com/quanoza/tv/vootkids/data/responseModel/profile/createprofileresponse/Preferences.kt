/*
 * Gson model for a profile's preferences, nesting BedTime, DailyUsage and StatsEmail objects
 * beside flat flags and lists. Gson builds each nested object from its matching key.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Preferences : BaseModel() {

    @Expose
    @SerializedName("bedTime")
    var bedTime: BedTime? = null

    @Expose
    @SerializedName("preSchool")
    var preSchool: Boolean? = null

    @Expose
    @SerializedName("dailyUsage")
    var dailyUsage: DailyUsage? = null

    /**
     * Plain strings; null when the key is absent, and an empty list for an empty array.
     */
    @Expose
    @SerializedName("characters")
    var characters: List<String>? = null

    @Expose
    @SerializedName("updatesNewsletter")
    var updatesNewsletter: String? = null

    @Expose
    @SerializedName("statsEmail")
    var statsEmail: StatsEmail? = null
}
