/*
 * One audio bitrate entry pairing a quality label with an Integer bitrate; audioBitrate is boxed,
 * so it is null when the key is missing and unboxing it then throws.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class IosAudioProfileBitrateRange extends BaseModel {
    @SerializedName("audioBitrate")
    @Expose
    private Integer audioBitrate;
    @SerializedName("quality")
    @Expose
    private String quality;

    public Integer getAudioBitrate() {
        return audioBitrate;
    }

    public String getQuality() {
        return quality;
    }

    public void setAudioBitrate(Integer audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
