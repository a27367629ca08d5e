/*
 * Two Gson-mapped lists of BuildVersions, one under each of the two JSON keys, stored in a
 * Serializable holder. Either list is null when its key is absent from the JSON.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OsSpecificVersion implements Serializable {

    @SerializedName("AndroidTV")
    private List<BuildVersions> mBuildVersions;

    @SerializedName("fireTV")
    private List<BuildVersions> mFireTvVersions;

    public List<BuildVersions> getBuildVersions() {
        return mBuildVersions;
    }

    public List<BuildVersions> getFireTvVersion() {
        return mFireTvVersions;
    }

    /**
     * Only the first list has a setter, so the second list is filled only through Gson.
     */
    public void setBuildVersions(List<BuildVersions> buildVersions) {
        mBuildVersions = buildVersions;
    }
}
