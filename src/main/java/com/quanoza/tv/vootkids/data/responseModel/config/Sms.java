/*
 * Holds four string settings read from config: API_DOMAIN, API_PLATFORM, API_PID and API_VERSION.
 * With getters only, the values come only from Gson deserialization.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class Sms extends BaseModel {

    @SerializedName("API_DOMAIN")
    @Expose
    private String mApiDomain;

    @SerializedName("API_PLATFORM")
    @Expose
    private String mApiPlatform;

    /**
     * The API_PID key is stored as mApiId and returned by getApiId.
     */
    @SerializedName("API_PID")
    @Expose
    private String mApiId;

    @SerializedName("API_VERSION")
    @Expose
    private String mApiVersion;

    public String getApiDomain() {
        return mApiDomain;
    }

    public String getApiId() {
        return mApiId;
    }

    public String getApiPlatform() {
        return mApiPlatform;
    }

    public String getApiVersion() {
        return mApiVersion;
    }
}
