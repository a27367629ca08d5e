/*
 * Top of the partner config response, where Gson places the assets object.
 * getAssets().getJio().getZla() reaches the JIO_ZLA_URL value.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;

public class PartnerConfigModel extends BaseResponse {

    @SerializedName("assets")
    @Expose
    private PartnerAssetModel mAssets;

    public PartnerAssetModel getAssets() {
        return mAssets;
    }

    public void setAssets(PartnerAssetModel mAssets) {
        this.mAssets = mAssets;
    }
}
