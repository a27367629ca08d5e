package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.v.c_2;

import java.io.Serializable;

public class BuildVersions implements Serializable {
    @c_2("date")
    private String mDate;
    @c_2("status")
    private int mStatus;
    @c_2("text")
    private String mText;
    @c_2("version")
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
