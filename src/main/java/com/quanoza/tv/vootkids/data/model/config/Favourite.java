/*
 * Holds a service string and an api string for favourites, read from the service and api keys and
 * passable in a Parcel.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Favourite implements Parcelable {
    @SerializedName("service")
    private String service;
    @SerializedName("api")
    private String api;

    /**
     * Reads service and then api, the order writeToParcel writes them. Both are strings, so
     * swapping the order on one side would raise no error but would silently swap the values.
     */
    protected Favourite(Parcel in) {
        service = in.readString();
        api = in.readString();
    }

    public static final Creator<Favourite> CREATOR = new Creator<Favourite>() {
        @Override
        public Favourite createFromParcel(Parcel in) {
            return new Favourite(in);
        }

        @Override
        public Favourite[] newArray(int size) {
            return new Favourite[size];
        }
    };

    public String getApi() {
        return api;
    }

    public String getService() {
        return service;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setService(String service) {
        this.service = service;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(service);
        parcel.writeString(api);
    }
}
