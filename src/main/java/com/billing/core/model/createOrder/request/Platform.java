package com.billing.core.model.createOrder.request;

/**
 * The "platform" object of an order; no caller reads its fields.
 */
public class Platform {
}
