/*
 * Holds the online audio stream's profile list and the name of the live profile. It picks a
 * profile from the list by name, using either the stored live profile or a name passed in.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class AndroidAudioOnlineStream extends BaseModel {

    @Expose
    @SerializedName("live_profile")
    private String liveProfile;
    @Expose
    @SerializedName("profiles")
    private List<AndroidAudioOnlineStreamProfile> profiles = null;

    public String getLiveProfile() {
        return liveProfile;
    }

    public List<AndroidAudioOnlineStreamProfile> getProfiles() {
        return profiles;
    }

    /**
     * Returns the first profile whose name equals liveProfile, ignoring case and skipping entries
     * with no name; a null or empty liveProfile returns null. Otherwise profiles must be non-null,
     * since the loop reads it directly. Example: liveProfile "High" against names [null, "low",
     * "HIGH"] returns the third entry.
     */
    public AndroidAudioOnlineStreamProfile getSelectedProfile() {

        if (TextUtils.isEmpty(liveProfile)) {
            return null;
        } else {
            for (AndroidAudioOnlineStreamProfile q : profiles) {
                if (!TextUtils.isEmpty(q.getProfile()) && liveProfile.equalsIgnoreCase(q.getProfile())) {

                    return q;
                }
            }
        }
        return null;
    }

    public void setLiveProfile(String liveProfile) {
        this.liveProfile = liveProfile;
    }

    public void setProfiles(List<AndroidAudioOnlineStreamProfile> profiles) {
        this.profiles = profiles;
    }

    /**
     * Applies the same first-match rule, but against profileType instead of the stored
     * liveProfile.
     */
    public AndroidAudioOnlineStreamProfile getSelectedProfile(String profileType) {
        if (TextUtils.isEmpty(profileType)) {
            return null;
        } else {
            for (AndroidAudioOnlineStreamProfile q : profiles) {
                if (!TextUtils.isEmpty(q.getProfile()) && profileType.equalsIgnoreCase(q.getProfile())) {
                    return q;
                }
            }
        }
        return null;
    }
}
