package com.quanoza.tv.vootkids.data.responseModel.datamock

import com.google.gson.v.a as Expose
import com.google.gson.v.c_2 as SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class ReTabDataMonk : BaseModel() {
    @SerializedName("pageType")
    @Expose
    var pageType: String? = null

    /**
     * widgetTypes stays null, not an empty list, when the key is absent.
     */
    @SerializedName("widgetTypes")
    @Expose
    var widgetTypes: List<String>? = null
}
