/*
 * Container for a list of iOS audio profiles plus a stream type and a live profile name, all
 * mapped by Gson.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class IosAudioProfiles extends BaseModel {
    /**
     * Null rather than empty when the profiles key is missing.
     */
    @SerializedName("profiles")
    @Expose
    private List<IosAudioProfile> profiles = null;
    /**
     * The JSON key stream_Type mixes case and must match exactly, since Gson compares serialized
     * names case-sensitively.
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

    public List<IosAudioProfile> getProfiles() {
        return profiles;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setLiveProfile(String liveProfile) {
        this.liveProfile = liveProfile;
    }

    public void setProfiles(List<IosAudioProfile> profiles) {
        this.profiles = profiles;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

}
