/*
 * Wraps the iOS profile set from config: a list of IosVideoProfile entries, a stream type and a
 * live profile name, each filled by Gson from the JSON key in its annotation.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class IosVideoProfiles extends BaseModel {

    @SerializedName("profiles")
    @Expose
    private List<IosVideoProfile> profiles = null;
    /**
     * The JSON key is stream_Type with a capital T, and Gson matches names exactly, so a key
     * spelled stream_type would leave this null.
     */
    @SerializedName("stream_Type")
    @Expose
    private String streamType;
    @SerializedName("live_profile")
    @Expose
    private String liveProfile;

    public String getLiveProfile() {
        return liveProfile;
    }

    public List<IosVideoProfile> getProfiles() {
        return profiles;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setLiveProfile(String liveProfile) {
        this.liveProfile = liveProfile;
    }

    public void setProfiles(List<IosVideoProfile> profiles) {
        this.profiles = profiles;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }
}
