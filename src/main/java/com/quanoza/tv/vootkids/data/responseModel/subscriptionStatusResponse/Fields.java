/*
 * Groups two nested values that Gson parses under the keys explorestartdate and prefreetrialcount,
 * each a wrapper around an integerValue string.
 */
package com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class Fields extends BaseModel {

    @SerializedName("explorestartdate")
    @Expose
    private ExploreStartDate exploreStartDate;

    /**
     * The JSON key prefreetrialcount fills the field freelimit, and the setter lets callers swap
     * that wrapper after parsing.
     */
    @SerializedName("prefreetrialcount")
    @Expose
    private PreFreeTrialCount freelimit;

    public ExploreStartDate getExploreStartDate() {
        return exploreStartDate;
    }

    public PreFreeTrialCount getFreelimit() {
        return freelimit;
    }

    public void setFreelimit(PreFreeTrialCount freelimit) {
        this.freelimit = freelimit;
    }
}
