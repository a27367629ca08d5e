/*
 * Detailed transaction record nested in an order result and mapped from JSON by Gson. It reuses
 * the request-side Device and Platform types. It nests offer code, payment detail and custom post
 * parameter objects alongside string identifiers, status, gateway and mode values. toString prints
 * the identifiers, dates, status, gateway name, device and platform, and leaves out
 * subscriptionType, mode, the pg fields, the offer-code validity flag and the three nested
 * objects.
 */
package com.billing.core.model.createOrder.response;

import com.billing.core.model.createOrder.request.Device;
import com.billing.core.model.createOrder.request.Platform;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails {

    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("externalTrxId")
    private String externalTrxId;
    @SerializedName("source")
    private String source;
    @SerializedName("updatedDate")
    private String updatedDate;
    @SerializedName("SKU")
    private String sKU;
    @SerializedName("subscriptionId")
    private String subscriptionId;
    @SerializedName("subscriptionType")
    private String subscriptionType;
    @SerializedName("type")
    private String type;
    @SerializedName("device")
    private Device device;
    @SerializedName("platform")
    private Platform platform;
    @SerializedName("status")
    private String status;
    @SerializedName("paymentGatewayName")
    private String paymentGatewayName;
    /**
     * The JSON key payuAuthRefId maps to the field payuID, so the accessor names do not match the
     * wire key.
     */
    @SerializedName("payuAuthRefId")
    private String payuID;
    @SerializedName("mode")
    private String mode;
    /**
     * Left null when the JSON has no offercodeInfo object, so code reading its amounts must check
     * for null first.
     */
    @Expose
    @SerializedName("offercodeInfo")
    private OffercodeInfo offercodeInfo;
    /**
     * This singular PaymentDetail holds currency, amount and subscription dates. It is a different
     * type from the gateway-only PaymentDetails held by TransactionResult.
     */
    @Expose
    @SerializedName("paymentDetails")
    private PaymentDetail paymentDetail;
    /**
     * Gson sets this primitive from the isOfferCodeValid key and leaves it false when the key is
     * absent.
     */
    @Expose
    @SerializedName("isOfferCodeValid")
    private boolean isOfferCodeValid;
    @SerializedName("pg_type")
    private String pgType;
    /**
     * The JSON key pg_success backs isPgSuccess and setPgSuccess, and a missing key reads as
     * false.
     */
    @SerializedName("pg_success")
    private boolean pg_success;
    @Expose
    @SerializedName("customPostParams")
    private CustomPostParams customPostParams;

    public String getCreatedDate() {
        return createdDate;
    }

    public CustomPostParams getCustomPostParams() {
        return customPostParams;
    }

    public Device getDevice() {
        return device;
    }

    public String getExternalTrxId() {
        return externalTrxId;
    }

    public String getMode() {
        return mode;
    }

    public OffercodeInfo getOffercodeInfo() {
        return offercodeInfo;
    }

    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    public String getPaymentGatewayName() {
        return paymentGatewayName;
    }

    public String getPayuID() {
        return payuID;
    }

    public String getPgType() {
        return pgType;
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

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isOfferCodeValid() {
        return isOfferCodeValid;
    }

    public boolean isPgSuccess() {
        return pg_success;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomPostParams(CustomPostParams customPostParams) {
        this.customPostParams = customPostParams;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setExternalTrxId(String externalTrxId) {
        this.externalTrxId = externalTrxId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOfferCodeValid(boolean offerCodeValid) {
        isOfferCodeValid = offerCodeValid;
    }

    public void setOffercodeInfo(OffercodeInfo offercodeInfo) {
        this.offercodeInfo = offercodeInfo;
    }

    public void setPaymentGatewayName(String paymentGatewayName) {
        this.paymentGatewayName = paymentGatewayName;
    }

    public void setPayuID(String payuID) {
        this.payuID = payuID;
    }

    public void setPgSuccess(boolean pg_success) {
        this.pg_success = pg_success;
    }

    public void setPgType(String pgType) {
        this.pgType = pgType;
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

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Labels payuID as payUID in the output. It omits subscriptionType, mode, pgType, pg_success,
     * the offer-code validity flag and the nested offer, payment detail and custom post parameter
     * objects. Device and platform print through their own toString.
     */
    @Override
    public String toString() {
        return "TransactionDetails{" +
                "createdDate='" + createdDate + '\'' +
                ", externalTrxId='" + externalTrxId + '\'' +
                ", source='" + source + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", sKU='" + sKU + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", type='" + type + '\'' +
                ", device=" + device +
                ", platform=" + platform +
                ", status='" + status + '\'' +
                ", paymentGatewayName='" + paymentGatewayName + '\'' +
                ", payUID='" + payuID + '\'' +
                '}';
    }
}
