/*
 * Gson model pairing a buddy icon with a color, both strings passed through unparsed and null when
 * absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Buddy : BaseModel() {
    @Expose
    @SerializedName("icon")
    var icon: String? = null

    @Expose
    @SerializedName("color")
    var color: String? = null
}
