package com.quanoza.tv.vootkids.data.model.response.FireStore;

import com.google.gson.annotations.SerializedName;

/**
 * Firebase tokens kept in the preferences. Unlike the sign-in AuthToken, the expiration time is
 * kept as text.
 */
public class AuthToken {
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("expirationTime")
    private String expirationTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
}
