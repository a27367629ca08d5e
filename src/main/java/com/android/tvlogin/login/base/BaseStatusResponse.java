/*
 * Serializable status block whose message and code map to JSON keys, while httpErrorCode has no
 * Gson annotation.
 */
package com.android.tvlogin.login.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseStatusResponse implements Serializable {


    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("code")
    @Expose
    private String code;

    /**
     * A plain int, so it reads 0 rather than null until a value is stored.
     */
    private int httpErrorCode ;



    public String getMessage() {
        return this.message;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCodes(String code) {
        this.code = code;
    }

    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    public void setHttpErrorCode(int errorCode) {
        this.httpErrorCode = errorCode;
    }
}
