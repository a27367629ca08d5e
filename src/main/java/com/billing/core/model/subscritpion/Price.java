/*
 * Holds an amount with its currency code, currency sign, country id and an optional original
 * amount, read by Gson and passed between Android components as a Parcelable. The Parcel
 * constructor reads amount, currency, currencySign, mOriginalAmount and countryId in the order
 * writeToParcel writes them. Because every field goes through writeValue/readValue, the primitive
 * amount and countryId are boxed on write and cast back to Double and Integer on read.
 */
package com.billing.core.model.subscritpion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price implements Parcelable {

    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("countryId")
    private int countryId;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("currencySign")
    private String currencySign;

    @SerializedName("originalAmount")
    private Double mOriginalAmount;

    public Price() {

    }

    protected Price(Parcel in) {
        // Casting readValue's result to Double and unboxing it into the primitive works because
        // writeToParcel always writes a non-null boxed amount.
        amount = (Double) in.readValue(Double.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        currencySign = (String) in.readValue(String.class.getClassLoader());
        mOriginalAmount = (Double) in.readValue(Double.class.getClassLoader());
        // Read last to match its last position in writeToParcel.
        countryId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public Double getOriginalAmount() {
        return mOriginalAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setOriginalAmount(Double originalAmount) {
        this.mOriginalAmount = originalAmount;
    }

    @Override
    public String toString() {
        return "Price{"
                + "amount=" + amount
                + ", countryId=" + countryId
                + ", currency='" + currency + '\''
                + ", currencySign='" + currencySign + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(amount);
        dest.writeValue(currency);
        dest.writeValue(currencySign);
        dest.writeValue(mOriginalAmount);
        dest.writeValue(countryId);
    }
}
