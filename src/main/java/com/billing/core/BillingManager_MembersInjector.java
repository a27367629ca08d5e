package com.billing.core;

import d.a;

/**
 * Has no members of its own; it only declares a for BillingManager.
 */
public final class BillingManager_MembersInjector implements a<BillingManager> {
}
