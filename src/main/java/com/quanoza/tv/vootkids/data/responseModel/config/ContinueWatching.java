/*
 * One entry of the continueWatching list in AssetModel, pairing a service string with an api
 * string, both read from JSON by Gson and null when absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class ContinueWatching extends BaseModel {

    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("api")
    @Expose
    private String api;

    public String getApi() {
        return api;
    }

    public String getService() {
        return service;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setService(String service) {
        this.service = service;
    }

}
