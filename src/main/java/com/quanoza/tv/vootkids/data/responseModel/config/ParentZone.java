/*
 * Groups two ServiceApi lists from config under usageStats and recentActivity. Each entry carries
 * its own isEnabled flag from ServiceApi, and either list stays null when its key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

import java.util.List;

public class ParentZone extends BaseModel {

    @SerializedName("usageStats")
    @Expose
    private List<ServiceApi> usageStats = null;
    @SerializedName("recentActivity")
    @Expose
    private List<ServiceApi> recentActivity = null;

    public List<ServiceApi> getRecentActivity() {
        return recentActivity;
    }

    public List<ServiceApi> getUsageStats() {
        return usageStats;
    }

    public void setRecentActivity(List<ServiceApi> recentActivity) {
        this.recentActivity = recentActivity;
    }

    public void setUsageStats(List<ServiceApi> usageStats) {
        this.usageStats = usageStats;
    }
}
