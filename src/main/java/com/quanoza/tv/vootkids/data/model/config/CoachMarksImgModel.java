/*
 * Links a page name to a list of Platform entries, read from the page and platforms keys.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoachMarksImgModel {
    @SerializedName("page")
    private String page;
    @SerializedName("platforms")
    private ArrayList<Platform> platforms;

    public String getPage() {
        return page;
    }

    public ArrayList<Platform> getPlatforms() {
        return platforms;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPlatforms(ArrayList<Platform> platforms) {
        this.platforms = platforms;
    }
}
