/*
 * Top-level Gson target for the payment-mode reply: the JSON array under "results" becomes a list
 * of PaymentModeResults, left null when the key is absent.
 */
package com.billing.core.model.subscritpion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeResponse {

    @Expose
    @SerializedName("results")
    private List<PaymentModeResults> results = null;

    public List<PaymentModeResults> getResults() {
        return results;
    }

    public void setResults(List<PaymentModeResults> results) {
        this.results = results;
    }

}
