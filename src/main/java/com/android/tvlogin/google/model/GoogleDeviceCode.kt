/*
 * Holds the device code response, with expiry and polling interval as integers.
 */
package com.android.tvlogin.google.model

data class GoogleDeviceCode(
        var device_code: String,
        var user_code: String,
        var expires_in:Int,
        var interval:Int,
        var verification_url:String
)
