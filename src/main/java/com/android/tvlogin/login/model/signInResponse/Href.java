/*
 * Holds one link with its display text, as used in the hrefs list of Features, and supports both
 * Parcelable and Java serialization.
 */
package com.android.tvlogin.login.model.signInResponse;

import android.os.Parcel;
import android.os.Parcelable;

public class Href implements Parcelable, java.io.Serializable {

    public String link;
    public String text;

    /**
     * Reads link and then text, the same order writeToParcel writes them, so the two methods must
     * stay in step.
     */
    protected Href(Parcel in) {
        link = in.readString();
        text = in.readString();
    }

    public static final Creator<Href> CREATOR = new Creator<Href>() {
        @Override
        public Href createFromParcel(Parcel in) {
            return new Href(in);
        }

        @Override
        public Href[] newArray(int size) {
            return new Href[size];
        }
    };

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(text);
    }
}
