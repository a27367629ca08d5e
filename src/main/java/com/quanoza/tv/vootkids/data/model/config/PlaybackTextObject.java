/*
 * Pairs a content type with a text string, both filled by Gson from the contentType and text keys,
 * and passes them across Android components as a Parcelable. Reading and writing both go content
 * type first, then text. Changing the order on one side only would put the text into the content
 * type. Either string may be null, and the Parcel string calls carry null through.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlaybackTextObject implements Parcelable {

    @SerializedName("contentType")
    private String mContentType;

    @SerializedName("text")
    private String mText;

    protected PlaybackTextObject(Parcel in) {
        mContentType = in.readString();
        mText = in.readString();
    }

    public static final Creator<PlaybackTextObject> CREATOR = new Creator<PlaybackTextObject>() {
        @Override
        public PlaybackTextObject createFromParcel(Parcel in) {
            return new PlaybackTextObject(in);
        }

        @Override
        public PlaybackTextObject[] newArray(int size) {
            return new PlaybackTextObject[size];
        }
    };

    public String getContentType() {
        return mContentType;
    }

    public String getText() {
        return mText;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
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
        dest.writeString(mContentType);
        dest.writeString(mText);
    }
}
