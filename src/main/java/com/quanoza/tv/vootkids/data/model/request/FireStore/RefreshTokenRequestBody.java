package com.quanoza.tv.vootkids.data.model.request.FireStore;

/**
 * Body of the token refresh call. The field name is the JSON key.
 */
public class RefreshTokenRequestBody {
    private String refresh_token;

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
