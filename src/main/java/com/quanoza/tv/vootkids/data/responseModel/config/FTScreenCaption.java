/*
 * Caption settings for one screen: a screen id, a list of caption strings and an enable flag,
 * mapped by Gson.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class FTScreenCaption extends BaseModel {

    /**
     * Public, like mEnable, so both can also be read or written directly instead of through the
     * accessors.
     */
    @SerializedName("screen_id")
    @Expose
    public String mScreenID;
    @SerializedName("ft_caption_list")
    @Expose
    private List<String> mFtCaptionList = null;

    /**
     * Primitive boolean read through isEnabled; a missing enable key leaves it false.
     */
    @SerializedName("enable")
    @Expose
    public boolean mEnable;

    public List<String> getFtCaptionList() {
        return mFtCaptionList;
    }

    public String getScreenID() {
        return mScreenID;
    }

    public boolean isEnabled() {
        return mEnable;
    }

    public void setFtCaptionList(List<String> mFtCaptionList) {
        this.mFtCaptionList = mFtCaptionList;
    }

    public void setScreenID(String mScreenID) {
        this.mScreenID = mScreenID;
    }
}
