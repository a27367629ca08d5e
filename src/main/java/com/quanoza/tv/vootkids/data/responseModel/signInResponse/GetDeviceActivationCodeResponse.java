/*
 * Gson-mapped BaseResponse carrying a device activation code together with a URL, an expiry value
 * and a polling interval. The two numbers are boxed Integers, so a missing expiresIn or
 * pollingInterval stays null, and reading either straight into an int throws NullPointerException.
 */
package com.quanoza.tv.vootkids.data.responseModel.signInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;

public class GetDeviceActivationCodeResponse extends BaseResponse {

    /**
     * Kept as a String, so the code is returned exactly as the JSON gives it, including any
     * leading zeros.
     */
    @Expose
    @SerializedName("deviceActivationCode")
    private String deviceActivationCode;
    @Expose
    @SerializedName("expiresIn")
    private Integer expiresIn;
    @Expose
    @SerializedName("pollingInterval")
    private Integer pollingInterval;

    @Expose
    @SerializedName("url")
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
