/*
 * Request body for cancelling a purchase transaction. Gson serialises its single id field under
 * the JSON key purchaseTrxId.
 */
package com.billing.core.model.cancel;

import com.google.gson.annotations.SerializedName;

public class CancelPurchaseTrxReqModel {
    @SerializedName("purchaseTrxId")
    private String mPurchaseTrxId;

    public CancelPurchaseTrxReqModel(String purchaseTrxId) {
        mPurchaseTrxId = purchaseTrxId;
    }

    public String getPurchaseTrxId() {
        return mPurchaseTrxId;
    }

    public void setPurchaseTrxId(String purchaseTrxId) {
        mPurchaseTrxId = purchaseTrxId;
    }
}
