package com.billing.core.model.subscritpion;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Primitive fields, so a missing value reads as 0 and cannot be told apart from a real 0.
 */
public class DiscountModule {

    @a
    @c_2("endDate")
    private long endDate;

    @a
    @c_2("percent")
    private int percent;

    @a
    @c_2("startDate")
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
