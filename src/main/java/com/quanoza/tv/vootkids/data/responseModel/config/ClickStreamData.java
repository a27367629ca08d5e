/*
 * Gson-mapped settings for a click-stream feature: an enable flag, a timer interval, a base
 * address under the API_DOMAIN key, a version string and two endpoint strings. Callers read them
 * through getters; nothing here joins the base address with an endpoint.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class ClickStreamData extends BaseModel {
    /**
     * A primitive boolean, so the feature reads as disabled when isClickStreamEnabled is missing.
     */
    @Expose
    @SerializedName("isClickStreamEnabled")
    private boolean isClickStreamEnabled;
    /**
     * The JSON key timerInterval is stored as timeInterval and exposed through getTimeInterval; a
     * missing key gives 0.
     */
    @Expose
    @SerializedName("timerInterval")
    private int timeInterval;
    @Expose
    @SerializedName("API_DOMAIN")
    private String cwClickStreamBaseURL;
    @Expose
    @SerializedName("version")
    private String version;
    /**
     * Filled from the key getIDApiEndpoint and read through getGetIDApiEndPoint, whose doubled
     * prefix comes from the field name.
     */
    @Expose
    @SerializedName("getIDApiEndpoint")
    private String getIDApiEndPoint;
    @Expose
    @SerializedName("trackApiEndPoint")
    private String trackApiEndPoint;

    public String getCwClickStreamBaseURL() {
        return cwClickStreamBaseURL;
    }

    public String getGetIDApiEndPoint() {
        return getIDApiEndPoint;
    }

    public boolean getIsClickStreamEnabled() {
        return isClickStreamEnabled;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public String getTrackApiEndPoint() {
        return trackApiEndPoint;
    }

    public String getVersion() {
        return version;
    }

    public void setCwClickStreamBaseURL(String cwClickStreamBaseURL) {
        this.cwClickStreamBaseURL = cwClickStreamBaseURL;
    }

    public void setGetIDApiEndPoint(String getIDApiEndPoint) {
        this.getIDApiEndPoint = getIDApiEndPoint;
    }

    public void setIsClickStreamEnabled(boolean clickStreamEnabled) {
        isClickStreamEnabled = clickStreamEnabled;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setTrackApiEndPoint(String trackApiEndPoint) {
        this.trackApiEndPoint = trackApiEndPoint;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
