/*
 * Gson model exposing only a user's subscriberId, nested inside the session attributes of a user
 * response.
 */
package com.android.tvlogin.jio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JioUser  {


    @SerializedName("subscriberId")
    @Expose
    private String subscriberId;

    public String getSubscriberId() {
        return subscriberId;
    }
}
