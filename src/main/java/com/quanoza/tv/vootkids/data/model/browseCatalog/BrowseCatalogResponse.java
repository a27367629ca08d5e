package com.quanoza.tv.vootkids.data.model.browseCatalog;

import com.google.gson.v.a;
import com.google.gson.v.c_2;
import com.quanoza.tv.vootkids.base.BaseResponse;

public class BrowseCatalogResponse extends BaseResponse {

    @c_2("assets")
    @a
    private Assets assets = null;

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }




}
