package com.quanoza.tv.vootkids.events.payload

/**
 * Subscription status posted on the bus; BaseActivity acts on "new" and "expired".
 */
class SubscriptionEvent(val status: String?)
