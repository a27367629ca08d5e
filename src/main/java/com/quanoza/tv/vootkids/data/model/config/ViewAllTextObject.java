/*
 * Parcelable model for a text, a position and a tab id, each mapped from its JSON key by
 * @SerializedName. writeToParcel writes tabId, text and position, and the Parcel constructor reads
 * them back in the same order. CREATOR relies on that order to rebuild an instance.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ViewAllTextObject implements Parcelable {
    @SerializedName("text")
    private String mText;
    @SerializedName("position")
    private String mPosition;
    @SerializedName("tabId")
    private String tabId;

    /**
     * Reads must follow the write order in writeToParcel: tabId, then text, then position.
     * Swapping two reads would put a value into the wrong field.
     */
    protected ViewAllTextObject(Parcel in) {
        tabId = in.readString();
        mText = in.readString();
        mPosition = in.readString();
    }

    /**
     * Position stays a string exactly as received; nothing here parses it as a number.
     */
    public String getPosition() {
        return mPosition;
    }

    public String getTabId() {
        return tabId;
    }

    public String getText() {
        return mText;
    }

    public void setPosition(String pos) {
        this.mPosition = pos;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setText(String txt) {
        this.mText = txt;
    }

    public static final Creator<ViewAllTextObject> CREATOR = new Creator<ViewAllTextObject>() {
        @Override
        public ViewAllTextObject createFromParcel(Parcel in) {
            return new ViewAllTextObject(in);
        }

        @Override
        public ViewAllTextObject[] newArray(int size) {
            return new ViewAllTextObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused; this write order is the contract that the Parcel constructor
     * reads against.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tabId);
        parcel.writeString(mText);
        parcel.writeString(mPosition);
    }
}
