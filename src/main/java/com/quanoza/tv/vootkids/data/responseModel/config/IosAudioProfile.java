/*
 * An iOS audio profile entry with a profile name, a format and a list of bitrate ranges; unlike
 * the Android video profile it offers no lookup by quality, so any search by quality has to walk
 * getBitrateRange.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class IosAudioProfile extends BaseModel {
    @SerializedName("profile")
    @Expose
    private String profile;
    @SerializedName("format")
    @Expose
    private String format;
    /**
     * Starts null and stays null when bitrate_range is missing, so iterating the getter's result
     * needs a null check.
     */
    @SerializedName("bitrate_range")
    @Expose
    private List<IosAudioProfileBitrateRange> bitrateRange = null;

    public List<IosAudioProfileBitrateRange> getBitrateRange() {
        return bitrateRange;
    }

    public String getFormat() {
        return format;
    }

    public String getProfile() {
        return profile;
    }

    public void setBitrateRange(List<IosAudioProfileBitrateRange> bitrateRange) {
        this.bitrateRange = bitrateRange;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
