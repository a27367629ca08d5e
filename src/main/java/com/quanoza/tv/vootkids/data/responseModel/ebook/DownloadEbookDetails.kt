/*
 * Wrapper whose single field holds the DownloadBookAssets object parsed from the "assets" key, or
 * null when that key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.ebook

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class DownloadEbookDetails : BaseModel() {
    @SerializedName("assets")
    @Expose
    var assets: DownloadBookAssets? = null
}
