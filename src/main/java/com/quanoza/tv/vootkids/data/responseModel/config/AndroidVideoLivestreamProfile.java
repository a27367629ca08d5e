package com.quanoza.tv.vootkids.data.responseModel.config;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

/**
 * A live-stream video profile: its name, stream format and bit-rate windows per quality.
 */
public class AndroidVideoLivestreamProfile extends BaseModel {
    @SerializedName("profile")
    @Expose
    private String profile;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("bitrate_range")
    @Expose
    private List<AndroidBitrateRange> bitrateRange = null;

    /**
     * The first entry whose quality equals the given name, ignoring case, or null.
     */
    public AndroidBitrateRange getBitRateRange(String quality) {
        if (bitrateRange == null) return null;
        for (AndroidBitrateRange range : bitrateRange) {
            if (!TextUtils.isEmpty(range.getQuality()) && range.getQuality().equalsIgnoreCase(quality)) {
                return range;
            }
        }
        return null;
    }

    public String getFormat() {
        return format;
    }

    public String getProfile() {
        return profile;
    }
}
