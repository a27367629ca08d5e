/*
 * Adds an isEnabled flag to ContinueWatching. As a primitive int it reads 0, never null, when the
 * JSON omits the key.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceApi extends ContinueWatching {

    @SerializedName("isEnabled")
    @Expose
    private int isEnabled;

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }
}
