/*
 * Gson wrapper that exposes only the Android audio profile, read from the key spelled Android with
 * a capital A, which stays null when that key is missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class AudioProfiles extends BaseModel {

    @SerializedName("Android")
    @Expose
    private AndroidAudioProfile android;

    public AndroidAudioProfile getAndroid() {
        return android;
    }

    public void setAndroid(AndroidAudioProfile android) {
        this.android = android;
    }

}
