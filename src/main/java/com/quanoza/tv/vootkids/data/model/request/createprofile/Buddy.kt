/*
 * Holds a profile buddy's colour and icon, which Gson reads and writes under the JSON keys "color"
 * and "icon".
 */
package com.quanoza.tv.vootkids.data.model.request.createprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class Buddy : BaseModel() {
    @SerializedName("color")
    @Expose
    var color: String? = null

    @SerializedName("icon")
    @Expose
    var icon: String? = null
}
