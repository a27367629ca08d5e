package com.billing.core.model.transactions;

import com.billing.core.model.createOrder.response.TransactionResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the transaction list; handed to the caller as it parses. Each entry has the shape of an
 * order's result; results stays null when the reply has no list.
 */
public class Transaction {

    @Expose
    @SerializedName("results")
    private List<TransactionResult> results = null;

    public List<TransactionResult> getResults() {
        return results;
    }
}
