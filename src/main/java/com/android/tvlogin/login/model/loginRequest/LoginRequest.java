/*
 * Gson request body for sign-in. The constructor fills mobileOrEmail, countryCode, password,
 * deviceId and deviceBrand, while mobile, otp, features and grantType start null and change only
 * through their setters.
 */
package com.android.tvlogin.login.model.loginRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.android.tvlogin.login.model.signInResponse.Features;

import java.util.List;

public class LoginRequest {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("mobileOrEmail")
    @Expose
    private String mobileOrEmail;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("deviceBrand")
    @Expose
    private String deviceBrand;
    /**
     * Gson's default settings skip null fields, so features is left out of the JSON until
     * setFeatures stores a list.
     */
    @SerializedName("features")
    @Expose
    private List<Features> features;
    /**
     * Has neither SerializedName nor Expose, so whether grantType is written depends on how the
     * Gson instance is configured; by default a non-null value goes under the key grantType.
     */
    private String grantType;

    /**
     * The first parameter goes into mobileOrEmail, not mobile, so a number passed here is sent
     * under the mobileOrEmail key.
     */
    public LoginRequest(String mob,String countryCode, String password, String deviceId, String deviceBrand) {
        this.mobileOrEmail = mob; this.countryCode = countryCode;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceBrand = deviceBrand;
    }

    public String getCountryCode() {
        return countryCode;
    }


    public String getDeviceBrand() {
        return deviceBrand;
    }


    public String getDeviceId() {
        return deviceId;
    }


    public List<Features> getFeatures() {
        return features;
    }

    public String getGrantType() {
        return grantType;
    }


    public String getMobile() {
        return mobile;
    }

    public String getMobileOrEmail() {
        return mobileOrEmail;
    }

    public String getOtp() {
        return otp;
    }


    public String getPassword() {
        return password;
    }




    public void setFeatures(List<Features> features) {
        this.features = features;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
