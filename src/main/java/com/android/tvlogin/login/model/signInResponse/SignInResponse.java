/*
 * Gson model of the sign-in reply: an AuthToken object, several token and id strings, account
 * details such as email, mobile and household id, stored preferences, a registration flag and a
 * list of Features. Every field maps from the JSON key given in its SerializedName annotation, and
 * the class adds no logic beyond getters and setters.
 */
package com.android.tvlogin.login.model.signInResponse;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences;

import java.util.ArrayList;

public class SignInResponse extends BaseResponse {

    /**
     * Parsed as a nested object into AuthToken, and null when the reply has no authToken key.
     */
    @SerializedName("authToken")
    @Expose
    private AuthToken authToken;

    @SerializedName("kToken")
    @Expose
    private String kToken;

    @SerializedName("kTokenId")
    @Expose
    private String kTokenId;

    /**
     * kUserId and householdId are boxed Integers, so a missing key leaves null and unboxing either
     * one then throws.
     */
    @SerializedName("kUserId")
    @Expose
    private Integer kUserId;

    @SerializedName("ks")
    @Expose
    private String ks;

    @SerializedName("parentKs")
    @Expose
    private String parentKs;

    /**
     * The JSON key uId maps to this field, and its accessors are getUId and setUId.
     */
    @SerializedName("uId")
    @Expose
    private String uId;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("partnerType")
    @Expose
    private String partnerType;

    @SerializedName("externalId")
    @Expose
    private String externalId;

    @SerializedName("householdId")
    @Expose
    private Integer householdId;

    @SerializedName("pin")
    @Expose
    private String pin;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("preferences")
    @Expose
    private Preferences preferences;

    /**
     * Starts false and stays false when the reply omits the key. Read it with getIsRegister and
     * write it with setRegister.
     */
    @SerializedName("isRegister")
    @Expose
    private boolean isRegister = false;

    @SerializedName("features")
    public ArrayList<Features> features;

    public AuthToken getAuthToken() {
        return authToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalId() {
        return externalId;
    }

    public Integer getHouseholdId() {
        return householdId;
    }

    public boolean getIsRegister(){
        return isRegister;
    }

    public String getKToken() {
        return kToken;
    }

    public String getKTokenId() {
        return kTokenId;
    }

    public Integer getKUserId() {
        return kUserId;
    }

    public String getKs() {
        return ks;
    }

    public String getMobile() {
        return mobile;
    }

    public String getParentKs() {
        return parentKs;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public String getPin() {
        return pin;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public String getUId() {
        return uId;
    }

    public void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setHouseholdId(Integer householdId) {
        this.householdId = householdId;
    }

    public void setKToken(String kToken) {
        this.kToken = kToken;
    }

    public void setKTokenId(String kTokenId) {
        this.kTokenId = kTokenId;
    }

    public void setKUserId(Integer kUserId) {
        this.kUserId = kUserId;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setParentKs(String parentKs) {
        this.parentKs = parentKs;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setUId(String UId) {
        this.uId = UId;
    }
}
