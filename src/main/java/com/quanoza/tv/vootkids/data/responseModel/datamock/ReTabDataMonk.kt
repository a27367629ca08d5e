/*
 * Pairs a pageType with its list of widget type strings; the list is null, not empty, when the
 * JSON omits the key.
 */
package com.quanoza.tv.vootkids.data.responseModel.datamock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class ReTabDataMonk : BaseModel() {
    @SerializedName("pageType")
    @Expose
    var pageType: String? = null

    @SerializedName("widgetTypes")
    @Expose
    var widgetTypes: List<String>? = null
}
