/*
 * Gson model that pairs a date string from gmtDate with a boxed Long from timeStamp; a getter
 * returns null when its key was absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class LastActiveDateInfo extends BaseModel {

    @SerializedName("gmtDate")
    private String gmtDate;
    @SerializedName("timeStamp")
    private Long timestamp;

    public String getGmtDate() {
        return gmtDate;
    }

    public Long getTimestamp() {
        return timestamp;
    }

}
