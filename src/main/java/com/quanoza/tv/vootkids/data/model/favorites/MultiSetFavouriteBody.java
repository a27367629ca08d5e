/*
 * Gson model that carries a favourite flag, a list of media ids, a media type id, a profile id and
 * a user id, each under the key given in @SerializedName and reached through plain getters and
 * setters.
 */
package com.quanoza.tv.vootkids.data.model.favorites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiSetFavouriteBody {

    /**
     * The flag is a string, not a boolean, so its value is written exactly as set.
     */
    @SerializedName("isFavourite")
    private String isFavourite;
    /**
     * Starts null; Gson by default leaves a null field out of its output, so the key is absent
     * until setMediaIds is called.
     */
    @SerializedName("mediaIds")
    private List<Integer> mediaIds = null;
    @SerializedName("mediaTypeId")
    private String mediaTypeId;
    @SerializedName("profileId")
    private String profileId;
    /**
     * The key is uId with a lower-case u, which getUId and setUId read and write.
     */
    @SerializedName("uId")
    private String uId;

    public String getIsFavourite() {
        return isFavourite;
    }

    public List<Integer> getMediaIds() {
        return mediaIds;
    }

    public String getMediaTypeId() {
        return mediaTypeId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getUId() {
        return uId;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setMediaIds(List<Integer> mediaIds) {
        this.mediaIds = mediaIds;
    }

    public void setMediaTypeId(String mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }
}
