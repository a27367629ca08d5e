/*
 * Maps one sub tray JSON object, which Gson reads straight into private fields.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class SubTray : BaseModel() {
    @SerializedName("title")
    @Expose
    private var title: String? = null
    @SerializedName("trayName")
    @Expose
    private var trayName: String? = null
    @SerializedName("trayLayout")
    @Expose
    private var trayLayout: String? = null
    @SerializedName("trayContentType")
    @Expose
    private var trayContentType: String? = null
    /**
     * Typed Int, so the JSON must hold a number here; a JSON true or false would fail to parse.
     */
    @SerializedName("isKidsCharacters")
    @Expose
    private var isKidsCharacters: Int? = null
    /**
     * The paging values are kept as raw strings and are not parsed here.
     */
    @SerializedName("nextPageAPI")
    @Expose
    private var nextPageAPI: String? = null
    @SerializedName("paginationType")
    @Expose
    private var paginationType: String? = null

}
