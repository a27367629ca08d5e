/*
 * Carries a text string and a position string, which Gson fills from the text and position keys,
 * and parcels them as two strings. The constructor reads text then position, exactly as
 * writeToParcel writes them. Changing one side alone would swap the two values on the way back.
 * Position stays a string, and neither value is checked or parsed here.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShowsObject implements Parcelable {

    @SerializedName("text")
    private String mText;

    @SerializedName("position")
    private String mPosition;

    protected ShowsObject(Parcel in) {
        mText = in.readString();
        mPosition = in.readString();
    }

    public static final Creator<ShowsObject> CREATOR = new Creator<ShowsObject>() {
        @Override
        public ShowsObject createFromParcel(Parcel in) {
            return new ShowsObject(in);
        }

        @Override
        public ShowsObject[] newArray(int size) {
            return new ShowsObject[size];
        }
    };

    public String getPosition() {
        return mPosition;
    }

    public String getText() {
        return mText;
    }

    public void setPosition(String position) {
        mPosition = position;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeString(mPosition);
    }
}
