/*
 * Gson-mapped body for updating email, built either empty or from a phone number.
 */
package com.quanoza.tv.vootkids.data.model.request

import com.google.gson.annotations.SerializedName

class UpdateEmailRequest {
    /**
     * Sets only mobile, so parentKs and mCountryCode stay unset until assigned.
     */
    constructor(phone: String) {
        this.mobile = phone
    }

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("parentKs")
    lateinit var parentKs: String
    @SerializedName("email")
    var email: String? = null
    @SerializedName("uId")
    var uId: String? = null
    @SerializedName("countryCode")
    lateinit var mCountryCode: String
    /**
     * Without SerializedName, Gson uses the field name mobile.
     */
    lateinit var mobile: String

    constructor()

    /**
     * A null argument leaves mCountryCode unchanged, possibly still unset.
     */
    fun setCountryCode(countryCode: String?) {
        if (countryCode != null) {
            mCountryCode = countryCode
        }
    }
}
