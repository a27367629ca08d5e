/*
 * Pairs a quality label with an audio bitrate; getBitRateRange in AndroidAudioOnlineStreamProfile
 * matches entries by this label, ignoring case.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class AndroidAudioOnlineStreamBitrateRange extends BaseModel {

    /**
     * Boxed Long, so an absent bitrate stays null rather than 0, and callers must check it before
     * unboxing.
     */
    @Expose
    @SerializedName("audioBitrate")
    private Long audioBitrate;
    @Expose
    @SerializedName("quality")
    private String quality;

    public Long getAudioBitrate() {
        return audioBitrate;
    }

    public String getQuality() {
        return quality;
    }

    public void setAudioBitrate(Long audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
