/*
 * Holds a banner's label and type strings as read by Gson from bannerLabel and bannerType; both
 * stay null when their keys are absent, and the class adds no logic of its own.
 */
package com.billing.core.model.subscritpion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {
    @Expose
    @SerializedName("bannerLabel")
    private String bannerLabel;

    @Expose
    @SerializedName("bannerType")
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
