package com.billing.core.model.offercode.request;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Both fields are null until set; the setters accept any value, including null.
 */
public class ValidateOfferCodeDetails{

    @c_2("offerCode")
    @a
    private String offerCode;
    @c_2("subscriptionId")
    @a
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
