package com.billing.core.model.entitlement;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Plain holder with no validation. The int fields read 0 when never set, and the date fields stay
 * null until set.
 */
public class Entitlement {

    @c_2("activeTillDate")
    @a
    private SubscriptionDate activeTillDate;

    @c_2("lastActiveSubDate")
    @a
    private SubscriptionDate lastActiveSubDate;

    @c_2("preFreeTrialDays")
    @a
    private int preFreeTrialDays;

    @c_2("preFreeTrialLimit")
    @a
    private int preFreeTrialLimit;

    @c_2("status")
    @a
    private String status;

    /**
     * Returns the stored instance, so changes made through it show up in this entitlement.
     */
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

    /**
     * May be null until set; no set of allowed values is enforced here.
     */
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
