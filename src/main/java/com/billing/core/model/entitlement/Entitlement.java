/*
 * Holds a subscription entitlement as Gson maps it from JSON: two SubscriptionDate values, two
 * trial counters and a status string. Each field has a plain getter and setter, with no checks and
 * no derived values.
 */
package com.billing.core.model.entitlement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entitlement {

    @SerializedName("activeTillDate")
    @Expose
    private SubscriptionDate activeTillDate;

    @SerializedName("lastActiveSubDate")
    @Expose
    private SubscriptionDate lastActiveSubDate;

    /**
     * Primitive int, so a payload that omits this key leaves it at 0 rather than null; the same
     * holds for preFreeTrialLimit.
     */
    @SerializedName("preFreeTrialDays")
    @Expose
    private int preFreeTrialDays;

    @SerializedName("preFreeTrialLimit")
    @Expose
    private int preFreeTrialLimit;

    /**
     * Kept as a raw string; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public SubscriptionDate getActiveTillDate() {
        return activeTillDate;
    }

    public SubscriptionDate getLastActiveSubDate() {
        return lastActiveSubDate;
    }

    public int getPreFreeTrialDays() {
        return preFreeTrialDays;
    }

    public int getPreFreeTrialLimit() {
        return preFreeTrialLimit;
    }

    public String getStatus() {
        return status;
    }

    public void setActiveTillDate(SubscriptionDate activeTillDate) {
        this.activeTillDate = activeTillDate;
    }

    public void setLastActiveSubDate(SubscriptionDate lastActiveSubDate) {
        this.lastActiveSubDate = lastActiveSubDate;
    }

    public void setPreFreeTrialDays(int preFreeTrialDays) {
        this.preFreeTrialDays = preFreeTrialDays;
    }

    public void setPreFreeTrialLimit(int preFreeTrialLimit) {
        this.preFreeTrialLimit = preFreeTrialLimit;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
