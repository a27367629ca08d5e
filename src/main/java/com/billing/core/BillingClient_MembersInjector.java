package com.billing.core;

import d.a;

/**
 * Has no members of its own; it only declares a for BillingClient.
 */
public final class BillingClient_MembersInjector implements a<BillingClient> {
}
