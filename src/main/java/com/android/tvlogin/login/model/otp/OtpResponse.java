/*
 * Holds the OTP request's reply as read by Gson: the attempt count, the attempt limit and the
 * grant type come from the JSON keys named in their annotations, while mobile has no annotation
 * and is set through its setter.
 */
package com.android.tvlogin.login.model.otp;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse extends BaseResponse {

    /**
     * Primitive int, so a reply without this key leaves 0 rather than null; maxAttempts behaves
     * the same way.
     */
    @SerializedName("attempts")
    @Expose
    private int attempts;

    @SerializedName("maxAttempts")
    @Expose
    private int maxAttempts;

    @SerializedName("grantType")
    @Expose
    private String grantType;
    private String mobile;

    public int getAttempts() {
        return attempts;
    }

    public String getGrantType() {
        return grantType;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
