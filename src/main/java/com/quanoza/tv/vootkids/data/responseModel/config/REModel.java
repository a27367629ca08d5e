/*
 * Reads two strings from config, API_DOMAIN and BEHAVIOURAL_URL. Only the domain has a setter, so
 * only Gson sets the behavioural URL.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class REModel extends BaseModel {

    @SerializedName("API_DOMAIN")
    @Expose
    private String mApiDomain;

    @SerializedName("BEHAVIOURAL_URL")
    @Expose
    private String mBehaviouralUrl;

    public String getBehaviouralUrl() {
        return mBehaviouralUrl;
    }

    public String getApiDomain() {
        return mApiDomain;
    }

    public void setApiDomain(String mApiDomain) {
        this.mApiDomain = mApiDomain;
    }
}
