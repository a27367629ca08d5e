/*
 * Collects settings master data from config: one DownloadQualityList object plus lists of
 * StreamQualityList and LanguageList entries. Gson fills all three from their JSON keys, and each
 * getter returns null if its key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class SettingMastersModel extends BaseModel {

    /**
     * This key maps to a single DownloadQualityList, not a list, so the JSON value here must be an
     * object for Gson to parse it.
     */
    @SerializedName("downloadQualityList")
    @Expose
    private DownloadQualityList mDownloadQualityList;
    @SerializedName("streamQualityList")
    @Expose
    private List<StreamQualityList> mStreamQualityList = null;
    @SerializedName("languageList")
    @Expose
    private List<LanguageList> mLanguageList = null;

    public DownloadQualityList getDownloadQualityList() {
        return mDownloadQualityList;
    }

    public List<LanguageList> getLanguageList() {
        return mLanguageList;
    }

    public List<StreamQualityList> getStreamQualityList() {
        return mStreamQualityList;
    }

    public void setDownloadQualityList(DownloadQualityList mDownloadQualityList) {
        this.mDownloadQualityList = mDownloadQualityList;
    }

    public void setLanguageList(List<LanguageList> mLanguageList) {
        this.mLanguageList = mLanguageList;
    }

    public void setStreamQualityList(List<StreamQualityList> mStreamQualityList) {
        this.mStreamQualityList = mStreamQualityList;
    }
}
