/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so every instance round-trips as an empty object. A new field must be written in writeToParcel
 * and read back in the constructor in the same order.
 */
package com.billing.core.model.subscritpion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of "payment_list"; no caller reads its fields, so it parcels nothing.
 */
public class PaymentMethod implements Parcelable {

    public PaymentMethod() {
    }

    protected PaymentMethod(Parcel in) {
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
