/*
 * Holds one iOS video profile from the config JSON as Gson maps it: a profile name, a format
 * string and a list of IosBitRateRange entries. IosVideoProfiles collects these in its profiles
 * list.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class IosVideoProfile extends BaseModel {

    /**
     * Stays null when the JSON has no bitrate_range key, because the null initializer matches
     * Java's default.
     */
    @SerializedName("bitrate_range")
    @Expose
    private List<IosBitRateRange> bitrateRange = null;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("profile")
    @Expose
    private String profile;

    public List<IosBitRateRange> getBitrateRange() {
        return bitrateRange;
    }

    public String getFormat() {
        return format;
    }

    public String getProfile() {
        return profile;
    }

    public void setBitrateRange(List<IosBitRateRange> bitrateRange) {
        this.bitrateRange = bitrateRange;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
