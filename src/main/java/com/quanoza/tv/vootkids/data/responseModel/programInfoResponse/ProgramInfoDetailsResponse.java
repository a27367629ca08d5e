/*
 * Gson-mapped BaseResponse whose payload is an assets list of HomePageItem entries.
 */
package com.quanoza.tv.vootkids.data.responseModel.programInfoResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem;

import java.util.List;

public class ProgramInfoDetailsResponse extends BaseResponse {

    /**
     * Starts null and stays null when the JSON has no assets key, so callers check for null before
     * iterating.
     */
    @Expose
    @SerializedName("assets")
    private List<HomePageItem> assets = null;


    public List<HomePageItem> getAssets() {
        return assets;
    }

    public void setAssets(List<HomePageItem> assets) {
        this.assets = assets;
    }

}
