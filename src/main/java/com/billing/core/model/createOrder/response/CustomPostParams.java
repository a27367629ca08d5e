package com.billing.core.model.createOrder.response;

/**
 * The "customPostParams" object of a transaction; no caller reads its fields.
 */
public class CustomPostParams {
}
