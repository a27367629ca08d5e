/*
 * Holds the JIO block of the partner config assets. getJio returns null when the JSON lacks a JIO
 * key.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class PartnerAssetModel extends BaseModel {

    @SerializedName("JIO")
    @Expose
    private JIO jio;

    public JIO getJio() {
        return jio;
    }
}
