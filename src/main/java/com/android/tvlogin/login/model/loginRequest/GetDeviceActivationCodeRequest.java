/*
 * Gson request body that sends a device id and brand under deviceId and deviceBrand; it has no
 * setters, so both values come only from the constructor.
 */
package com.android.tvlogin.login.model.loginRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDeviceActivationCodeRequest {


    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;
    @SerializedName("deviceBrand")
    @Expose
    private String mDeviceBrand;

    public GetDeviceActivationCodeRequest(String mDeviceId, String mDeviceBrand) {
        this.mDeviceId = mDeviceId;
        this.mDeviceBrand = mDeviceBrand;
    }
}
