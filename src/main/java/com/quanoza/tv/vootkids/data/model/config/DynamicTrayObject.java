/*
 * Holds the shows and movies tray settings, each parsed from JSON and carried through a Parcel as
 * a nested Parcelable.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DynamicTrayObject implements Parcelable{

    @SerializedName("shows")
    private ShowsObject mShowsObject;

    @SerializedName("movies")
    private MoviesObject mMoviesObject;

    /**
     * Shows are read before movies, matching writeToParcel; each read passes that type's class
     * loader so the nested class and its creator can be found.
     */
    protected DynamicTrayObject(Parcel in) {
        mShowsObject = in.readParcelable(ShowsObject.class.getClassLoader());
        mMoviesObject = in.readParcelable(MoviesObject.class.getClassLoader());
    }

    public static final Creator<DynamicTrayObject> CREATOR = new Creator<DynamicTrayObject>() {
        @Override
        public DynamicTrayObject createFromParcel(Parcel in) {
            return new DynamicTrayObject(in);
        }

        @Override
        public DynamicTrayObject[] newArray(int size) {
            return new DynamicTrayObject[size];
        }
    };

    public MoviesObject getMoviesObject() {
        return mMoviesObject;
    }

    public ShowsObject getShowsObject() {
        return mShowsObject;
    }

    public void setMoviesObject(MoviesObject moviesObject) {
        this.mMoviesObject = moviesObject;
    }

    public void setShowsObject(ShowsObject showsObject) {
        this.mShowsObject = showsObject;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the class name before the object and writes a null marker for a
        // null field, which readParcelable turns back into null.
        parcel.writeParcelable(mShowsObject, i);
        parcel.writeParcelable(mMoviesObject, i);
    }
}
