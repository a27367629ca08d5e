/*
 * Describes one audio stream profile (its name, format and a list of quality-labelled bitrates)
 * and finds a bitrate entry by its quality label.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class AndroidAudioOnlineStreamProfile  extends BaseModel {
    @Expose
    @SerializedName("bitrate_range")
    private List<AndroidAudioOnlineStreamBitrateRange> bitrateRange = null;
    @Expose
    @SerializedName("profile")
    private String profile;
    @Expose
    @SerializedName("format")
    private String format;

    /**
     * Returns null when the list is null or nothing matches; otherwise returns the first entry
     * whose quality equals the argument, ignoring case and skipping unlabelled entries. The
     * argument must be non-null once a labelled entry is reached. Example: "hd" against ["SD",
     * "HD"] returns the second entry.
     */
    public AndroidAudioOnlineStreamBitrateRange getBitRateRange(String quality){
        if(bitrateRange==null)
            return null;
        for (AndroidAudioOnlineStreamBitrateRange q : bitrateRange) {
            if(!TextUtils.isEmpty(q.getQuality()) && quality.equalsIgnoreCase(q.getQuality())){
                return q;
            }
        }
        return null;
    }
    public List<AndroidAudioOnlineStreamBitrateRange> getBitrateRange() {
        return bitrateRange;
    }

    public String getFormat() {
        return format;
    }

    public String getProfile() {
        return profile;
    }

    public void setBitrateRange(List<AndroidAudioOnlineStreamBitrateRange> bitrateRange) {
        this.bitrateRange = bitrateRange;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
