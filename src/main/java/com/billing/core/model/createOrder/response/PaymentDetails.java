/*
 * Parcelable holder for one gateway string, which Gson parses from the gateway key; the parcel
 * holds only that value.
 */
package com.billing.core.model.createOrder.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails implements Parcelable {

    public final static Parcelable.Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PaymentDetails createFromParcel(Parcel in) {
            return new PaymentDetails(in);
        }

        public PaymentDetails[] newArray(int size) {
            return (new PaymentDetails[size]);
        }

    };
    @SerializedName("gateway")
    @Expose
    private String gateway;

    /**
     * Reads the one value that writeToParcel writes. Adding a field needs a matching write and
     * read in the same position.
     */
    protected PaymentDetails(Parcel in) {
        this.gateway = (String) in.readValue(String.class.getClassLoader());
    }

    public PaymentDetails() {
    }

    /**
     * The accessors are named paymentmode but read and write the gateway field, so the JSON key
     * stays gateway.
     */
    public String getPaymentmode() {
        return gateway;
    }

    public void setPaymentmode(String paymentmode) {
        this.gateway = paymentmode;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(gateway);
    }

}
