package com.quanoza.tv.vootkids.data.responseModel.ebook

import com.google.gson.v.a as Expose
import com.google.gson.v.c_2 as SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class DownloadEbookDetails : BaseModel() {
    /**
     * assets stays null when the response has no assets object.
     */
    @SerializedName("assets")
    @Expose
    var assets: DownloadBookAssets? = null
}
