/*
 * Extends BaseResponse with one assets object read from the assets key; it stays null if that key
 * is missing.
 */
package com.quanoza.tv.vootkids.data.model.browseCatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;

public class BrowseCatalogResponse extends BaseResponse {

    @SerializedName("assets")
    @Expose
    private Assets assets = null;

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }




}
