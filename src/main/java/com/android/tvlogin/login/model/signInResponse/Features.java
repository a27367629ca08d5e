/*
 * Describes one feature entry with an id, display texts, two flags and a list of links. It can
 * pass between Android components as a Parcelable or be written with Java serialization. Identity
 * is the id alone, because equals and hashCode ignore every other field. Two entries with the same
 * id but different titles therefore count as equal and collapse into one in a HashSet.
 */
package com.android.tvlogin.login.model.signInResponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Features implements Parcelable, java.io.Serializable {

    private static final long serialVersionUID = -6406068208420241108L;

    private String id;
    public String title;
    public String desc;
    public String buttonText;
    private boolean enable;
    public boolean status;
    public List<Href> hrefs;

    /**
     * Reads in exactly the order writeToParcel writes: id, enable, status, title, desc,
     * buttonText. Reordering either side shifts every later value.
     */
    protected Features(Parcel in) {
        id = in.readString();
        // Each boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        enable = in.readByte() != 0;
        status = in.readByte() != 0;
        title = in.readString();
        desc = in.readString();
        buttonText = in.readString();
    }

    public static final Creator<Features> CREATOR = new Creator<Features>() {
        @Override
        public Features createFromParcel(Parcel in) {
            return new Features(in);
        }

        @Override
        public Features[] newArray(int size) {
            return new Features[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Features features = (Features) o;
        return id.equals(features.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public List<Href> getHrefs() {
        return hrefs;
    }

    public String getId() {
        return id;
    }

    public boolean getStatus(){
        return status;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(buttonText);
    }
}
