package com.quanoza.tv.vootkids.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;

/**
 * This class is used to get the response of the
 * DRM
 **/
public class DRMContentModel extends BaseResponse {
    /**
     * Read from the licenseUri key. It stays null when the response has no such key.
     */
    @SerializedName(value = "licenseUri")
    private String mLicenseUri;

    public String getmLicenseUri() {
        return mLicenseUri;
    }
}
