/*
 * Holds a show URL, a showIndex string and an int isSeasonListing value, and can be written to and
 * rebuilt from a Parcel.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class AppIndex implements Parcelable {


    private String showurl;
    private String showIndex;
    /**
     * An int rather than a boolean; getIsSeasonListing returns it unchanged, so callers compare it
     * against numbers.
     */
    private int isSeasonListing;

    /**
     * Reads showIndex before showurl. That is the reverse of the field declarations but the same
     * order writeToParcel writes, and it keeps the two strings from swapping.
     */
    protected AppIndex(Parcel in) {
        showIndex = in.readString();
        showurl = in.readString();
        isSeasonListing = in.readInt();
    }

    public static final Creator<AppIndex> CREATOR = new Creator<AppIndex>() {
        @Override
        public AppIndex createFromParcel(Parcel in) {
            return new AppIndex(in);
        }

        @Override
        public AppIndex[] newArray(int size) {
            return new AppIndex[size];
        }
    };

    public int getIsSeasonListing() {
        return isSeasonListing;
    }

    public String getShowIndex() {
        return showIndex;
    }

    public String getShowurl() {
        return showurl;
    }

    public void setIsSeasonListing(int isSeasonListing) {
        this.isSeasonListing = isSeasonListing;
    }

    public void setShowIndex(String showIndex) {
        this.showIndex = showIndex;
    }

    public void setShowurl(String showurl) {
        this.showurl = showurl;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(showIndex);
        parcel.writeString(showurl);
        parcel.writeInt(isSeasonListing);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
