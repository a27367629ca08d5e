/*
 * Gson model of one home-page tray, holding its title, identifiers, layout, colors, asset groups
 * and the pagination details in nextPageAPI and paginationType. Fields marked @Transient are
 * skipped by Gson by default, so app code sets them after parsing rather than reading them from
 * the response.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

/**
 * Open, and assets is open, so a subclass can override how assets are stored or read.
 */
open class HomePageItem : BaseModel() {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("trayId")
    var trayId: String? = null

    @SerializedName("trayName")
    var trayName: String? = null

    @SerializedName("isKidsCharacters")
    var isKidsCharacters: Int? = null

    @SerializedName("trayIcon")
    var trayIcon: String? = null

    @SerializedName("tabBgColor")
    @Expose
    var tabBgColor: String? = null

    @SerializedName("trayContentType")
    var trayContentType: String? = null

    @Transient
    var mediaID: String? = null
    @Transient
    var mediaTypeID: Int? = null

    @SerializedName("trayLayout")
    var trayLayout: String? = null

    @SerializedName("sliderCount")
    var sliderCount: Int? = null

    @SerializedName("iconBgColor")
    var iconBgColor: String? = null

    @SerializedName("dataMonk")
    var dataMonk: HomeRowDataMonk? = null

    @SerializedName("assets")
    open var assets: ArrayList<HomeRowsAssets>? = null

    /**
     * Private with no accessor here, so parsed tabs are reachable only inside this class.
     */
    @SerializedName("segmentedTabs")
    private var segmentedTabs: List<SegmentedTab>? = null

    @SerializedName("tabCount")
    var tabCount: String? = null

    var trayNumber: Int? = null

    @Transient
    var refId: Long? = null

    /**
     * Defaults to -1 rather than null, so code reading it must handle -1 separately from null.
     */
    @Transient
    var rowIndex: Long? = -1

    @Transient
    var searchResult: HomeRowsAssets? = null

    @SerializedName("totalItems")
    var totalItems: Int? = null

    @SerializedName("isClearPresent")
    var isClearPresent: Int? = null

    @SerializedName("seasons")
    var mSeasons: ArrayList<String>? = null


    @SerializedName("nextPageAPI")
    var nextPageAPI: String? = null

    @SerializedName("paginationType")
    var paginationType: String? = null
}
