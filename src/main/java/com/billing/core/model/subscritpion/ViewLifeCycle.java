package com.billing.core.model.subscritpion;

/**
 * The "ViewLifecycle" object of a payment detail; no caller reads its fields.
 */
public class ViewLifeCycle {
}
