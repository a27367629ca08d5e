package com.billing.core.model.createOrder.request;

/**
 * Body of the create-order and promo-complete-order calls.
 */
public class PurchaseOrderRequestModel {
}
