/*
 * One country entry from the countryCodes list: a display name, a numeric code and a two-letter
 * code, all kept as strings.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class CountryCode extends BaseModel {
    @SerializedName("countryName")
    @Expose
    private String countryName;
    /**
     * Kept as a String, so leading zeros in a quoted value survive and any numeric comparison
     * needs parsing first.
     */
    @SerializedName("numericCode")
    @Expose
    private String numericCode;
    @SerializedName("alpha2Code")
    @Expose
    private String alpha2Code;

    public String getAlpha2Code() {
        return alpha2Code;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getNumericCode() {
        return numericCode;
    }

    public void setAlpha2Code(String alpha2Code) {
        this.alpha2Code = alpha2Code;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setNumericCode(String numericCode) {
        this.numericCode = numericCode;
    }
}
