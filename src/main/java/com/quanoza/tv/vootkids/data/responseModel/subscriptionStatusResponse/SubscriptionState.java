/*
 * Gson model of a subscription status: an active-till date object, a status string and two
 * pre-free-trial limits, and the day limit can also be read in seconds.
 */
package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class SubscriptionState extends BaseModel {

    @SerializedName("activeTillDate")
    private LastActiveDateInfo lastActiveDateInfo;
    @SerializedName("status")
    private String status;
    @SerializedName("preFreeTrialLimit")
    private Integer preFreeTrialLimit;
    @SerializedName("preFreeTrialDays")
    private Float preFreeTrialDaysLimit;

    public LastActiveDateInfo getLastActiveInfo() {
        return lastActiveDateInfo;
    }

    /**
     * Converts the fractional day limit to whole seconds, rounded to the nearest value, so 1.5
     * days gives 86400 × 1.5 = 129600 and a missing limit gives 0.
     */
    public Long getPreFreeTrialDaysInSeconds() {
        if (getPreFreeTrialDaysLimit() == null) {
            return 0L;
        }
        return Math.round((double) (86400 * getPreFreeTrialDaysLimit()));
    }

    public Float getPreFreeTrialDaysLimit() {
        return preFreeTrialDaysLimit;
    }

    public Integer getPreFreeTrialLimit() {
        return preFreeTrialLimit;
    }

    public String getStatus() {
        return status;
    }
}
