/*
 * Gson-mapped group of three stream settings, all of the same AndroidVideoOnlineStream type, read
 * from the JSON keys online_stream, live_stream and chrome_cast.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class AndroidVideoProfiles extends BaseModel {
    /**
     * Each field stays null when its key is missing from the JSON, so callers must check the
     * getters' results before use.
     */
    @SerializedName("online_stream")
    @Expose
    private AndroidVideoOnlineStream onlineStream;
    @SerializedName("live_stream")
    @Expose
    private AndroidVideoOnlineStream liveStream;
    @SerializedName("chrome_cast")
    @Expose
    private AndroidVideoOnlineStream chromeCast;

    public AndroidVideoOnlineStream getChromeCast() {
        return chromeCast;
    }

    public AndroidVideoOnlineStream getLiveStream() {
        return liveStream;
    }

    public AndroidVideoOnlineStream getOnlineStream() {
        return onlineStream;
    }

    public void setChromeCast(AndroidVideoOnlineStream chromeCast) {
        this.chromeCast = chromeCast;
    }

    public void setLiveStream(AndroidVideoOnlineStream liveStream) {
        this.liveStream = liveStream;
    }

    public void setOnlineStream(AndroidVideoOnlineStream onlineStream) {
        this.onlineStream = onlineStream;
    }
}
