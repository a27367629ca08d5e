/*
 * Gson-mapped token set: an access token, a refresh token and an expiration time held as a boxed
 * Long, which is null when its key is absent. SignInResponse does not use this class; its
 * authToken field names the FireStore AuthToken by its full name.
 */
package com.quanoza.tv.vootkids.data.responseModel.signInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken {
    @Expose
    @SerializedName("accessToken")
    private String accessToken;
    @Expose
    @SerializedName("expirationTime")
    private Long expirationTime;
    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;


    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
