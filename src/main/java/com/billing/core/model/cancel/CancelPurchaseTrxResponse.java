/*
 * Gson-mapped response to a purchase cancellation, carrying the transaction id and a status string
 * read from the purchaseTrxId and status keys.
 */
package com.billing.core.model.cancel;

import com.google.gson.annotations.SerializedName;

public class CancelPurchaseTrxResponse {
    @SerializedName("purchaseTrxId")
    private String mPurchaseTrxId;
    @SerializedName("status")
    private String mStatus;

    public String getPurchaseTrxId() {
        return mPurchaseTrxId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setPurchaseTrxId(String purchaseTrxId) {
        mPurchaseTrxId = purchaseTrxId;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
