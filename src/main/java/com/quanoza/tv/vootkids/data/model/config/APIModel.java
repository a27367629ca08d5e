/*
 * Holds five strings that describe an API endpoint (mApiID, mAPIGateWay, mApiVersion,
 * mApiPlateForm, mApiDomain) and can be passed inside a Parcel. The constructor and writeToParcel
 * handle the fields in the same sequence.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class APIModel implements Parcelable{
    public static final Creator<APIModel> CREATOR = new Creator<APIModel>() {
        @Override
        public APIModel createFromParcel(Parcel in) {
            return new APIModel(in);
        }

        @Override
        public APIModel[] newArray(int size) {
            return new APIModel[size];
        }
    };
    private String mApiID;

    private String mAPIGateWay;

    private String mApiVersion;

    private String mApiPlateForm;

    private String mApiDomain;

    /**
     * Called only through CREATOR. It reads fields in exactly the order writeToParcel writes them,
     * so any reorder on one side must be mirrored on the other or the values land in the wrong
     * fields.
     */
    protected APIModel(Parcel in) {
        mApiID = in.readString();
        mAPIGateWay = in.readString();
        mApiVersion = in.readString();
        mApiPlateForm = in.readString();
        mApiDomain = in.readString();
    }

    @Override
    public String toString() {
        return "ClassPojo [mApiID = " + mApiID + ", mAPIGateWay = " + mAPIGateWay + ", mApiVersion = " + mApiVersion + ", mApiPlateForm = " + mApiPlateForm + ", mApiDomain = " + mApiDomain + "]";
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mApiID);
        dest.writeString(mAPIGateWay);
        dest.writeString(mApiVersion);
        dest.writeString(mApiPlateForm);
        dest.writeString(mApiDomain);
    }
}
