/*
 * Holds the fields shared by server replies: an API number, an item count, a status object and an
 * error text, each with a getter and a setter. Gson fills status and error from the JSON keys
 * named in their annotations.
 */
package com.quanoza.tv.vootkids.base;

import com.android.tvlogin.login.base.BaseStatusResponse;
import com.google.gson.annotations.SerializedName;

public class BaseResponse extends BaseModel {

    protected Integer mApi;
    protected Integer total_items;

    @SerializedName("status")
    protected BaseStatusResponse status;
    @SerializedName("error")
    private String error;

    /**
     * Unboxes the Integer field, so this throws NullPointerException while mApi is still null;
     * getTotal_items does the same for total_items.
     */
    public int getApi() {
        return mApi;
    }

    public String getError() {
        return error;
    }

    public BaseStatusResponse getStatus() {
        return status;
    }

    public int getTotal_items() {
        return total_items;
    }

    public void setApi(int api) {
        mApi = api;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setStatus(BaseStatusResponse status) {
        this.status = status;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }
}
