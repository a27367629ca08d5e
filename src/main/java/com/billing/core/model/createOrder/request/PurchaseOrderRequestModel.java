package com.billing.core.model.createOrder.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the create-order and promo-complete-order calls: the order details (plan, SKU, device, platform).
 */
public class PurchaseOrderRequestModel {

    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }
}
