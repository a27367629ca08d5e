/*
 * Carries a text string and a position string, which Gson fills from the text and position keys.
 * The object moves between Android components as a Parcelable. The Parcel constructor reads mText
 * then mPosition, the same order writeToParcel writes them, so the two must change together.
 * Position stays a string, and nothing here parses it into a number.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoviesObject implements Parcelable {

    @SerializedName("text")
    private String mText;

    @SerializedName("position")
    private String mPosition;

    protected MoviesObject(Parcel in) {
        mText = in.readString();
        mPosition = in.readString();
    }

    public static final Creator<MoviesObject> CREATOR = new Creator<MoviesObject>() {
        @Override
        public MoviesObject createFromParcel(Parcel in) {
            return new MoviesObject(in);
        }

        @Override
        public MoviesObject[] newArray(int size) {
            return new MoviesObject[size];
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
