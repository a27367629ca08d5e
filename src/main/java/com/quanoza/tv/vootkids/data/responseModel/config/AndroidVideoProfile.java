/*
 * Gson-mapped video profile holding a profile name, a format and a list of bitrate ranges, with a
 * lookup that picks one range by its quality label.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class AndroidVideoProfile extends BaseModel {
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
     * Returns the first range whose quality equals the given label ignoring case, or null when the
     * list is absent or nothing matches; a null quality argument throws only once the loop reaches
     * a range with a non-empty quality.
     */
    public AndroidBitrateRange getBitRateRange(String quality) {
        if(bitrateRange==null){return null;}
        for (AndroidBitrateRange bitrateRange : bitrateRange) {
            // Ranges with a null or empty quality are skipped, so an empty label can never match
            // them.
            if (TextUtils.isEmpty(bitrateRange.getQuality())) continue;
            if (quality.equalsIgnoreCase(bitrateRange.getQuality())) {
                return bitrateRange;
            }
        }
        return null;
    }

    public List<AndroidBitrateRange> getBitrateRange() {
        return bitrateRange;
    }

    public String getFormat() {
        return format;
    }

    public String getProfile() {
        return profile;
    }

    public void setBitrateRange(List<AndroidBitrateRange> bitrateRange) {
        this.bitrateRange = bitrateRange;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
