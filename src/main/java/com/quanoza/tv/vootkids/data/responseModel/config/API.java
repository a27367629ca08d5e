/*
 * Holds four API settings from configuration (version, platform, domain and an id string), mapped
 * from upper-case JSON keys. All four are plain strings with one getter and one setter each, named
 * after the keys rather than the fields.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class API extends BaseModel {

    @Expose
    @SerializedName("API_VERSION")
    private String mApiVersion;
    @Expose
    @SerializedName("API_PLATFORM")
    private String mApiPlatform;
    @Expose
    @SerializedName("API_DOMAIN")
    private String mApiDomain;
    @Expose
    @SerializedName("API_PID")
    private String mApiPid;

    public String getAPIDOMAIN() {
        return mApiDomain;
    }

    public String getAPIPID() {
        return mApiPid;
    }

    public String getAPIPLATFORM() {
        return mApiPlatform;
    }

    public String getAPIVERSION() {
        return mApiVersion;
    }

    public void setAPIDOMAIN(String mApiDomain) {
        this.mApiDomain = mApiDomain;
    }

    public void setAPIPID(String mApiPid) {
        this.mApiPid = mApiPid;
    }

    public void setAPIPLATFORM(String mApiPlatform) {
        this.mApiPlatform = mApiPlatform;
    }

    public void setAPIVERSION(String mApiVersion) {
        this.mApiVersion = mApiVersion;
    }
}
