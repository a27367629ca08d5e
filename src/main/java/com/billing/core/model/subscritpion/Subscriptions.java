package com.billing.core.model.subscritpion;

/**
 * Reply of the plan list; handed to the caller as it parses.
 */
public class Subscriptions {
}
