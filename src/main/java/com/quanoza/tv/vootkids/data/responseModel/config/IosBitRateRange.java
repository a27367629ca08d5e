/*
 * A bitrate band with from and to bounds and a quality label, read by Gson; both bounds are boxed
 * Integers, so either can be null.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class IosBitRateRange extends BaseModel {
    /**
     * Nothing here checks that from does not exceed to.
     */
    @SerializedName("from")
    @Expose
    private Integer from;
    @SerializedName("to")
    @Expose
    private Integer to;
    @SerializedName("quality")
    @Expose
    private String quality;

    public Integer getFrom() {
        return from;
    }

    public String getQuality() {
        return quality;
    }

    public Integer getTo() {
        return to;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTo(Integer to) {
        this.to = to;
    }
}
