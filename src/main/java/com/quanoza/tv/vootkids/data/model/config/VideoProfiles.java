/*
 * Holds one AndroidProfile and implements Parcelable. The Parcel constructor reads nothing and
 * writeToParcel writes nothing, so getAndroidProfile on an instance made by CREATOR returns null.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoProfiles implements Parcelable {
    private AndroidProfile Android;

    protected VideoProfiles(Parcel in) {

    }
    public AndroidProfile getAndroidProfile() {
        return Android;
    }

    public static final Creator<VideoProfiles> CREATOR = new Creator<VideoProfiles>() {
        @Override
        public VideoProfiles createFromParcel(Parcel in) {
            return new VideoProfiles(in);
        }

        @Override
        public VideoProfiles[] newArray(int size) {
            return new VideoProfiles[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
