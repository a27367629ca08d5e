/*
 * Describes the outcome of an offer-code check with the same JSON keys as the nested
 * ValidateOfferCodeResponse.ValidateOfferResult, but reads pakageID, price and discountedPrice as
 * Integer instead of String and Double, and is not Parcelable. Which of the two a caller gets
 * depends on the type it hands to Gson. Every field is boxed, so any key missing from the JSON
 * stays null, and nothing here checks that discountedPrice is below price or that fullDiscount
 * agrees with them.
 */
package com.billing.core.model.offercode.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOfferResult {

    @SerializedName("pakageID")
    @Expose
    private Integer pakageID;

    /**
     * Integer, so Gson throws JsonSyntaxException when the payload holds a fractional price such
     * as 9.5.
     */
    @SerializedName("price")
    @Expose
    private Integer price;

    @SerializedName("offerID")
    @Expose
    private Integer offerID;

    @SerializedName("offerCode")
    @Expose
    private String offerCode;

    @SerializedName("discountedPrice")
    @Expose
    private Integer discountedPrice;

    @SerializedName("fullDiscount")
    @Expose
    private Boolean fullDiscount;

    @SerializedName("packageDuration")
    @Expose
    private Integer packageDuration;

    @SerializedName("durationType")
    @Expose
    private String durationType;

    public Integer getDiscountedPrice() {
        return discountedPrice;
    }

    public String getDurationType() {
        return durationType;
    }

    public Boolean getFullDiscount() {
        return fullDiscount;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public Integer getOfferID() {
        return offerID;
    }

    public Integer getPackageDuration() {
        return packageDuration;
    }

    public Integer getPakageID() {
        return pakageID;
    }

    public Integer getPrice() {
        return price;
    }

    public void setDiscountedPrice(Integer discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public void setFullDiscount(Boolean fullDiscount) {
        this.fullDiscount = fullDiscount;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setOfferID(Integer offerID) {
        this.offerID = offerID;
    }

    public void setPackageDuration(Integer packageDuration) {
        this.packageDuration = packageDuration;
    }

    public void setPakageID(Integer pakageID) {
        this.pakageID = pakageID;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
