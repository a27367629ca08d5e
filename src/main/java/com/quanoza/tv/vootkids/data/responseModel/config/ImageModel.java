/*
 * Holds the image domain string read from the IMG_DOMAIN key; the getter returns it unchanged,
 * null when the key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseModel;

public class ImageModel extends BaseModel{
    @SerializedName("IMG_DOMAIN")
    @Expose
    private String mImageDomain;

    public String getImageDomain() {
        return mImageDomain;
    }

    public void setImageDomain(String mImageDomain) {
        this.mImageDomain = mImageDomain;
    }
}
