/*
 * Reads the single JIO_ZLA_URL string from config into jiozla, which getZla returns.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class JIO extends BaseModel {

    @SerializedName("JIO_ZLA_URL")
    @Expose
    private String jiozla;

    public String getZla() {
        return jiozla;
    }
}
