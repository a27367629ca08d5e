/*
 * Callback interface through which a ready BillingClient is handed to the caller.
 */
package com.billing.core.callback;

import com.billing.core.BillingClient;

public interface BillingClientCallback {
    public void onClientReady(BillingClient billingClient);
}
