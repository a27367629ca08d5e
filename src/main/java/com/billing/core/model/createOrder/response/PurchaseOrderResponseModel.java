/*
 * Top-level Gson wrapper for an order response; its only content is the TransactionResult under
 * the JSON key result.
 */
package com.billing.core.model.createOrder.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseOrderResponseModel {

    @SerializedName("result")
    @Expose
    private TransactionResult result;

    public TransactionResult getResult() {
        return result;
    }

    public void setResult(TransactionResult result) {
        this.result = result;
    }
}
