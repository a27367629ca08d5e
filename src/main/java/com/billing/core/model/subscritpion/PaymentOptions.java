/*
 * Pairs two PaymentInfo groups, one under the "recurring" key and one under "nonrecurring", read
 * from JSON by Gson and passed between Android components as a Parcelable; either side may be
 * null.
 */
package com.billing.core.model.subscritpion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOptions implements Parcelable {
    @Expose
    @SerializedName("recurring")
    private PaymentInfo recurring;
    @Expose
    @SerializedName("nonrecurring")
    private PaymentInfo nonrecurring;

    public PaymentOptions() {

    }

    /**
     * Reads recurring then nonrecurring, the order writeToParcel writes them; readValue returns
     * null for a side that was null when written.
     */
    protected PaymentOptions(Parcel in) {
        recurring = (PaymentInfo) in.readValue(PaymentInfo.class.getClassLoader());
        nonrecurring = (PaymentInfo) in.readValue(PaymentInfo.class.getClassLoader());
    }

    public static final Creator<PaymentOptions> CREATOR = new Creator<PaymentOptions>() {
        @Override
        public PaymentOptions createFromParcel(Parcel in) {
            return new PaymentOptions(in);
        }

        @Override
        public PaymentOptions[] newArray(int size) {
            return new PaymentOptions[size];
        }
    };

    public PaymentInfo getNonrecurring() {
        return nonrecurring;
    }

    public PaymentInfo getRecurring() {
        return recurring;
    }

    public void setNonrecurring(PaymentInfo nonrecurring) {
        this.nonrecurring = nonrecurring;
    }

    public void setRecurring(PaymentInfo recurring) {
        this.recurring = recurring;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue sees that PaymentInfo is Parcelable and writes its class name before its
        // fields, which is why the reader passes PaymentInfo's class loader to find it again.
        dest.writeValue(recurring);
        dest.writeValue(nonrecurring);
    }
}
