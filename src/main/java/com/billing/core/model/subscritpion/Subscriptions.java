package com.billing.core.model.subscritpion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the plan list; handed to the caller as it parses. results stays null when the reply has
 * no list.
 */
public class Subscriptions {

    @Expose
    @SerializedName("results")
    private List<SubscriptionPlan> results = null;

    public List<SubscriptionPlan> getResults() {
        return results;
    }
}
