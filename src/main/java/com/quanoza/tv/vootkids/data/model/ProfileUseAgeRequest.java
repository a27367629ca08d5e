/*
 * Request body carrying a uId, a profile id and a time string, which Gson writes under the keys
 * profileId, uId and time.
 */
package com.quanoza.tv.vootkids.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUseAgeRequest {

    @SerializedName("profileId")
    @Expose
    private String profileId;

    @SerializedName("uId")
    @Expose
    private String uId;

    @SerializedName("time")
    @Expose
    private String time;

    public ProfileUseAgeRequest(String uId, String profileId, String time) {
        this.uId = uId;
        this.profileId = profileId;
        this.time = time;
    }

    /**
     * Leaves time null, and Gson by default omits null fields, so the serialized body has no time
     * key unless setTime is called first.
     */
    public ProfileUseAgeRequest(String uId, String profileId) {
        this.uId = uId;
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getTime() {
        return time;
    }

    /**
     * Reads the field stored under the JSON key uId.
     */
    public String getUId() {
        return uId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

}
