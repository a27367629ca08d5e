/*
 * Three Integer values keyed low, medium and high, mapped by Gson.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class DownloadQualityList extends BaseModel {
    /**
     * Boxed Integer rather than int, so a missing key leaves null; unboxing a getter's result into
     * an int without a null check throws NullPointerException.
     */
    @SerializedName("low")
    @Expose
    private Integer low;
    @SerializedName("medium")
    @Expose
    private Integer medium;
    @SerializedName("high")
    @Expose
    private Integer high;

    public Integer getHigh() {
        return high;
    }

    public Integer getLow() {
        return low;
    }

    public Integer getMedium() {
        return medium;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public void setLow(Integer low) {
        this.low = low;
    }

    public void setMedium(Integer medium) {
        this.medium = medium;
    }
}
