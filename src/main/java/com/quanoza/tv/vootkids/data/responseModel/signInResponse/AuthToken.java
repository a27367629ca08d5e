package com.quanoza.tv.vootkids.data.responseModel.signInResponse;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Holds access and refresh tokens with an expiration time. SignInResponse holds a different
 * AuthToken class from another package, not this one.
 */
public class AuthToken {
    @a
    @c_2("accessToken")
    private String accessToken;
    /**
     * This is a boxed Long and may be null. Unboxing it before a null check throws
     * NullPointerException.
     */
    @a
    @c_2("expirationTime")
    private Long expirationTime;
    @a
    @c_2("refreshToken")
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
