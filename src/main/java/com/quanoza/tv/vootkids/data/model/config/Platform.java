/*
 * Pairs a platform name with an image URL read from the JSON keys platform and imgURL. The field
 * imgUrl differs in case from its key, so only the @SerializedName mapping links the two.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.annotations.SerializedName;

public class Platform {

    @SerializedName("platform")
    private String platform;

    @SerializedName("imgURL")
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
