/*
 * Read-only Gson model for two upsell URLs, one of them for a QR code; with no setters, the fields
 * are filled only by deserialization.
 */
package com.android.tvlogin.jio.model;

import com.google.gson.annotations.SerializedName;

public class JioConfig {


    @SerializedName("jio_upsell_url")
    private String jioUpsellUrl;

    @SerializedName("jio_upsell_qr_code_url")
    private String jioUpSellQrCodeUrl;

    public String getJioUpSellQrCodeUrl() {
        return jioUpSellQrCodeUrl;
    }

    public String getJioUpsellUrl() {
        return jioUpsellUrl;
    }

}
