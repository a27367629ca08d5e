package com.billing.core.model.request;

/**
 * Body of the order update call.
 */
public class UpdatePurchaseRequestModel {
}
