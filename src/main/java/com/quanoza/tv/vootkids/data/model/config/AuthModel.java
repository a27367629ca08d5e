/*
 * Holds authentication settings: five strings (AUTH_PID, AUTH_VERSION, AUTH_GATWAYS, AUTH_DOMAIN,
 * AUTH_PLATFORM) and a maximum profile count, each with a getter and a setter. Parcel support lets
 * the object pass between Android components, and toString prints every field on one line.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthModel implements Parcelable {
    /**
     * Android rebuilds this class from a Parcel by looking up CREATOR by name; it hands the parcel
     * to the protected constructor.
     */
    public static final Creator<AuthModel> CREATOR = new Creator<AuthModel>() {
        @Override
        public AuthModel createFromParcel(Parcel in) {
            return new AuthModel(in);
        }

        @Override
        public AuthModel[] newArray(int size) {
            return new AuthModel[size];
        }
    };
    private String AUTH_PID;

    private String AUTH_VERSION;

    private String AUTH_GATWAYS;

    private String AUTH_DOMAIN;

    private String AUTH_PLATFORM;

    /**
     * An int with no range check; it is zero until a setter or the Parcel constructor assigns it.
     */
    private int AUTH_MAX_PROFILES;

    public String getAUTH_DOMAIN() {
        return AUTH_DOMAIN;
    }

    public String getAUTH_GATWAYS() {
        return AUTH_GATWAYS;
    }

    public int getAUTH_MAX_PROFILES() {
        return AUTH_MAX_PROFILES;
    }

    public String getAUTH_PID() {
        return AUTH_PID;
    }

    public String getAUTH_PLATFORM() {
        return AUTH_PLATFORM;
    }

    public String getAUTH_VERSION() {
        return AUTH_VERSION;
    }

    public void setAUTH_DOMAIN(String AUTH_DOMAIN) {
        this.AUTH_DOMAIN = AUTH_DOMAIN;
    }

    public void setAUTH_GATWAYS(String AUTH_GATWAYS) {
        this.AUTH_GATWAYS = AUTH_GATWAYS;
    }

    public void setAUTH_MAX_PROFILES(int AUTH_MAX_PROFILES) {
        this.AUTH_MAX_PROFILES = AUTH_MAX_PROFILES;
    }


    public void setAUTH_PID(String AUTH_PID) {
        this.AUTH_PID = AUTH_PID;
    }

    public void setAUTH_PLATFORM(String AUTH_PLATFORM) {
        this.AUTH_PLATFORM = AUTH_PLATFORM;
    }

    public void setAUTH_VERSION(String AUTH_VERSION) {
        this.AUTH_VERSION = AUTH_VERSION;
    }

    @Override
    public String toString() {
        return "ClassPojo [AUTH_PID = " + AUTH_PID + ", AUTH_VERSION = " + AUTH_VERSION + ", AUTH_GATWAYS = " + AUTH_GATWAYS + ", AUTH_DOMAIN = " + AUTH_DOMAIN + ", AUTH_PLATFORM = " + AUTH_PLATFORM + ", AUTH_MAX_PROFILES = " + AUTH_MAX_PROFILES + "]";
    }

    /**
     * Reads the five strings and then the int, in the same sequence writeToParcel writes them. The
     * int must stay last on both sides, or readInt would consume string data.
     */
    protected AuthModel(Parcel in) {
        AUTH_PID = in.readString();
        AUTH_VERSION = in.readString();
        AUTH_GATWAYS = in.readString();
        AUTH_DOMAIN = in.readString();
        AUTH_PLATFORM = in.readString();
        AUTH_MAX_PROFILES = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors in the written data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AUTH_PID);
        dest.writeString(AUTH_VERSION);
        dest.writeString(AUTH_GATWAYS);
        dest.writeString(AUTH_DOMAIN);
        dest.writeString(AUTH_PLATFORM);
        dest.writeInt(AUTH_MAX_PROFILES);
    }
}
