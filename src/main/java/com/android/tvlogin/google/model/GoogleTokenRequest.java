/*
 * Gson request body for a token exchange, serialized under code, client_id, client_secret and
 * grant_type.
 */
package com.android.tvlogin.google.model;

import app.login.config.LoginConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleTokenRequest {

    @SerializedName("code")
    @Expose
    public String code ;
    @SerializedName("client_id")
    @Expose
    public String clientId;
    @SerializedName("client_secret")
    @Expose
    public String clientSecret;
    /**
     * Defaults to LoginConfig.grantType, read each time an instance is created.
     */
    @SerializedName("grant_type")
    @Expose
    public String grant_type  = LoginConfig.grantType;

}
