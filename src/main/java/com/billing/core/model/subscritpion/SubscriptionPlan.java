/*
 * Gson fills these private fields from a plan object by their serialized names, and each getter
 * returns its field as filled. Nothing here sets, checks or defaults a value, so any field whose
 * key is missing stays null.
 */
package com.billing.core.model.subscritpion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One plan of the plan list. The parts a plan may lack (banner, discount, preview, payment
 * options) are null when absent.
 */
public class SubscriptionPlan {

    @Expose
    @SerializedName("subscriptionId")
    private String subscriptionId;

    /**
     * The JSON key is SKU in capitals. The annotation, not the field name sKU, decides which key
     * fills this field, so renaming the field keeps the mapping only while the annotation stays.
     */
    @Expose
    @SerializedName("SKU")
    private String sKU;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Declared as Integer rather than int, so a missing packageDuration stays null instead of 0.
     * Unboxing the value from getPackageDuration then throws NullPointerException unless the
     * caller checks for null first.
     */
    @Expose
    @SerializedName("packageDuration")
    private Integer packageDuration;

    @Expose
    @SerializedName("durationType")
    private String durationType;

    @Expose
    @SerializedName("price")
    private Price price;

    @Expose
    @SerializedName("banner")
    private Banner banner;

    @Expose
    @SerializedName("discountModule")
    private DiscountModule discountModule;

    @Expose
    @SerializedName("previewModule")
    private PreviewModule previewModule;

    @Expose
    @SerializedName("paymentOptions")
    private PaymentOptions paymentOptions;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSKU() {
        return sKU;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPackageDuration() {
        return packageDuration;
    }

    public String getDurationType() {
        return durationType;
    }

    public Price getPrice() {
        return price;
    }

    public Banner getBanner() {
        return banner;
    }

    public DiscountModule getDiscountModule() {
        return discountModule;
    }

    public PreviewModule getPreviewModule() {
        return previewModule;
    }

    public PaymentOptions getPaymentOptions() {
        return paymentOptions;
    }
}
