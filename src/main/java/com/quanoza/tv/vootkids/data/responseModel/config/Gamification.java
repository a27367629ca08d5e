/*
 * Settings for a gamification service: an API domain, a count used for a question pop-up, and a
 * second domain that getmApiDomainV2 turns into a versioned address.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class Gamification extends BaseModel {
    @SerializedName("API_DOMAIN")
    @Expose
    private String mApiDomain;
    @SerializedName("questionPopUpActivityCount")
    @Expose
    private int mQuestionPopUpActivityCount;

    @SerializedName("API_DOMAIN_NEW")
    @Expose
    private String mApiDomainV2;

    public String getApiDomain() {
        return mApiDomain;
    }

    public int getQuestionPopUpActivityCount() {
        return mQuestionPopUpActivityCount;
    }

    /**
     * Falls back to a fixed built-in address when API_DOMAIN_NEW is null or empty; otherwise
     * appends /v2 to the value, so a configured domain ending in /api yields one ending in
     * /api/v2.
     */
    public String getmApiDomainV2() {
        if (TextUtils.isEmpty(mApiDomainV2)) {
            return "https://api-edu.vootkids.com/api/v2";
        } else {
            return mApiDomainV2 + "/v2";
        }
    }

    public void setApiDomain(String mApiDomain) {
        this.mApiDomain = mApiDomain;
    }
}
