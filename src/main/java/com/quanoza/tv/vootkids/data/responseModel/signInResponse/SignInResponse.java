package com.quanoza.tv.vootkids.data.responseModel.signInResponse;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * This extends the BaseResponse from com.android.tvlogin.login.base. The other responses here
 * extend the one in com.quanoza.tv.vootkids.base.
 */
public class SignInResponse extends BaseResponse {

    /**
     * The type is fully qualified because this package has its own AuthToken class with the same
     * simple name. Importing both would clash.
     */
    @a
    @c_2("authToken")
    private com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken authToken;

    @a
    @c_2("countryCode")
    private String countryCode;

    @a
    @c_2("email")
    private String email;

    /**
     * householdId and kUserId are boxed Integers and may be null. Unboxing them without a check
     * throws NullPointerException.
     */
    @a
    @c_2("householdId")
    private Integer householdId;

    @a
    @c_2("kToken")
    private String kToken;

    @a
    @c_2("kTokenId")
    private String kTokenId;

    @a
    @c_2("kUserId")
    private Integer kUserId;

    @a
    @c_2("ks")
    private String ks;

    @a
    @c_2("mobile")
    private String mobile;

    @a
    @c_2("parentKs")
    private String parentKs;

    @a
    @c_2("pin")
    private String pin;

    /**
     * Preferences is not imported, so it resolves to the class in this package.
     */
    @a
    @c_2("preferences")
    private Preferences preferences;
    @a
    @c_2("uId")
    private String uId;


    /**
     * This returns the FireStore AuthToken, not signInResponse.AuthToken, and the two are not
     * interchangeable.
     */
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
