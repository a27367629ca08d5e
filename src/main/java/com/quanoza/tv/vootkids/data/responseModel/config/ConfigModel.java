/*
 * Top-level configuration response that adds one assets section, parsed into AssetModel, to what
 * BaseResponse holds; getAssets returns null when the key is missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;

public class ConfigModel extends BaseResponse {
    @SerializedName("assets")
    @Expose
    private AssetModel mAssets;

    public AssetModel getAssets() {
        return mAssets;
    }

    public void setAssets(AssetModel mAssets) {
        this.mAssets = mAssets;
    }
}
