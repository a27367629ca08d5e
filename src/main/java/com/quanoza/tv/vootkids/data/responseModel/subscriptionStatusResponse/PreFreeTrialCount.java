/*
 * Mutable Gson wrapper around one integerValue string, which unlike the explore-date wrapper has a
 * setter so the count can be overwritten after parsing.
 */
package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class PreFreeTrialCount extends BaseModel {

    @SerializedName("integerValue")
    @Expose
    private String integerValue;

    public String getIntegerValue() {
        return integerValue;
    }

    public void setIntegerValue(String integerValue) {
        this.integerValue = integerValue;
    }

}
