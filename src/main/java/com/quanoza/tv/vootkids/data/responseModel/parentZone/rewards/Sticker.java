package com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Holds a sticker's name and description plus two image URLs, one for the locked state and one for
 * the unlocked state. All fields are Strings and stay null until set.
 */
public class Sticker {
    @a
    @c_2("description")
    private String description;
    @a
    @c_2("lockedUrl")
    private String lockedUrl;
    @a
    @c_2("name")
    private String name;
    @a
    @c_2("unlockedUrl")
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
