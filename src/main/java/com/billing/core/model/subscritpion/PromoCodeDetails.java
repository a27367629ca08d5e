package com.billing.core.model.subscritpion;

/**
 * The "promoCodeDetails" object of the payment modes; no caller reads its fields.
 */
public class PromoCodeDetails {
}
