/*
 * Holds a configuration block that Gson fills from JSON through the @SerializedName keys. It can
 * also be flattened into an Android Parcel so it can move between components. writeToParcel and
 * the Parcel constructor walk the fields in one fixed order: five strings, then partner id, then
 * timer interval, with a presence byte before each of the two Longs. A Parcel carries no field
 * names, so both sides must keep that order in step.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KalturaConfig implements Parcelable {

    @SerializedName("anonymousLogin")
    private String mAnonymousLogin;

    @SerializedName("apiEndpoint")
    private String mApiEndpoint;

    @SerializedName("apiVersion")
    private String mApiVersion;

    @SerializedName("licenceObject")
    private String mLicenceObject;

    @SerializedName("licenceUrl")
    private String mLicenceUrl;

    /**
     * Boxed Long rather than long, so a missing JSON key stays null. The parcel code keeps that
     * null by writing a presence byte.
     */
    @SerializedName("partnerId")
    private Long mPartnerId;

    @SerializedName("timerInterval")
    private Long mTimerInterval;

    protected KalturaConfig(Parcel in) {
        mAnonymousLogin = in.readString();
        mApiEndpoint = in.readString();
        mApiVersion = in.readString();
        mLicenceObject = in.readString();
        mLicenceUrl = in.readString();
        // A 0 byte marks a null Long from writeToParcel, and any other byte means a long follows.
        // For example, a null partner id is written as the single byte 0, while a partner id of 5
        // is byte 1 followed by long 5.
        if (in.readByte() == 0) {
            mPartnerId = null;
        } else {
            mPartnerId = in.readLong();
        }
        if (in.readByte() == 0) {
            mTimerInterval = null;
        } else {
            mTimerInterval = in.readLong();
        }
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. The Parcelable contract
     * requires this exact field name.
     */
    public static final Creator<KalturaConfig> CREATOR = new Creator<KalturaConfig>() {
        @Override
        public KalturaConfig createFromParcel(Parcel in) {
            return new KalturaConfig(in);
        }

        @Override
        public KalturaConfig[] newArray(int size) {
            return new KalturaConfig[size];
        }
    };

    public String getAnonymousLogin() {
        return mAnonymousLogin;
    }

    public String getApiEndpoint() {
        return mApiEndpoint;
    }

    public String getApiVersion() {
        return mApiVersion;
    }

    public String getLicenceObject() {
        return mLicenceObject;
    }

    public String getLicenceUrl() {
        return mLicenceUrl;
    }

    public Long getPartnerId() {
        return mPartnerId;
    }

    public Long getTimerInterval() {
        return mTimerInterval;
    }

    public void setAnonymousLogin(String anonymousLogin) {
        mAnonymousLogin = anonymousLogin;
    }

    public void setApiEndpoint(String apiEndpoint) {
        mApiEndpoint = apiEndpoint;
    }

    public void setApiVersion(String apiVersion) {
        mApiVersion = apiVersion;
    }

    public void setLicenceObject(String licenceObject) {
        mLicenceObject = licenceObject;
    }

    public void setLicenceUrl(String licenceUrl) {
        mLicenceUrl = licenceUrl;
    }

    public void setPartnerId(Long partnerId) {
        mPartnerId = partnerId;
    }

    public void setTimerInterval(Long timerInterval) {
        mTimerInterval = timerInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAnonymousLogin);
        dest.writeString(mApiEndpoint);
        dest.writeString(mApiVersion);
        dest.writeString(mLicenceObject);
        dest.writeString(mLicenceUrl);
        // Parcel.writeLong cannot carry null, so a flag byte goes first. This byte order must
        // match the reads in the constructor.
        if (mPartnerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mPartnerId);
        }
        if (mTimerInterval == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mTimerInterval);
        }
    }
}
