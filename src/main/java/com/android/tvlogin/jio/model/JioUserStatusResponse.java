/*
 * Gson model for an entitlement check: a status string, returned by getEntitlmentStatus, and the
 * date the entitlement stays active until.
 */
package com.android.tvlogin.jio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JioUserStatusResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("activeTillDate")
    @Expose
    private JioLastActiveDate activeTillDate;



    public JioLastActiveDate getActiveTillDate() {
        return activeTillDate;
    }
    public String getEntitlmentStatus() {
        return status;
    }


}
