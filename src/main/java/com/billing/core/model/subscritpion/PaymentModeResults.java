package com.billing.core.model.subscritpion;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

import java.util.List;

/**
 * Both lists start as null rather than empty, and promoCodeDetails is null until set.
 */
public class PaymentModeResults {

    @a
    @c_2("paymentModes")
    private List<PaymentMode> paymentModes = null;

    @a
    @c_2("promoCodeDetails")
    private PromoCodeDetails promoCodeDetails;

    @a
    @c_2("pgs")
    private List<String> pgs = null;

    public List<PaymentMode> getPaymentModes() {
        return paymentModes;
    }

    public List<String> getPgs() {
        return pgs;
    }

    public PromoCodeDetails getPromoCodeDetails() {
        return promoCodeDetails;
    }

    public void setPaymentModes(List<PaymentMode> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setPgs(List<String> pgs) {
        this.pgs = pgs;
    }

    public void setPromoCodeDetails(PromoCodeDetails promoCodeDetails) {
        this.promoCodeDetails = promoCodeDetails;
    }
}
