/*
 * Carries a discount percent and a start and end value as longs, read by Gson; all three are
 * primitives, so missing keys default to 0, and nothing here checks that startDate precedes
 * endDate or that percent lies within 0 to 100.
 */
package com.billing.core.model.subscritpion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountModule {

    @Expose
    @SerializedName("endDate")
    private long endDate;

    @Expose
    @SerializedName("percent")
    private int percent;

    @Expose
    @SerializedName("startDate")
    private long startDate;

    public long getEndDate() {
        return endDate;
    }

    public int getPercent() {
        return percent;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
