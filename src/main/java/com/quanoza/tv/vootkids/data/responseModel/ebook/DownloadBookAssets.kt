/*
 * Gson model for the asset details nested under "assets" in DownloadEbookDetails; every field is
 * nullable and stays null when its key is missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.ebook

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadBookAssets {

    @SerializedName("assetRevisionId")
    @Expose
    var assetRevisionId: Int? = null

    @SerializedName("callbackUrl")
    @Expose
    var callbackUrl: String? = null

    @SerializedName("cdnType")
    @Expose
    var cdnType: String? = null

    @SerializedName("contentType")
    @Expose
    var contentType: String? = null

    /**
     * Kept as the String received, not parsed into a Boolean.
     */
    @SerializedName("online")
    @Expose
    var online: String? = null

    @SerializedName("token")
    @Expose
    var token: String? = null

}
