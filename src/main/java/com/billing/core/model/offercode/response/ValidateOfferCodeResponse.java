/*
 * Models the reply to an offer-code check: Gson fills the outer object from the JSON key "result"
 * into a nested ValidateOfferResult. The nested class also implements Parcelable so a result can
 * be passed between Android components. writeToParcel and the Parcel constructor must write and
 * read the same fields in the same order, since a Parcel carries no field names. Nullable boxed
 * fields go through writeValue/readValue, which record null, while the boolean flag and the
 * duration travel as raw ints.
 */
package com.billing.core.model.offercode.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOfferCodeResponse {

    @SerializedName("result")
    @Expose
    private ValidateOfferResult validateOfferResult;

    public ValidateOfferResult getValidateOfferResult() {
        return validateOfferResult;
    }

    public void setValidateOfferResult(ValidateOfferResult validateOfferResult) {
        this.validateOfferResult = validateOfferResult;
    }

    public static class ValidateOfferResult implements Parcelable {

        @SerializedName("pakageID")
        @Expose
        private String pakageID;
        @SerializedName("price")
        @Expose
        private Double price;
        @SerializedName("offerID")
        @Expose
        private Integer offerID;
        @SerializedName("offerCode")
        @Expose
        private String offerCode;
        @SerializedName("discountedPrice")
        @Expose
        private Double discountedPrice;
        /**
         * Primitive boolean; getFullDiscount boxes it, and setFullDiscount unboxes its argument,
         * so passing null there throws NullPointerException.
         */
        @SerializedName("fullDiscount")
        @Expose
        private boolean fullDiscount;
        @SerializedName("packageDuration")
        @Expose
        private Integer packageDuration;
        @SerializedName("durationType")
        @Expose
        private String durationType;

        /**
         * Reads fields in exactly the order writeToParcel wrote them; offerCode and durationType
         * use readString to match writeString. fullDiscount is decoded by comparing with 1, so any
         * other int reads as false.
         */
        protected ValidateOfferResult(Parcel in) {
            pakageID = (String) in.readValue(String.class.getClassLoader());
            price = (Double) in.readValue(Double.class.getClassLoader());
            offerID = (Integer) in.readValue(Integer.class.getClassLoader());
            offerCode = in.readString();
            discountedPrice = (Double) in.readValue(Double.class.getClassLoader());
            fullDiscount = in.readInt() == 1;
            // readInt is auto-boxed into the Integer field, so a result rebuilt from a Parcel
            // never has a null duration.
            packageDuration = in.readInt();
            durationType = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild instances and arrays from a
         * Parcel.
         */
        public static final Creator<ValidateOfferResult> CREATOR = new Creator<ValidateOfferResult>() {
            @Override
            public ValidateOfferResult createFromParcel(Parcel in) {
                return new ValidateOfferResult(in);
            }

            @Override
            public ValidateOfferResult[] newArray(int size) {
                return new ValidateOfferResult[size];
            }
        };

        public Double getDiscountedPrice() {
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

        public String getPakageID() {
            return pakageID;
        }

        public Double getPrice() {
            return price;
        }

        public void setDiscountedPrice(Double discountedPrice) {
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

        public void setPakageID(String pakageID) {
            this.pakageID = pakageID;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        /**
         * Gives Gson and callers a no-arg constructor that needs no Parcel.
         */
        public ValidateOfferResult() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(pakageID);
            dest.writeValue(price);
            dest.writeValue(offerID);
            dest.writeString(offerCode);
            dest.writeValue(discountedPrice);
            // Encodes true as 1 and false as 0, which the Parcel constructor reverses.
            dest.writeInt(fullDiscount ? 1 : 0);
            // writeInt unboxes packageDuration, so it must be set before the result is parcelled;
            // a null value throws NullPointerException here.
            dest.writeInt(packageDuration);
            dest.writeString(durationType);
        }
    }
}
