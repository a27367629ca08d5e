/*
 * Holds the mobile number and country code for a one-time password request.
 */
package com.android.tvlogin.login.model.otp

data class OtpRequest(var mobile: String, var countryCode: String)
