/*
 * Gson-mapped body for changing the parent PIN, where every field is nullable and unset fields
 * drop out of the JSON.
 */
package com.quanoza.tv.vootkids.data.model.request

import com.google.gson.annotations.SerializedName

class UpdateParentPinRequest {

    @SerializedName("newPin")
    var newPin: String? = null
    @SerializedName("mobileOrEmail")
    var mobileOrEmail: String? = null
    @SerializedName("countryCode")
    var countryCode: String? = null
    @SerializedName("oldPin")
    var oldPin: String? = null

}
