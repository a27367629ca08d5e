/*
 * Gson-mapped click-stream envelope: a unique id, an event name, and a nested properties object.
 */
package com.quanoza.tv.vootkids.data.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClickStreamRquest {

    @SerializedName("unique_id")
    @Expose
    var uniqueId: String? = null
    @SerializedName("event")
    @Expose
    var event: String? = null
    @SerializedName("properties")
    @Expose
    var properties: ClickStreamHeartBeatRequestProperties? = null

}
