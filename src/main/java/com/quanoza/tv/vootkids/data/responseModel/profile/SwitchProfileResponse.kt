/*
 * Carries the profile returned on a profile switch; Gson maps each JSON key named in
 * @SerializedName onto a nullable var that starts as null, so absent keys stay null.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

import com.android.tvlogin.login.base.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Buddy
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences

class SwitchProfileResponse : BaseResponse() {

    @SerializedName("ageGroupId")
    @Expose
    var ageGroupId: Int? = null

    @Transient
    var buddyUrl: String? = null

    @SerializedName("buddy")
    @Expose
    var buddy: Buddy? = null

    @SerializedName("dob")
    @Expose
    var dob: String? = null

    @SerializedName("householdId")
    @Expose
    var householdId: Int? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("kToken")
    @Expose
    var kToken: String? = null

    @SerializedName("kTokenId")
    @Expose
    var kTokenId: String? = null

    @SerializedName("kUserId")
    @Expose
    var kUserId: Int? = null

    @SerializedName("ks")
    @Expose
    var ks: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("preferences")
    @Expose
    var preferences: Preferences? = null

    @SerializedName("profileToken")
    @Expose
    var profileToken: String? = null
}
