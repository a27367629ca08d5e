package com.billing.core.model.offercode.response;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * Every field is boxed, so any of them may be null. Prices are Integer here, not Double as in the
 * nested result type.
 */
public class ValidateOfferResult {

    @c_2("pakageID")
    @a
    private Integer pakageID;

    @c_2("price")
    @a
    private Integer price;

    @c_2("offerID")
    @a
    private Integer offerID;

    @c_2("offerCode")
    @a
    private String offerCode;

    @c_2("discountedPrice")
    @a
    private Integer discountedPrice;

    @c_2("fullDiscount")
    @a
    private Boolean fullDiscount;

    @c_2("packageDuration")
    @a
    private Integer packageDuration;

    @c_2("durationType")
    @a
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

    /**
     * Integer here, while the nested result type keeps this id as a String.
     */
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
