/*
 * Carries one point in time as Gson reads it, both as a text date and as a numeric timestamp; the
 * two are stored independently and nothing here keeps them consistent.
 */
package com.billing.core.model.entitlement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionDate {

    @SerializedName("gmtDate")
    @Expose
    private String gmtDate;
    /**
     * Boxed, so an absent key leaves it null.
     */
    @SerializedName("timeStamp")
    @Expose
    private Long timeStamp;

    public String getGmtDate(){
        return gmtDate;
    }

    public Long getTimeStamp(){
        return timeStamp;
    }

    public void setGmtDate(String gmtDate){
        this.gmtDate=gmtDate;
    }

    public void setTimeStamp(Long timeStamp){
        this.timeStamp=timeStamp;
    }

    @Override
    public String toString() {
        return "SubscriptionDate{" +
                "timeStamp = '" + timeStamp + '\'' +
                ",gmtDate = '" + gmtDate + '\'' +
                "}";
    }
}
