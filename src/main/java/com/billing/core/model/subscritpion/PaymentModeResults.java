/*
 * Groups one set of PaymentMode entries with their PromoCodeDetails and a list of strings from the
 * "pgs" key, all read by Gson. Each list starts null, so a reply that omits a key leaves its
 * getter returning null rather than an empty list, and callers need a null check before iterating.
 */
package com.billing.core.model.subscritpion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeResults {

    @Expose
    @SerializedName("paymentModes")
    private List<PaymentMode> paymentModes = null;

    @Expose
    @SerializedName("promoCodeDetails")
    private PromoCodeDetails promoCodeDetails;

    @Expose
    @SerializedName("pgs")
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
