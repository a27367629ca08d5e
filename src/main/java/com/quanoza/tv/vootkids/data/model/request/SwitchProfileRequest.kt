/*
 * Gson-mapped body for switching profile, carrying profile, device and uId values.
 */
package com.quanoza.tv.vootkids.data.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SwitchProfileRequest {

    @SerializedName("profileId")
    @Expose
    var profileId: String? = null

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    @SerializedName("uId")
    @Expose
    var uId: String? = null

    /**
     * Transient keeps this value on the object but out of Gson's JSON.
     */
    @Transient
    var buddyUrl: String? = null

}
