/*
 * Maps a refresh-token reply: a status object plus an access token, a refresh token and an
 * expiration time, all read as strings.
 */
package com.quanoza.tv.vootkids.data.model.response.FireStore;

import com.android.tvlogin.login.base.BaseStatusResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {

    @SerializedName("status")
    BaseStatusResponse statusResponse;

    @Expose
    @SerializedName("accessToken")
    String accessToken;
    @Expose
    @SerializedName("refreshToken")
    String refresh_token;
    /**
     * Kept as a string, and it has no getter or setter here.
     */
    @Expose
    @SerializedName("expirationTime")
    String expires_in;


    public String getAccessToken() {
        return accessToken;
    }


    public String getRefresh_token() {
        return refresh_token;
    }


    public BaseStatusResponse getStatusResponse() {
        return statusResponse;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public void setRefresh_token(String refreshToken) {
        this.refresh_token = refreshToken;
    }
}
