/*
 * Gson-mapped stats email setting, built on BaseModel: whether it is enabled and a frequency held
 * as a String.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class StatsEmail extends BaseModel {
        /**
         * A boxed Boolean, so a missing key leaves it null, and unboxing getEnabled() straight
         * into a boolean then throws NullPointerException.
         */
        @Expose
        @SerializedName("enabled")
        private Boolean enabled;
        @Expose
        @SerializedName("frequency")
        private String frequency;



    public Boolean getEnabled() {
        return enabled;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

}
