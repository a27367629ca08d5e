package com.billing.core.model.createOrder.request;

/**
 * The "device" object of an order; no caller reads its fields.
 */
public class Device {
}
