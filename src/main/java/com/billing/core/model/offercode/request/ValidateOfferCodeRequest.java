/*
 * Wraps a ValidateOfferCodeDetails under the JSON key "details", so the serialized body nests the
 * code and subscription id one level down.
 */
package com.billing.core.model.offercode.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOfferCodeRequest{

    @SerializedName("details")
    @Expose
    private ValidateOfferCodeDetails details;

    public ValidateOfferCodeDetails getDetails(){
        return details;
    }

    public void setDetails(ValidateOfferCodeDetails details){
        this.details=details;
    }
}
