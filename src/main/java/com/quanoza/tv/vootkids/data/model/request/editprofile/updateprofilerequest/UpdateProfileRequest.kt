/*
 * Gson body for updating a profile, keyed by "uId" and "profileId", that carries the edited
 * Profile.
 */
package com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile

class UpdateProfileRequest {

    @SerializedName("uId")
    @Expose
    var uId: String? = null

    @SerializedName("profileId")
    @Expose
    var profileId: String? = null

    @SerializedName("profile")
    @Expose
    var profile: Profile? = null

    /**
     * Hands off to Profile.removeVarible and does nothing when profile is null.
     */
    fun removeVarible() {
        profile?.removeVarible()
    }
}
