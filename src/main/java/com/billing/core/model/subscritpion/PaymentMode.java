/*
 * Describes one payment option (code, display name, type, gateway, priority, supported versions
 * and a free-trial flag) as read from JSON by Gson and passed between Android components as a
 * Parcelable. Each scalar field is boxed and parcelled with writeValue, so null survives a round
 * trip; versions goes through writeList and comes back as a list.
 */
package com.billing.core.model.subscritpion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentMode implements Parcelable
{
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("priorityOrder")
    private Integer priorityOrder;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Starts null, so a Gson-built object whose JSON lacks a versions key returns null from
     * getVersions.
     */
    @Expose
    @SerializedName("versions")
    private List<String> versions = null;

    @Expose
    @SerializedName("freeTrial")
    private Boolean freeTrial;

    @Expose
    @SerializedName("paymentGateway")
    private String paymentGateway;

    public PaymentMode() {

    }

    /**
     * Reads in the same order writeToParcel writes: code, priorityOrder, name, type, versions,
     * freeTrial, paymentGateway; reordering either side shifts every later field.
     */
    protected PaymentMode(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.priorityOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.type = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        this.versions = new ArrayList<>();
        // A versions list written as null comes back as this empty list, since readList adds
        // nothing for a negative count.
        in.readList(this.versions, (java.lang.String.class.getClassLoader()));
        this.freeTrial = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.paymentGateway = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild PaymentMode instances and arrays from a Parcel.
     */
    public static final Creator<PaymentMode> CREATOR = new Creator<PaymentMode>() {
        @Override
        public PaymentMode createFromParcel(Parcel in) {
            return new PaymentMode(in);
        }

        @Override
        public PaymentMode[] newArray(int size) {
            return new PaymentMode[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        return (obj instanceof PaymentMode) && (((PaymentMode)obj).getType().equals(this.code));
    }

    @Override
    public int hashCode() {
        // Uses code alone, so code must be non-null before an instance is hashed, for example as a
        // HashSet element.
        return code.hashCode();
    }

    public String getCode() {
        return code;
    }

    public Boolean getFreeTrial() {
        return freeTrial;
    }

    public String getName() {
        return name;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public Integer getPriorityOrder() {
        return priorityOrder;
    }

    public String getType() {
        return type;
    }

    public List<String> getVersions() {
        return versions;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFreeTrial(Boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPriorityOrder(Integer priorityOrder) {
        this.priorityOrder = priorityOrder;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersions(List<String> versions) {
        this.versions = versions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets the matching readValue calls return
        // null or the boxed Integer and Boolean.
        dest.writeValue(code);
        dest.writeValue(priorityOrder);
        dest.writeValue(name);
        dest.writeValue(type);
        dest.writeList(versions);
        dest.writeValue(freeTrial);
        dest.writeValue(paymentGateway);
    }
}
