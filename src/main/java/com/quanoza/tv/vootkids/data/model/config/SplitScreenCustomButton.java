/*
 * Gson model for one split-screen button entry, with each JSON key mapped to the field named in
 * @SerializedName. When Gson is built to require @Expose, all seven fields take part because each
 * carries it. Getters cover every field, and setters cover all but the kids-show flag. That flag
 * is stored as an int and turned into a boolean by isKidsShow.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplitScreenCustomButton {
    /**
     * Raw value of the isKidsShow key; it stays 0 when the key is missing.
     */
    @Expose
    @SerializedName("isKidsShow")
    private int kidsShow;

    @Expose
    @SerializedName("showImage")
    private int showImage;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("tvSeriesId")
    private String tvSeriesId;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("tabId")
    private String tabId;

    public String getId() {
        return id;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public int getShowImage() {
        return showImage;
    }
    public String getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }
    public String getTvSeriesId() {
        return tvSeriesId;
    }
    /**
     * Only the exact value 1 gives true, so 0, 2 or -1 all give false.
     */
    public boolean isKidsShow() {
        if (kidsShow == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public void setShowImage(int showImage) {
        this.showImage = showImage;
    }
    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTvSeriesId(String tvSeriesId) {
        this.tvSeriesId = tvSeriesId;
    }
}
