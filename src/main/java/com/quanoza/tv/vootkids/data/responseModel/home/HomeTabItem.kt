/*
 * Holds one home screen tab, filled either by Gson from the serialized fields or in code through
 * the second constructor. Fields marked @Transient become JVM transient fields, so Gson neither
 * reads nor writes them. They carry view state such as selection, position in the tab list and
 * icon sizing. The companion's clickedTabId is static, so every instance shares it.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseItem

class HomeTabItem : BaseItem {

    @Expose
    @SerializedName("tabId")
    var tabId: String? = null

    @Expose
    @SerializedName("label")
    var label: String? = null


    @Expose
    @SerializedName("renderType")
    var renderType: String? = null

    @Expose
    @SerializedName("nextPageUrl")
    var nextPageUrl: String? = null

    @Expose
    @SerializedName("dataMonk")
    var dataMonk: HomeTabDataMonk? = null

    @Expose
    @SerializedName("tabIconSelected")
    var tabIconSelected: String? = null

    @Expose
    @SerializedName("tabIconDeSelected")
    var tabIconDeSelected: String? = null

    @Expose
    @SerializedName("tabOutOfImage")
    var tabOutOfImage: String? = null

    @Expose
    @SerializedName("tabBgColor")
    var tabBgColor: String? = null

    @Expose
    @SerializedName("trayTitleColor")
    var trayTitleColor: String? = null

    @Expose
    @SerializedName("tabIconColor")
    var tabIconColor: String? = null


    /**
     * Drawable resource ids are set only by the second constructor and stay null on items parsed
     * from JSON.
     */
    @Transient
    var iconDeSelectedResource: Int? = null

    @Transient
    var iconSelectedResource: Int? = null

    @Transient
    var tabOutOfIconResource: Int? = null

    @Transient
    var selected: Boolean = false

    @Transient
    var listSize: Int = 0

    @Transient
    var itemPosition: Int = 0

    @Transient
    var shrinkIons: Boolean = false

    constructor() : super() {

    }

    /**
     * Sets the tab id, label and view fields; every other serialized field stays null.
     */
    constructor(tabId: String, label: String, iconDeSelectedResource: Int, iconSelectedResource: Int, tabOutOfIconResource: Int, listSize: Int, itemPosition: Int) : this() {
        this.tabId = tabId
        this.label = label
        this.iconDeSelectedResource = iconDeSelectedResource
        this.iconSelectedResource = iconSelectedResource
        this.tabOutOfIconResource = tabOutOfIconResource
        this.listSize = listSize
        this.itemPosition = itemPosition
    }

    companion object {
        // Id of the tab last clicked, shared across all items
        @Transient
        var clickedTabId: String? = null
    }

}
