/*
 * Describes the video settings for casting: a live_profile name and a list of
 * AndroidVideoChromecastProfile entries, both null until filled. No method here matches the name
 * against the list.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class AndroidVideoChromeCast extends BaseModel {


    @Expose
    @SerializedName("live_profile")
    private String liveProfile;
    /**
     * Null by default, so getProfiles can return null.
     */
    @Expose
    @SerializedName("profiles")
    private List<AndroidVideoChromecastProfile> profiles = null;

    public String getLiveProfile() {
        return liveProfile;
    }

    public List<AndroidVideoChromecastProfile> getProfiles() {
        return profiles;
    }

    public void setLiveProfile(String liveProfile) {
        this.liveProfile = liveProfile;
    }

    public void setProfiles(List<AndroidVideoChromecastProfile> profiles) {
        this.profiles = profiles;
    }
}
