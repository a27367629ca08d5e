/*
 * Gson model of the token block that SignInResponse reads from the key authToken, carrying an
 * access token, its expiration time and a refresh token.
 */
package com.android.tvlogin.login.model.signInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    /**
     * Boxed Long, so a reply without the key leaves null, and unboxing it to long without a check
     * throws NullPointerException.
     */
    @SerializedName("expirationTime")
    @Expose
    private Long expirationTime;

    @SerializedName("refreshToken")
    @Expose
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
