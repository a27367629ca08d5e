/*
 * Gson-mapped payment and subscription summary for an order. Currency, sign, duration and amount
 * are strings, the start, end and trial-end dates are longs, and it also carries a free-trial flag
 * and a nested view lifecycle object.
 */
package com.billing.core.model.createOrder.response;

import com.billing.core.model.subscritpion.ViewLifeCycle;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetail {
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("currencySign")
    @Expose
    private String currencySign;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * The amount is kept as a string, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;


    /**
     * Primitive longs default to 0 when the JSON omits them, so a 0 here cannot be told apart from
     * a missing date.
     */
    @SerializedName("subEndDate")
    @Expose
    private long subEndDate;
    @SerializedName("subStartDate")
    @Expose
    private long subStartDate;


    @SerializedName("freeTrial")
    @Expose
    private boolean freeTrial;

    @SerializedName("freeTrialEndDate")
    @Expose
    private long freeTrialEndDate;

    /**
     * This JSON key starts with a capital V, unlike the other keys here.
     */
    @SerializedName("ViewLifecycle")
    @Expose
    private ViewLifeCycle viewLifeCycle;

    public String getAmount() {
        return amount;
    }


    public String getCurrency() {
        return currency;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public String getDuration() {
        return duration;
    }


    public long getFreeTrialEndDate() {
        return freeTrialEndDate;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public long getSubEndDate() {
        return subEndDate;
    }

    public long getSubStartDate() {
        return subStartDate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public ViewLifeCycle getViewLifeCycle() {
        return viewLifeCycle;
    }

    public void setViewLifeCycle(ViewLifeCycle viewLifeCycle) {
        this.viewLifeCycle = viewLifeCycle;
    }
}
