/*
 * Payload for an offer-code check, pairing the entered code with a subscription id; Gson writes
 * both under the same names as the fields.
 */
package com.billing.core.model.offercode.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOfferCodeDetails{

    @SerializedName("offerCode")
    @Expose
    private String offerCode;
    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;

    public String getOfferCode(){
        return offerCode;
    }

    public String getSubscriptionId(){
        return subscriptionId;
    }

    public void setOfferCode(String offerCode){
        this.offerCode=offerCode;
    }

    public void setSubscriptionId(String subscriptionId){
        this.subscriptionId=subscriptionId;
    }
}
