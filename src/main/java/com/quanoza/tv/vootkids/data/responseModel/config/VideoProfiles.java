/*
 * Wraps the per-platform video profile block of config. Only the Android key is mapped, and
 * getAndroid returns null when that key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class VideoProfiles extends BaseModel {

    @SerializedName("Android")
    @Expose
    private AndroidVideoProfiles androidVideoProfiles;

    public AndroidVideoProfiles getAndroid() {
        return androidVideoProfiles;
    }

    public void setAndroid(AndroidVideoProfiles android) {
        this.androidVideoProfiles = android;
    }

}
