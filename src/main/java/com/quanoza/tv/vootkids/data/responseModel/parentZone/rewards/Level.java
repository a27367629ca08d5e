package com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One level of a skill: its status (10 locked, 20 or 30 reached) and refCode, matched against a trophy's levelNum.
 */
public class Level {
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("refCode")
    private String refCode;

    public Integer getStatus() {
        return status;
    }

    public String getRefCode() {
        return refCode;
    }
}
