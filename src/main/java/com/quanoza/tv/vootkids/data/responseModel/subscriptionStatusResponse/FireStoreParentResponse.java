/*
 * Gson model of a document with name, fields, createTime and updateTime keys, where only the
 * nested fields object can be read or set through accessors.
 */
package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class FireStoreParentResponse extends BaseModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("fields")
    @Expose
    private Fields fields;
    @SerializedName("createTime")
    @Expose
    private String createTime;
    @SerializedName("updateTime")
    @Expose
    private String updateTime;

    public Fields getField() {
        return fields;
    }


    /**
     * Replaces the entire fields object, so both nested values change together.
     */
    public void setFreelimit(Fields fields) {
        this.fields = fields;
    }
}
