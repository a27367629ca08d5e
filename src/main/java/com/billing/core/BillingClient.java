package com.billing.core;

/**
 * Needs BillingManager's component set first; while it is null, construction throws
 * NullPointerException.
 */
public class BillingClient {

    public BillingClient() {
        BillingManager.getInstance().getComponent().onClientReady(this);
    }

}
