/*
 * Gson request body for a device-code request, serialized under client_id and scope; both public
 * fields start null.
 */
package com.android.tvlogin.google.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleDeviceCodeRequest {

    @SerializedName("client_id")
    @Expose
    public String clientId;
    @SerializedName("scope")
    @Expose
    public String scope;
}
