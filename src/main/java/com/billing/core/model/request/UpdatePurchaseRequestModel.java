package com.billing.core.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the order update call: the store receipt details (receiptId, amazonUserId, ...).
 */
public class UpdatePurchaseRequestModel {

    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }
}
