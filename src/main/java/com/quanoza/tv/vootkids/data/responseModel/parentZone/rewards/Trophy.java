/*
 * Gson-mapped holder for one trophy reward. It pairs a name and a level with URLs for the locked
 * and unlocked images and for two animations, a regular one and a reveal one. Each field is filled
 * from the JSON key named in its @SerializedName and stays null when that key is missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trophy {
    @Expose
    @SerializedName("animationUrl")
    private String animationUrl;
    /**
     * The level arrives as a String, not a number, so ordering or comparing trophies by level
     * needs parsing first, and a null or non-numeric value must be handled at that point.
     */
    @Expose
    @SerializedName("levelNum")
    private String levelNum;
    @Expose
    @SerializedName("lockedUrl")
    private String lockedUrl;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("revealAnimationUrl")
    private String revealAnimationUrl;
    @Expose
    @SerializedName("unlockedUrl")
    private String unlockedUrl;


    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public String getLockedUrl() {
        return lockedUrl;
    }

    public String getName() {
        return name;
    }

    public String getRevealAnimationUrl() {
        return revealAnimationUrl;
    }

    public String getUnlockedUrl() {
        return unlockedUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public void setLockedUrl(String lockedUrl) {
        this.lockedUrl = lockedUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRevealAnimationUrl(String revealAnimationUrl) {
        this.revealAnimationUrl = revealAnimationUrl;
    }

    public void setUnlockedUrl(String unlockedUrl) {
        this.unlockedUrl = unlockedUrl;
    }
}
