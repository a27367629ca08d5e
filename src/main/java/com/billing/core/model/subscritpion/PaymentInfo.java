/*
 * Groups a plan description string with a list of PaymentMethod entries, filled from JSON by Gson
 * and passed between Android components as a Parcelable. planInfo goes through
 * writeValue/readValue so null survives, and the list is written with writeTypedList and rebuilt
 * through PaymentMethod.CREATOR, so read and write order must stay matched.
 */
package com.billing.core.model.subscritpion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentInfo implements Parcelable {
    @Expose
    @SerializedName("plan_info")
    private String planInfo;

    /**
     * Starts as an empty list, so a freshly built object returns a list here; Gson replaces it
     * when the key is present, and setPaymentList can still store null.
     */
    @Expose
    @SerializedName("payment_list")
    private List<PaymentMethod> paymentList = new ArrayList<>();

    public PaymentInfo() {

    }

    protected PaymentInfo(Parcel in) {
        planInfo = (String) in.readValue(String.class.getClassLoader());
        paymentList = in.createTypedArrayList(PaymentMethod.CREATOR);
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    public List<PaymentMethod> getPaymentList() {
        return paymentList;
    }

    public String getPlanInfo() {
        return planInfo;
    }

    public void setPaymentList(List<PaymentMethod> paymentList) {
        this.paymentList = paymentList;
    }

    public void setPlanInfo(String planInfo) {
        this.planInfo = planInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(planInfo);
        dest.writeTypedList(paymentList);
    }
}
