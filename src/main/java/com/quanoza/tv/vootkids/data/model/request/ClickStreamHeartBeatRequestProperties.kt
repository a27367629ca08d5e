/*
 * Gson-mapped properties of a heartbeat event, nested in ClickStreamRquest under properties.
 * SerializedName fixes the JSON keys, several of them with spaces and capitals, so renaming a
 * Kotlin property does not change the wire format.
 */
package com.quanoza.tv.vootkids.data.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClickStreamHeartBeatRequestProperties {

    @SerializedName("distinct_id")
    @Expose
    var distinctId: String? = null

    @SerializedName("Content Type")
    @Expose
    var contentType: String? = null

    @SerializedName("Genre")
    @Expose
    var genre: String? = null
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null
    @SerializedName("profileId")
    @Expose
    var profileId: String? = null
    @SerializedName("lr_user_id")
    @Expose
    var lrUserId: String? = null
    @SerializedName("SBU")
    @Expose
    var sBU: String? = null
    /**
     * Non-null Long, so it is always written, as 0 when never set, while unset strings are left
     * out under Gson's default null handling.
     */
    @SerializedName("Current Pos")
    @Expose
    var currentPos: Long = 0
    @SerializedName("Show Duration")
    @Expose
    var showDuration: Long = 0
    @SerializedName("Media ID")
    @Expose
    var mediaID: String? = null

}
