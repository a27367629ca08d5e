/*
 * Groups the audio settings into two sections, chrome_cast for casting and online_stream for
 * streaming; each holds a live profile name and its profile list, and both start null until
 * filled.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class AndroidAudioProfile extends BaseModel {


    /**
     * Either section may be absent from the response, and it then stays null.
     */
    @Expose
    @SerializedName("chrome_cast")
    private AndroidAudioChromecast chromeCast;
    @Expose
    @SerializedName("online_stream")
    private AndroidAudioOnlineStream onlineStream;

    public AndroidAudioChromecast getChromeCast() {
        return chromeCast;
    }

    public AndroidAudioOnlineStream getOnlineStream() {
        return onlineStream;
    }

    public void setChromeCast(AndroidAudioChromecast chromeCast) {
        this.chromeCast = chromeCast;
    }

    public void setOnlineStream(AndroidAudioOnlineStream onlineStream) {
        this.onlineStream = onlineStream;
    }
}
