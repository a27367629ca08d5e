/*
 * Gson model for a user-identity response: it inherits status and error from BaseResponse and adds
 * an SSO token plus session attributes whose user object holds the subscriberId.
 */
package com.android.tvlogin.jio.model;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JioUserResponse extends BaseResponse {


    @SerializedName("sessionAttributes")
    @Expose
    private JioUserSessionAttributes sessionAttributes;

    @SerializedName("ssoToken")
    @Expose
    private String ssoToken;

    public JioUserSessionAttributes getSsesionAttributes() {
        return sessionAttributes;
    }
    public String getSsoToken() {
        return ssoToken;
    }

}
