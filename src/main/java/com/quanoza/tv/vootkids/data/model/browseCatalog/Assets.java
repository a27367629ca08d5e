/*
 * Carries browse-catalog assets: a list of banner image URLs, plus skip-button text, button text
 * and a description.
 */
package com.quanoza.tv.vootkids.data.model.browseCatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Assets {

    @SerializedName("bannerImgUrls")
    @Expose
    private List<String> bannerImgUrls = null;

    /**
     * Has no annotation, so Gson matches it by its own field name.
     */
    private String cta_skip_text;

    private String cta_text;

    private String desc;


    public List<String> getBannerImgUrls() {
        return bannerImgUrls;
    }

    public void setBannerImgUrls(List<String> bannerImgUrls) {
        this.bannerImgUrls = bannerImgUrls;
    }

    public String getCta_skip_text() {
        return cta_skip_text;
    }

    public String getCta_text() {
        return cta_text;
    }

    public String getDesc() {
        return desc;
    }
}
