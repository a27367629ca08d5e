package com.quanoza.tv.vootkids.data.responseModel.programInfoResponse;

import com.google.gson.v.a;
import com.google.gson.v.c_2;
import com.quanoza.tv.vootkids.base.BaseResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem;

import java.util.List;

public class ProgramInfoDetailsResponse extends BaseResponse {

    /**
     * This starts as null rather than an empty list, so check getAssets for null before iterating.
     */
    @a
    @c_2("assets")
    private List<HomePageItem> assets = null;


    public List<HomePageItem> getAssets() {
        return assets;
    }

    public void setAssets(List<HomePageItem> assets) {
        this.assets = assets;
    }

}
