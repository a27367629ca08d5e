/*
 * Carries Kaltura Phoenix settings read from config: partner ids, an API endpoint, a timer
 * interval and an analytics flag. It offers getters only, so its values arrive only through Gson
 * setting the fields.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class KalturaPheonixConfig extends BaseModel {

    @SerializedName("kavapartnerId")
    @Expose
    private Integer kavapartnerId;

    @SerializedName("partnerId")
    @Expose
    private Integer partnerId;

    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    @SerializedName("timerInterval")
    @Expose
    private Integer timerInterval;

    /**
     * Held as an Integer rather than a boolean, so the JSON value is a number. Like the other
     * Integer fields, it is null when the key is absent.
     */
    @SerializedName("isPhoenixAnalyticsEnabled")
    @Expose
    private Integer isPhoenixAnalyticsEnabled;

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public Integer getIsPhoenixAnalyticsEnabled() {
        return isPhoenixAnalyticsEnabled;
    }

    public Integer getKavapartnerId() {
        return kavapartnerId;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public Integer getTimerInterval() {
        return timerInterval;
    }
}
