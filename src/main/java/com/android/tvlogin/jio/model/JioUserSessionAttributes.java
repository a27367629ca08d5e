/*
 * Gson wrapper for the JSON user object; getUser returns null when that key is absent.
 */
package com.android.tvlogin.jio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JioUserSessionAttributes {


    @SerializedName("user")
    @Expose
    private JioUser user;

    public JioUser getUser() {
        return user;
    }


}
