/*
 * Gson model of the device activation reply: a code, its lifetime, a polling interval and a URL,
 * on top of the shared BaseResponse fields.
 */
package com.android.tvlogin.login.model.signInResponse;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDeviceActivationCodeResponse extends BaseResponse {

    @SerializedName("deviceActivationCode")
    @Expose
    private String deviceActivationCode;

    /**
     * Boxed Integer, like pollingInterval, so a reply without the key leaves null and callers must
     * check before unboxing into an int.
     */
    @SerializedName("expiresIn")
    @Expose
    private Integer expiresIn;

    @SerializedName("pollingInterval")
    @Expose
    private Integer pollingInterval;

    @SerializedName("url")
    @Expose
    private String url;


    public String getDeviceActivationCode() {
        return deviceActivationCode;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public Integer getPollingInterval() {
        return pollingInterval;
    }

    public String getUrl() {
        return url;
    }

    public void setDeviceActivationCode(String deviceActivationCode) {
        this.deviceActivationCode = deviceActivationCode;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setPollingInterval(Integer pollingInterval) {
        this.pollingInterval = pollingInterval;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
