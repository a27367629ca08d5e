/*
 * Gson-mapped payment choice for an order: payment mode code, pg value, promo code id and an
 * isSiSupported value.
 */
package com.billing.core.model.createOrder.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodDetails {

    @SerializedName("paymentModeCode")
    @Expose
    private String paymentModeCode;
    @SerializedName("pg")
    @Expose
    private String pg;

    @SerializedName("promoCodeId")
    @Expose
    private String promoCodeId;

    /**
     * Boxed Integer rather than a primitive, so it can stay null; Gson's default settings then
     * leave it out of the JSON instead of sending 0.
     */
    @SerializedName("isSiSupported")
    @Expose
    private Integer isSiSupported;

    public Integer getIsSiSupported() {
        return isSiSupported;
    }

    public String getPaymentModeCode() {
        return paymentModeCode;
    }


    public String getPg() {
        return pg;
    }


    public String getPromoCodeId() {
        return promoCodeId;
    }

    public void setIsSiSupported(Integer isSiSupported) {
        this.isSiSupported = isSiSupported;
    }

    public void setPaymentModeCode(String paymentModeCode) {
        this.paymentModeCode = paymentModeCode;
    }


    public void setPg(String pg) {
        this.pg = pg;
    }

    public void setPromoCodeId(String promoCodeId) {
        this.promoCodeId = promoCodeId;
    }


}
