package com.quanoza.tv.vootkids.data.responseModel.parentZone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One content type's entry in the parent-zone time-spent stats: its title, image and how many
 * items of the type were used. The count is 0 until set.
 */
public class ItemType {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("imgURL")
    private String imgURL;
    @Expose
    @SerializedName("count")
    private int count;

    public String getTitle() {
        return title;
    }

    public String getImgURL() {
        return imgURL;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
