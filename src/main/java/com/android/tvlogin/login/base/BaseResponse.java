/*
 * Serializable base for API responses, carrying a nested status object, an error string, and two
 * counters that Gson maps by their field names when present.
 */
package com.android.tvlogin.login.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName("status")
    protected BaseStatusResponse status ;

    protected Integer mApi ;

    protected Integer total_items;
    @SerializedName("error")
    private String error;


    public BaseStatusResponse getStatus() {
        return status;
    }

    public void setStatus(BaseStatusResponse status) {
        this.status = status;
    }

    /**
     * Unboxes mApi, so this throws NullPointerException unless setApi or deserialization has
     * stored a value first; getTotal_items behaves the same way.
     */
    public int getApi() {
        return mApi;
    }

    public void setApi(int mApi) {
        this.mApi = mApi;
    }

    public int getTotal_items() {
        return total_items;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
