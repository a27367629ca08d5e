package com.billing.core.model.transactions;

/**
 * Reply of the transaction list; handed to the caller as it parses.
 */
public class Transaction {
}
