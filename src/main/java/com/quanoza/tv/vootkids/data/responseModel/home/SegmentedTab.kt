/*
 * Maps a segmented tab JSON object onto its id, label and nested sub trays, which Gson fills by
 * reflection into private fields.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class SegmentedTab : BaseModel() {
    @SerializedName("subTrays")
    @Expose
    private var subTrays: List<SubTray>? = null
    @SerializedName("tabId")
    @Expose
    private var tabId: String? = null
    @SerializedName("tabLabel")
    @Expose
    private var tabLabel: String? = null

}
