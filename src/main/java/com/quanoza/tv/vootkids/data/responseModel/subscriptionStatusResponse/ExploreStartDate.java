/*
 * Holds a single value that Gson reads from the JSON key integerValue, kept as a String and
 * exposed read-only.
 */
package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class ExploreStartDate extends BaseModel {

    @SerializedName("integerValue")
    @Expose
    private String integerValue;

    public String getIntegerValue() {
        return integerValue;
    }
}
