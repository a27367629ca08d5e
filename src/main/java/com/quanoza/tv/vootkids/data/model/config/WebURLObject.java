/*
 * Serializable holder for two URLs, filled by the setters or by Gson from the keys faq and
 * support; the fields are declared below their accessors.
 */
package com.quanoza.tv.vootkids.data.model.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//This object holds URL of FAQs and support
public class WebURLObject implements Serializable {

    public String getFAQURL() {
        return mFAQURL;
    }

    public void setFAQURL(String url) {
        this.mFAQURL = url;
    }

    /**
     * Read from the faq key; it is null if the key is absent.
     */
    @SerializedName("faq")
    private String mFAQURL;

    public String getSupportURL() {
        return mSupportURL;
    }

    public void setSupportURL(String url) {
        this.mSupportURL = url;
    }

    @SerializedName("support")
    private String mSupportURL;
}
