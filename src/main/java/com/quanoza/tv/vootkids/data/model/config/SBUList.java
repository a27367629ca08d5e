/*
 * Holds one entry made of an id, an image URL and a label. The constructor and writeToParcel both
 * parcel them as three strings in the order id, image URL, label.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SBUList implements Parcelable {

    private String sbuId;

    private String imgURL;

    private String sbuLabel;

    /**
     * Reads must follow writeToParcel's order. Reading imgURL first, for example, would give each
     * field its neighbour's value.
     */
    protected SBUList(Parcel in) {
        sbuId = in.readString();
        imgURL = in.readString();
        sbuLabel = in.readString();
    }

    public static final Creator<SBUList> CREATOR = new Creator<SBUList>() {
        @Override
        public SBUList createFromParcel(Parcel in) {
            return new SBUList(in);
        }

        @Override
        public SBUList[] newArray(int size) {
            return new SBUList[size];
        }
    };

    public String getImgURL() {
        return imgURL;
    }

    public String getSbuId() {
        return sbuId;
    }

    public String getSbuLabel() {
        return sbuLabel;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setSbuId(String sbuId) {
        this.sbuId = sbuId;
    }

    public void setSbuLabel(String sbuLabel) {
        this.sbuLabel = sbuLabel;
    }

    @Override
    public String toString() {
        // Prints the id and label only; the image URL does not appear. Null fields print as
        // "null".
        return "ClassPojo [sbuId = " + sbuId + ", sbuLabel = " + sbuLabel + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sbuId);
        dest.writeString(imgURL);
        dest.writeString(sbuLabel);
    }
}
