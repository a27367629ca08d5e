package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

/**
 * A background image per platform; HomeRowItem picks the "tvApp" entry.
 */
class BgpImgURL : BaseModel() {
    @SerializedName("os")
    @Expose
    var os: String? = null

    @SerializedName("bgImgURL")
    @Expose
    var bgImgURL: String? = null
}
