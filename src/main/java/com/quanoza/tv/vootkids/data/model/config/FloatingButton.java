/*
 * Configures a floating button: whether it is enabled, its position, its title, a tvSeriesId and
 * whether it can be moved. All values are boxed integers or strings taken from JSON.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FloatingButton {
    @Expose
    @SerializedName("enable")
    private Integer enable;
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("tvSeriesId")
    private String tvSeriesId;
    @Expose
    @SerializedName("isMovable")
    private Integer isMovable;

    public Integer getEnable() {
        return enable;
    }

    public Integer getIsMovable() {
        // Unlike getEnable, this returns 0 when the key was absent, so callers can unbox the
        // result without a null check.
        return (isMovable != null ? isMovable : 0);
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getTvSeriesId() {
        return tvSeriesId;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setIsMovable(Integer isMovable) {
        this.isMovable = isMovable;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvSeriesId(String tvSeriesId) {
        this.tvSeriesId = tvSeriesId;
    }
}
