package com.billing.core.model.subscritpion;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

import java.util.List;

/**
 * results stays null, not empty, until set, so callers must check for null.
 */
public class PaymentModeResponse {

    @a
    @c_2("results")
    private List<PaymentModeResults> results = null;

    public List<PaymentModeResults> getResults() {
        return results;
    }

    public void setResults(List<PaymentModeResults> results) {
        this.results = results;
    }

}
