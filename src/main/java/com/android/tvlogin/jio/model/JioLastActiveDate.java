/*
 * Gson model for an active-till date, given both as a GMT date string and as a numeric timestamp.
 */
package com.android.tvlogin.jio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JioLastActiveDate {


    @SerializedName("gmtDate")
    @Expose
    private String gmtDate;
    /**
     * A boxed Long, so a timeStamp missing from the JSON stays null and must be checked before
     * unboxing.
     */
    @SerializedName("timeStamp")
    @Expose
    private Long timeStamp;

    public String getGmtDate() {
        return gmtDate;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setGmtDate(String gmtDate) {
        this.gmtDate = gmtDate;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
