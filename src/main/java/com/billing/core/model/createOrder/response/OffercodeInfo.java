/*
 * Offer code details returned with an order, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle fields in the
 * same order: five strings, then two doubles, then the full-discount flag as one byte. CREATOR
 * rebuilds instances through the protected constructor.
 */
package com.billing.core.model.createOrder.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffercodeInfo implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel the class; newArray only allocates an
     * empty array of the requested size.
     */
    public final static Parcelable.Creator<OffercodeInfo> CREATOR = new Creator<OffercodeInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OffercodeInfo createFromParcel(Parcel in) {
            return new OffercodeInfo(in);
        }

        public OffercodeInfo[] newArray(int size) {
            return (new OffercodeInfo[size]);
        }

    };
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("campaignid")
    @Expose
    private String campaignid;
    @SerializedName("campaignname")
    @Expose
    private String campaignname;

    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("offerCode")
    @Expose
    private String offerCode;
    @SerializedName("actualAmount")
    @Expose
    private double actualAmount;
    /**
     * Gson matches the key totalAMount exactly as written, with its capital M, so a key spelled
     * otherwise leaves this at 0.0.
     */
    @SerializedName("totalAMount")
    @Expose
    private double totalAMount;
    @SerializedName("fullDiscount")
    @Expose
    private boolean fullDiscount;

    /**
     * Reads values in exactly the order writeToParcel wrote them; swapping two reads would put one
     * field's value into another without any error.
     */
    protected OffercodeInfo(Parcel in) {
        this.code = (String) in.readValue(String.class.getClassLoader());
        this.campaignid = (String) in.readValue(Integer.class.getClassLoader());
        this.campaignname = (String) in.readValue(String.class.getClassLoader());
        this.discount = (String) in.readValue(String.class.getClassLoader());
        this.offerCode = (String) in.readValue(String.class.getClassLoader());
        // writeValue stored the double boxed, so readValue returns a Double and the cast unboxes
        // it.
        this.actualAmount = (double) in.readValue(Double.class.getClassLoader());
        this.totalAMount = (double) in.readValue(Double.class.getClassLoader());
        // The flag was written as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        this.fullDiscount = in.readByte() != 0;
    }

    public OffercodeInfo() {
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public String getCampaignid() {
        return campaignid;
    }

    public String getCampaignname() {
        return campaignname;
    }

    public String getCode() {
        return code;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public double getTotalAMount() {
        return totalAMount;
    }

    public boolean isFullDiscount() {
        return fullDiscount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setCampaignid(String campaignid) {
        this.campaignid = campaignid;
    }

    public void setCampaignname(String campaignname) {
        this.campaignname = campaignname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFullDiscount(boolean fullDiscount) {
        this.fullDiscount = fullDiscount;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setTotalAMount(double totalAMount) {
        this.totalAMount = totalAMount;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(campaignid);
        dest.writeValue(campaignname);
        dest.writeValue(discount);
        dest.writeValue(offerCode);
        dest.writeValue(actualAmount);
        dest.writeValue(totalAMount);
        dest.writeByte((byte) (fullDiscount ? 1 : 0));
    }

}
