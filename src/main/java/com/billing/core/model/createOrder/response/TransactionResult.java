/*
 * Order result holding the order id, the user id, a gateway-only PaymentDetails and the full
 * TransactionDetails, mapped by Gson from the result key. It is Parcelable, but the parcel holds
 * only the two ids as strings, so an instance rebuilt through CREATOR has null paymentDetails and
 * details.
 */
package com.billing.core.model.createOrder.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionResult implements Parcelable {

    /**
     * Android finds this static field by name to rebuild instances through the protected Parcel
     * constructor.
     */
    public final static Parcelable.Creator<TransactionResult> CREATOR = new Creator<TransactionResult>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TransactionResult createFromParcel(Parcel in) {
            return new TransactionResult(in);
        }

        public TransactionResult[] newArray(int size) {
            return (new TransactionResult[size]);
        }

    };
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @Expose
    @SerializedName("paymentDetails")
    private PaymentDetails paymentDetails;
    @SerializedName("details")
    @Expose
    private TransactionDetails details;

    /**
     * Reads orderId and then userId, the same order in which writeToParcel writes them; swapping
     * the two reads would exchange the ids.
     */
    protected TransactionResult(Parcel in) {
        this.orderId = ((String) in.readString());
        this.userId = ((String) in.readString());
    }

    public TransactionDetails getDetails() {
        return details;
    }

    public String getOrderId() {
        return orderId;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public String getUserId() {
        return userId;
    }

    public void setDetails(TransactionDetails details) {
        this.details = details;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(userId);
    }

}
