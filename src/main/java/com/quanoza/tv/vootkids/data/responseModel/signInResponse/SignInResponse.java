/*
 * Gson-mapped sign-in result. It gathers contact and account fields (email, mobile, country code,
 * household and user ids), strings named ks, parentKs, kToken, kTokenId and uId, a pin, a
 * preferences object and an auth token. Each field is filled from the JSON key in its
 * @SerializedName and stays null when that key is absent. The class only stores and returns these
 * values.
 */
package com.quanoza.tv.vootkids.data.responseModel.signInResponse;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences;

/**
 * This extends the BaseResponse from com.android.tvlogin.login.base. The other responses here
 * extend the one in com.quanoza.tv.vootkids.base.
 */
public class SignInResponse extends BaseResponse {

    /**
     * Written with its full package name because the simple name AuthToken would resolve to the
     * separate AuthToken class in this same package; changing it would change which class Gson
     * builds here.
     */
    @Expose
    @SerializedName("authToken")
    private com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken authToken;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * householdId and kUserId are boxed Integers that stay null when absent, so unboxing them
     * without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("householdId")
    private Integer householdId;

    @Expose
    @SerializedName("kToken")
    private String kToken;

    @Expose
    @SerializedName("kTokenId")
    private String kTokenId;

    @Expose
    @SerializedName("kUserId")
    private Integer kUserId;

    @Expose
    @SerializedName("ks")
    private String ks;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("parentKs")
    private String parentKs;

    /**
     * Kept as a String, so a value such as "0123" keeps its leading zero, which an integer type
     * would drop.
     */
    @Expose
    @SerializedName("pin")
    private String pin;

    /**
     * Uses the Preferences type from the createprofileresponse package, so changes to that class
     * also change what this field parses.
     */
    @Expose
    @SerializedName("preferences")
    private Preferences preferences;
    @Expose
    @SerializedName("uId")
    private String uId;


    public com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken getAuthToken() {
        return authToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public Integer getHouseholdId() {
        return householdId;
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

    public String getPin() {
        return pin;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public String getUId() {
        return uId;
    }

    public void setAuthToken(com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken authToken) {
        this.authToken = authToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
