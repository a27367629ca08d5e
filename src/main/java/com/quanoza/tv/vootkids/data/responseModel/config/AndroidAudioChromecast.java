/*
 * Describes the audio settings for casting: a live_profile name and a list of profiles. Unlike the
 * online-stream class, it has no lookup that matches the name against the list.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class AndroidAudioChromecast extends BaseModel {


    @Expose
    @SerializedName("live_profile")
    private String liveProfile;
    /**
     * Null until it is deserialized or set, and getProfiles returns it as is.
     */
    @Expose
    @SerializedName("profiles")
    private List<AndroidAudioChromecastProfile> profiles = null;

    public String getLiveProfile() {
        return liveProfile;
    }

    public List<AndroidAudioChromecastProfile> getProfiles() {
        return profiles;
    }

    public void setLiveProfile(String liveProfile) {
        this.liveProfile = liveProfile;
    }

    public void setProfiles(List<AndroidAudioChromecastProfile> profiles) {
        this.profiles = profiles;
    }
}
