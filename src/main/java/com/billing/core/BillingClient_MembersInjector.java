package com.billing.core;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only declares MembersInjector for BillingClient.
 */
public final class BillingClient_MembersInjector implements MembersInjector<BillingClient> {

    @Override
    public void injectMembers(BillingClient instance) {
    }
}
