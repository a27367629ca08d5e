/*
 * Describes one build version entry with date, status, text and version. Gson maps these from the
 * JSON keys onto m-prefixed fields, and the class is Serializable so it can be stored or passed
 * whole.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuildVersions implements Serializable {
    @SerializedName("date")
    private String mDate;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("text")
    private String mText;
    @SerializedName("version")
    private String mVersion;

    public String getDate() {
        return mDate;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getText() {
        return mText;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }
}
