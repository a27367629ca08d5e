package com.billing.core;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only declares MembersInjector for BillingManager.
 */
public final class BillingManager_MembersInjector implements MembersInjector<BillingManager> {

    @Override
    public void injectMembers(BillingManager instance) {
    }
}
