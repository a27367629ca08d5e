package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.v.c_2;

import java.util.ArrayList;

public class CoachMarksImgModel {
    @c_2("page")
    private String page;
    @c_2("platforms")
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
