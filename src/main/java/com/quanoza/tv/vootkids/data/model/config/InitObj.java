/*
 * Bundles identity and session values: SiteGuid, ApiUser and ApiPass, a DomainID, a UDID, a
 * LocaleModel and a platform string. The class is Serializable so it can be stored or passed
 * whole, and toString joins every field into one line.
 */
package com.quanoza.tv.vootkids.data.model.config;

import java.io.Serializable;

public class InitObj implements Serializable {
    private String SiteGuid;

    private String ApiUser;

    /**
     * A primitive int, so it reads as zero until setDomainID is called.
     */
    private int DomainID;

    private String UDID;

    private String ApiPass;

    private LocaleModel Locale;

    private String Platform;

    public String getApiPass() {
        return ApiPass;
    }

    public String getApiUser() {
        return ApiUser;
    }

    public int getDomainID() {
        return DomainID;
    }

    public LocaleModel getLocale() {
        return Locale;
    }

    public String getPlatform() {
        return Platform;
    }

    public String getSiteGuid() {
        return SiteGuid;
    }


    public String getUDID() {
        return UDID;
    }

    public void setApiPass(String ApiPass) {
        this.ApiPass = ApiPass;
    }

    public void setApiUser(String ApiUser) {
        this.ApiUser = ApiUser;
    }

    public void setDomainID(int DomainID) {
        this.DomainID = DomainID;
    }

    public void setLocale(LocaleModel Locale) {
        this.Locale = Locale;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public void setSiteGuid(String SiteGuid) {
        this.SiteGuid = SiteGuid;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    @Override
    public String toString() {
        // The locale part relies on LocaleModel's own toString, and a null locale prints as the
        // word null.
        return "ClassPojo [SiteGuid = " + SiteGuid + ", ApiUser = " + ApiUser + ", DomainID = " + DomainID + ", UDID = " + UDID + ", ApiPass = " + ApiPass + ", LocaleModel = " + Locale + ", Platform = " + Platform + "]";
    }
}
