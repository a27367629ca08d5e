/*
 * Gson-mapped description of an order. It groups device, platform and payment-method objects with
 * string fields for SKU, source, status, subscription, type, offer code and dates, and keeps the
 * dates as raw strings without parsing them.
 */
package com.billing.core.model.createOrder.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details {

    @SerializedName("device")
    @Expose
    private Device device;

    /**
     * The JSON key is paymentDetails, while the accessors are named getPaymentMethodDetails and
     * setPaymentMethodDetails; the annotation, not the field or accessor name, fixes the wire
     * name.
     */
    @SerializedName("paymentDetails")
    @Expose
    private PaymentMethodDetails paymentDetails;

    @SerializedName("platform")
    @Expose
    private Platform platform;
    /**
     * Maps the upper-case JSON key SKU; the annotation supplies the link because the field name
     * differs in case.
     */
    @SerializedName("SKU")
    @Expose
    private String sKU;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Created and updated dates stay plain strings, and no format is checked or parsed in this
     * class.
     */
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("offerCode")
    @Expose
    private String offerCode;

    public String getCreatedDate() {
        return createdDate;
    }

    public Device getDevice() {
        return device;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public PaymentMethodDetails getPaymentMethodDetails() {
        return paymentDetails;
    }

    public Platform getPlatform() {
        return platform;
    }

    public String getSKU() {
        return sKU;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setPaymentMethodDetails(PaymentMethodDetails paymentMethodDetails) {
        this.paymentDetails = paymentMethodDetails;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setSKU(String sKU) {
        this.sKU = sKU;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
