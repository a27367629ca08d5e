/*
 * Gson-mapped holder for one sticker reward: a name, a description, a URL for its locked image and
 * a URL for its unlocked image. Gson fills each field from the JSON key named in its
 * @SerializedName and leaves the field null when that key is absent. The setters let code build or
 * change an instance by hand.
 */
package com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sticker {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("lockedUrl")
    private String lockedUrl;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("unlockedUrl")
    private String unlockedUrl;



    public String getDescription() {
        return description;
    }

    public String getLockedUrl() {
        return lockedUrl;
    }

    public String getName() {
        return name;
    }

    public String getUnlockedUrl() {
        return unlockedUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLockedUrl(String lockedUrl) {
        this.lockedUrl = lockedUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnlockedUrl(String unlockedUrl) {
        this.unlockedUrl = unlockedUrl;
    }
}
