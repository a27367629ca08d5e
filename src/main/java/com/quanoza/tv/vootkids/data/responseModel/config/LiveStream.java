/*
 * Picks the Android live-stream video profile to use from the configured profiles list. Gson fills
 * profiles and liveProfile. getSelectedProfile() matches the configured liveProfile name, and
 * getSelectedProfile(String) matches a caller-supplied name, both by the same case-insensitive
 * scan.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class LiveStream extends BaseModel {

    @SerializedName("profiles")
    @Expose
    private List<AndroidVideoLivestreamProfile> profiles = null;
    @SerializedName("live_profile")
    @Expose
    private String liveProfile;

    public String getLiveProfile() {
        return liveProfile;
    }

    public List<AndroidVideoLivestreamProfile> getProfiles() {
        return profiles;
    }

    public void setLiveProfile(String liveProfile) {
        this.liveProfile = liveProfile;
    }

    public void setProfiles(List<AndroidVideoLivestreamProfile> profiles) {
        this.profiles = profiles;
    }

    /**
     * Returns the first profile whose name equals liveProfile ignoring case, so liveProfile "HD"
     * matches an entry named "hd". Entries with an empty name are skipped, and an empty
     * liveProfile or no match gives null.
     */
    public AndroidVideoLivestreamProfile getSelectedProfile() {
        if(TextUtils.isEmpty(liveProfile)) {
            return null;
        }

        for(AndroidVideoLivestreamProfile videoProfile : profiles) {
            if(!TextUtils.isEmpty(videoProfile.getProfile())) {
                if(liveProfile.equalsIgnoreCase(videoProfile.getProfile())) {
                    return videoProfile;
                }
            }
        }

        return null;
    }


    /**
     * Runs the same scan against the given name, so null or empty input returns null before
     * profiles is read. With duplicate names the earliest entry wins.
     */
    public AndroidVideoLivestreamProfile getSelectedProfile(String selectedProfile) {

        if(TextUtils.isEmpty(selectedProfile)) {
            return null;
        }

        for(AndroidVideoLivestreamProfile videoProfile : profiles) {
            if(!TextUtils.isEmpty(videoProfile.getProfile())) {
                if(selectedProfile.equalsIgnoreCase(videoProfile.getProfile())) {
                    return videoProfile;
                }
            }
        }
        return null;
    }
}
