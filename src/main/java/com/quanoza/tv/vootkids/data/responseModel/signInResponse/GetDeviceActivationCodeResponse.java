package com.quanoza.tv.vootkids.data.responseModel.signInResponse;

import com.google.gson.v.a;
import com.google.gson.v.c_2;
import com.quanoza.tv.vootkids.base.BaseResponse;

/**
 * Holds a device activation code, its URL, and expiry and polling values.
 */
public class GetDeviceActivationCodeResponse extends BaseResponse {

    @a
    @c_2("deviceActivationCode")
    private String deviceActivationCode;
    /**
     * expiresIn and pollingInterval are boxed Integers and may be null. Check them before unboxing
     * or doing arithmetic with them.
     */
    @a
    @c_2("expiresIn")
    private Integer expiresIn;
    @a
    @c_2("pollingInterval")
    private Integer pollingInterval;

    @a
    @c_2("url")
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
