package com.billing.core.model.offercode.request;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Wraps a single details object, which is null until set.
 */
public class ValidateOfferCodeRequest{

    @c_2("details")
    @a
    private ValidateOfferCodeDetails details;

    public ValidateOfferCodeDetails getDetails(){
        return details;
    }

    public void setDetails(ValidateOfferCodeDetails details){
        this.details=details;
    }
}
