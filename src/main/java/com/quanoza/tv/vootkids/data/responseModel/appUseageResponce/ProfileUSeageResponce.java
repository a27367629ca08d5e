/*
 * Carries a profile's usage figures from a response: when they were last updated, the minutes
 * spent today and in total, and the daily limit.
 */
package com.quanoza.tv.vootkids.data.responseModel.appUseageResponce;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUSeageResponce extends BaseResponse {
    /**
     * Kept as the raw string from the response; nothing here parses it.
     */
    @Expose
    @SerializedName("lastUpdatedAt")
    private String lastUpdatedAt;
    /**
     * Boxed Integer, so a missing key leaves it null, and unboxing it at a call site would then
     * throw.
     */
    @Expose
    @SerializedName("spentMinutesToday")
    private Integer spentMinutesToday;
    @Expose
    @SerializedName("spentMinutesTotal")
    private Integer spentMinutesTotal;
    /**
     * Primitive float, so a missing key reads as 0 rather than null.
     */
    @Expose
    @SerializedName("dailyUsageLimit")
    private float dailyUsageLimit;

    public float getDailyUsageLimit() {
        return dailyUsageLimit;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public Integer getSpentMinutesToday() {
        return spentMinutesToday;
    }

    public Integer getSpentMinutesTotal() {
        return spentMinutesTotal;
    }

    public void setDailyUsageLimit(float dailyUsageLimit) {
        this.dailyUsageLimit = dailyUsageLimit;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setSpentMinutesToday(Integer spentMinutesToday) {
        this.spentMinutesToday = spentMinutesToday;
    }

    public void setSpentMinutesTotal(Integer spentMinutesTotal) {
        this.spentMinutesTotal = spentMinutesTotal;
    }
}
