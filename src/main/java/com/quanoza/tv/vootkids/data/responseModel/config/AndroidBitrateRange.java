/*
 * Labels a bitrate span with a quality name, with its from and to bounds held as nullable Long
 * values. Nothing here checks that from does not exceed to, and either bound stays null if its key
 * is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class AndroidBitrateRange  extends BaseModel {

    @Expose
    @SerializedName("from")
    private Long from;
    @Expose
    @SerializedName("quality")
    private String quality;
    @Expose
    @SerializedName("to")
    private Long to;

    public Long getFrom() {
        return from;
    }

    public String getQuality() {
        return quality;
    }

    public Long getTo() {
        return to;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTo(Long to) {
        this.to = to;
    }
}
