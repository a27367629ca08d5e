/*
 * Gson model of a recommendations response: a list of asset groups plus followupId and pageType
 * strings, each null when absent from the JSON.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class DataMonkRecommendationsResponse : BaseResponse() {

    @SerializedName("assets")
    var assets: List<HomeRowsAssets>? = null

    @SerializedName("followupId")
    @Expose
    var followupId: String? = null

    @SerializedName("pageType")
    @Expose
    var pageType: String? = null
}
