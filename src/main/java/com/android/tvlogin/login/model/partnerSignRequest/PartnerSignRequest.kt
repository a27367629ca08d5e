/*
 * Top-level partner sign-in request body that Gson serializes with partnerType, deviceId,
 * deviceBrand and a nested Data payload; LoginApiService.getPartnerSignIn posts it.
 */
package com.android.tvlogin.login.model.partnerSignRequest

import com.google.gson.annotations.SerializedName

class PartnerSignRequest(
    partnerType: String,
    deviceId: String,
    deviceBrand: String,
    data: Data) {

    @SerializedName("partnerType")
    lateinit var partnerType: String

    @SerializedName("deviceId")
    lateinit var deviceId: String

    @SerializedName("deviceBrand")
    lateinit var deviceBrand: String

    @SerializedName("data")
    lateinit var data: Data

    /**
     * Copies each constructor argument into its lateinit field, so none is left uninitialized.
     */
    init {
        this.partnerType = partnerType
        this.deviceId = deviceId
        this.deviceBrand = deviceBrand
        this.data = data
    }
}
