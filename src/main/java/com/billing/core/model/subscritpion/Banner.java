package com.billing.core.model.subscritpion;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Two labels; both are null until set, and no value checks are made.
 */
public class Banner {
    @a
    @c_2("bannerLabel")
    private String bannerLabel;

    @a
    @c_2("bannerType")
    private String bannerType;

    public String getBannerLabel() {
        return bannerLabel;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerLabel(String bannerLabel) {
        this.bannerLabel = bannerLabel;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
}
