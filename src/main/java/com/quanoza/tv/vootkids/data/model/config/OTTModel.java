/*
 * Holds a set of service settings: page and page-size strings and ordering strings for asset
 * searches, and int type codes for series, movies, episodes and linear content. It also holds a
 * device id, an API user and password, and an InitObj. It is filled through setters or rebuilt
 * from a Parcel. InitObj travels inside the Parcel through Java serialization rather than as a
 * Parcelable, and it sits last in the parcel layout.
 */
package com.quanoza.tv.vootkids.data.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class OTTModel implements Parcelable {

    /**
     * The page index and the page-size values below are kept as strings, not numbers. Callers that
     * need arithmetic must parse them, and a null or non-numeric value is not caught here.
     */
    private String DEFAULT_PAGE_INDEX;

    private String SEARCHASSETS_ORDER_BY_NEWEST;

    private String SEARCHASSETS_MIN_PAGE_SIGE;

    /**
     * The four type codes (TV_SERIES_TYPE, MOVIE_TYPE, EPISODE_TYPE, LINEAR_TYPE) are ints with no
     * range check here. A code that is never set stays 0, so 0 cannot be told apart from a code
     * that was never given.
     */
    private int TV_SERIES_TYPE;

    /**
     * Parcel.writeSerializable accepts only a Serializable, so InitObj's type must stay
     * Serializable for writeToParcel to compile.
     */
    private InitObj INITOBJ;

    private String UDID;


    private String SEARCHASSETS_ORDER_BY_VIEWS;

    private int MOVIE_TYPE;

    private int EPISODE_TYPE;

    private String SEARCHASSETS_MAX_PAGE_SIGE;

    private String SEARCHASSETS_ORDER_BY_A_TO_Z;

    private String ApiUser;
    private String ApiPass;
    private int LINEAR_TYPE;

    /**
     * Parcel order differs from declaration order. The three type ints come first, then nine
     * strings from DEFAULT_PAGE_INDEX to ApiPass, then LINEAR_TYPE, then INITOBJ. writeToParcel
     * follows the same sequence, and both must change together.
     */
    protected OTTModel(Parcel in) {
        TV_SERIES_TYPE = in.readInt();
        MOVIE_TYPE = in.readInt();
        EPISODE_TYPE = in.readInt();
        DEFAULT_PAGE_INDEX = in.readString();
        SEARCHASSETS_ORDER_BY_NEWEST = in.readString();
        SEARCHASSETS_MIN_PAGE_SIGE = in.readString();
        SEARCHASSETS_ORDER_BY_A_TO_Z = in.readString();
        SEARCHASSETS_ORDER_BY_VIEWS = in.readString();
        SEARCHASSETS_MAX_PAGE_SIGE = in.readString();
        UDID = in.readString();
        ApiUser = in.readString();
        ApiPass = in.readString();
        // Read after ApiPass. Moving it on one side only would shift every read that follows
        // it.
        LINEAR_TYPE = in.readInt();
        // readSerializable returns a plain Serializable, so the cast is needed. An INITOBJ that
        // was null when written reads back as null, and casting null passes.
        INITOBJ = (InitObj) in.readSerializable();
    }

    public static final Creator<OTTModel> CREATOR = new Creator<OTTModel>() {
        @Override
        public OTTModel createFromParcel(Parcel in) {
            return new OTTModel(in);
        }

        @Override
        public OTTModel[] newArray(int size) {
            return new OTTModel[size];
        }
    };

    public String getApiPass() {
        return ApiPass;
    }

    public String getApiUser() {
        return ApiUser;
    }

    public String getDEFAULT_PAGE_INDEX() {
        return DEFAULT_PAGE_INDEX;
    }

    public int getEPISODE_TYPE() {
        return EPISODE_TYPE;
    }

    public InitObj getINITOBJ() {
        return INITOBJ;
    }

    public int getLINEAR_TYPE() {
        return LINEAR_TYPE;
    }

    public int getMOVIE_TYPE() {
        return MOVIE_TYPE;
    }

    public String getSEARCHASSETS_MAX_PAGE_SIGE() {
        return SEARCHASSETS_MAX_PAGE_SIGE;
    }

    public String getSEARCHASSETS_MIN_PAGE_SIGE() {
        return SEARCHASSETS_MIN_PAGE_SIGE;
    }

    public String getSEARCHASSETS_ORDER_BY_A_TO_Z() {
        return SEARCHASSETS_ORDER_BY_A_TO_Z;
    }

    public String getSEARCHASSETS_ORDER_BY_NEWEST() {
        return SEARCHASSETS_ORDER_BY_NEWEST;
    }

    public String getSEARCHASSETS_ORDER_BY_VIEWS() {
        return SEARCHASSETS_ORDER_BY_VIEWS;
    }

    public int getTV_SERIES_TYPE() {
        return TV_SERIES_TYPE;
    }

    public String getUDID() {
        return UDID;
    }

    public void setApiPass(String apiPass) {
        ApiPass = apiPass;
    }

    public void setApiUser(String apiUser) {
        ApiUser = apiUser;
    }

    public void setDEFAULT_PAGE_INDEX(String DEFAULT_PAGE_INDEX) {
        this.DEFAULT_PAGE_INDEX = DEFAULT_PAGE_INDEX;
    }

    public void setEPISODE_TYPE(int EPISODE_TYPE) {
        this.EPISODE_TYPE = EPISODE_TYPE;
    }

    public void setINITOBJ(InitObj INITOBJ) {
        this.INITOBJ = INITOBJ;
    }

    public void setLINEAR_TYPE(int LINEAR_TYPE) {
        this.LINEAR_TYPE = LINEAR_TYPE;
    }

    public void setMOVIE_TYPE(int MOVIE_TYPE) {
        this.MOVIE_TYPE = MOVIE_TYPE;
    }

    public void setSEARCHASSETS_MAX_PAGE_SIGE(String SEARCHASSETS_MAX_PAGE_SIGE) {
        this.SEARCHASSETS_MAX_PAGE_SIGE = SEARCHASSETS_MAX_PAGE_SIGE;
    }

    public void setSEARCHASSETS_MIN_PAGE_SIGE(String SEARCHASSETS_MIN_PAGE_SIGE) {
        this.SEARCHASSETS_MIN_PAGE_SIGE = SEARCHASSETS_MIN_PAGE_SIGE;
    }

    public void setSEARCHASSETS_ORDER_BY_A_TO_Z(String SEARCHASSETS_ORDER_BY_A_TO_Z) {
        this.SEARCHASSETS_ORDER_BY_A_TO_Z = SEARCHASSETS_ORDER_BY_A_TO_Z;
    }

    public void setSEARCHASSETS_ORDER_BY_NEWEST(String SEARCHASSETS_ORDER_BY_NEWEST) {
        this.SEARCHASSETS_ORDER_BY_NEWEST = SEARCHASSETS_ORDER_BY_NEWEST;
    }

    public void setSEARCHASSETS_ORDER_BY_VIEWS(String SEARCHASSETS_ORDER_BY_VIEWS) {
        this.SEARCHASSETS_ORDER_BY_VIEWS = SEARCHASSETS_ORDER_BY_VIEWS;
    }

    public void setTV_SERIES_TYPE(int TV_SERIES_TYPE) {
        this.TV_SERIES_TYPE = TV_SERIES_TYPE;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor: the three type ints, then strings from
        // DEFAULT_PAGE_INDEX through ApiPass, then LINEAR_TYPE, then INITOBJ.
        dest.writeInt(TV_SERIES_TYPE);
        dest.writeInt(MOVIE_TYPE);
        dest.writeInt(EPISODE_TYPE);
        dest.writeString(DEFAULT_PAGE_INDEX);
        dest.writeString(SEARCHASSETS_ORDER_BY_NEWEST);
        dest.writeString(SEARCHASSETS_MIN_PAGE_SIGE);
        dest.writeString(SEARCHASSETS_ORDER_BY_A_TO_Z);
        dest.writeString(SEARCHASSETS_ORDER_BY_VIEWS);
        dest.writeString(SEARCHASSETS_MAX_PAGE_SIGE);
        dest.writeString(UDID);
        dest.writeString(ApiUser);
        dest.writeString(ApiPass);
        dest.writeInt(LINEAR_TYPE);
        // Any field added after INITOBJ must be written after this call, and read after
        // readSerializable in the constructor.
        dest.writeSerializable(INITOBJ);
    }

    @Override
    public String toString() {
        // Prints ten of the fourteen fields: UDID, ApiUser, ApiPass and LINEAR_TYPE do not appear.
        // String concatenation prints null fields as "null", and InitObj is printed through its
        // own toString.
        return "ClassPojo [DEFAULT_PAGE_INDEX = " + DEFAULT_PAGE_INDEX + ", SEARCHASSETS_ORDER_BY_NEWEST = " + SEARCHASSETS_ORDER_BY_NEWEST + ", SEARCHASSETS_MIN_PAGE_SIGE = " + SEARCHASSETS_MIN_PAGE_SIGE + ", TV_SERIES_TYPE = " + TV_SERIES_TYPE + ", InitObj = " + INITOBJ + ", EPISODE_TYPE = " + EPISODE_TYPE + ", SEARCHASSETS_ORDER_BY_A_TO_Z = " + SEARCHASSETS_ORDER_BY_A_TO_Z + ", SEARCHASSETS_ORDER_BY_VIEWS = " + SEARCHASSETS_ORDER_BY_VIEWS + ", SEARCHASSETS_MAX_PAGE_SIGE = " + SEARCHASSETS_MAX_PAGE_SIGE + ", MOVIE_TYPE = " + MOVIE_TYPE + "]";
    }
}
