/*
 * Authentication settings mapped by Gson from upper-case keys: four string values and an integer
 * profile limit, each with a plain getter and setter.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class Auth extends BaseModel {
    @SerializedName("AUTH_DOMAIN")
    @Expose
    private String mAuthDomain;
    @SerializedName("AUTH_PID")
    @Expose
    private String mAuthPid;
    @SerializedName("AUTH_PLATFORM")
    @Expose
    private String mAuthPlatform;
    @SerializedName("AUTH_VERSION")
    @Expose
    private String mAuthVersion;
    /**
     * A primitive int, so a missing AUTH_MAX_PROFILES key leaves it at 0 rather than null; callers
     * cannot tell an absent value from an explicit zero.
     */
    @SerializedName("AUTH_MAX_PROFILES")
    @Expose
    private int authMaxProfiles;

    public String getAUTHDOMAIN() {
        return mAuthDomain;
    }

    public String getAUTHPID() {
        return mAuthPid;
    }

    public String getAUTHPLATFORM() {
        return mAuthPlatform;
    }

    public String getAUTHVERSION() {
        return mAuthVersion;
    }

    public int getAuthMaxProfiles() {
        return authMaxProfiles;
    }

    /**
     * The parameter names differ in case from the field names, but each setter still writes the
     * field its getter returns.
     */
    public void setAUTHDOMAIN(String mAuthdomain) {
        this.mAuthDomain = mAuthdomain;
    }

    public void setAUTHPID(String mAuthpid) {
        this.mAuthPid = mAuthpid;
    }

    public void setAUTHPLATFORM(String mAuthPlatform) {
        this.mAuthPlatform = mAuthPlatform;
    }

    public void setAUTHVERSION(String mAuthVersion) {
        this.mAuthVersion = mAuthVersion;
    }

    public void setAuthMaxProfiles(int authMaxProfiles) {
        this.authMaxProfiles = authMaxProfiles;
    }
}
