/*
 * Maps the same partnerId, apiEndpoint, timerInterval and isPhoenixAnalyticsEnabled keys as
 * KalturaPheonixConfig, but has no kavapartnerId, adds setters and does not extend BaseModel.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KalturaPhoenixConfig {

    /**
     * Boxed Integer fields keep an absent key as null, so a caller that unboxes getPartnerId or
     * getTimerInterval into an int must check for null first.
     */
    @SerializedName("partnerId")
    @Expose
    private Integer partnerId;
    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;
    @SerializedName("timerInterval")
    @Expose
    private Integer timerInterval;
    @SerializedName("isPhoenixAnalyticsEnabled")
    @Expose
    private Integer isPhoenixAnalyticsEnabled;

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public Integer getIsPhoenixAnalyticsEnabled() {
        return isPhoenixAnalyticsEnabled;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public Integer getTimerInterval() {
        return timerInterval;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

    public void setIsPhoenixAnalyticsEnabled(Integer isPhoenixAnalyticsEnabled) {
        this.isPhoenixAnalyticsEnabled = isPhoenixAnalyticsEnabled;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public void setTimerInterval(Integer timerInterval) {
        this.timerInterval = timerInterval;
    }
}
