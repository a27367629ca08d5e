/*
 * Holds integer values for seven upper-case *_TYPE keys in config. Gson reads each into a boxed
 * Integer, so a missing key leaves that getter returning null.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class OTT  extends BaseModel {
    /**
     * Field names copy the JSON keys with a lowercase first letter, and the getters and setters
     * keep that spelling, so ePGTYPE is read through getEPGTYPE.
     */
    @SerializedName("EPG_TYPE")
    @Expose
    private Integer ePGTYPE;
    @SerializedName("EPISODE_TYPE")
    @Expose
    private Integer ePISODETYPE;
    @SerializedName("TV_SERIES_TYPE")
    @Expose
    private Integer tVSERIESTYPE;
    @SerializedName("LINEAR_TYPE")
    @Expose
    private Integer lINEARTYPE;
    /**
     * Unlike the other six fields, movieType has only a getter, so only Gson deserialization sets
     * it.
     */
    @SerializedName("MOVIE_TYPE")
    @Expose
    private Integer movieType;

    @SerializedName("EBOOK_TYPE")
    @Expose
    private Integer eBOOKTYPE;

    @SerializedName("AUDIO_TYPE")
    @Expose
    private Integer aUDIOTYPE;

    public Integer getAUDIOTYPE() {
        return aUDIOTYPE;
    }

    public Integer getEBOOKTYPE() {
        return eBOOKTYPE;
    }

    public Integer getEPGTYPE() {
        return ePGTYPE;
    }

    public Integer getEPISODETYPE() {
        return ePISODETYPE;
    }

    public Integer getLINEARTYPE() {
        return lINEARTYPE;
    }

    public Integer getMovieType() {
        return movieType;
    }

    public Integer getTVSERIESTYPE() {
        return tVSERIESTYPE;
    }

    public void setAUDIOTYPE(Integer aUDIOTYPE) {
        this.aUDIOTYPE = aUDIOTYPE;
    }

    public void setEBOOKTYPE(Integer eBOOKTYPE) {
        this.eBOOKTYPE = eBOOKTYPE;
    }

    public void setEPGTYPE(Integer ePGTYPE) {
        this.ePGTYPE = ePGTYPE;
    }

    public void setEPISODETYPE(Integer ePISODETYPE) {
        this.ePISODETYPE = ePISODETYPE;
    }

    public void setLINEARTYPE(Integer lINEARTYPE) {
        this.lINEARTYPE = lINEARTYPE;
    }

    public void setTVSERIESTYPE(Integer tVSERIESTYPE) {
        this.tVSERIESTYPE = tVSERIESTYPE;
    }
}
