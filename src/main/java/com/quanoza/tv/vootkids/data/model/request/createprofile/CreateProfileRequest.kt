/*
 * Gson body for creating a profile: user and device identifiers, the "parentKS" value and a nested
 * Profile whose cleanup methods trim what goes into the JSON.
 */
package com.quanoza.tv.vootkids.data.model.request.createprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateProfileRequest {

    @SerializedName("uId")
    @Expose
    var uId: String? = null
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null
    @SerializedName("profile")
    @Expose
    var profile: Profile? = null
    @SerializedName("parentKS")
    @Expose
    var parentKS: String? = null
    @SerializedName("deviceBrand")
    @Expose
    var deviceBrand: String? = null

}
