/*
 * Profile data shared by the create and update requests, mixing Gson-mapped fields with screen
 * state flags. Gson leaves @Transient fields out by default. The two cleanup methods set the other
 * screen flags to null, and default Gson also skips null fields, so those flags drop out of the
 * request body.
 */
package com.quanoza.tv.vootkids.data.model.request.createprofile

import com.android.tvlogin.login.base.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences

class Profile : BaseResponse(), Cloneable {

    var imgUrl: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("dob")
    @Expose
    var dob: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("buddy")
    @Expose
    var buddy: Buddy? = null

    @SerializedName("ageGroupId")
    var ageGroupId: Int? = -1

    @SerializedName("preferences")
    @Expose
    var preferences: Preferences? = null

    @Transient
    var mIsCreateProfile: Boolean? = false

    @Transient
    var mIsProfileEmpty: Boolean? = false

    @Transient
    var mImageUrl: String? = null

    @Transient
    var mProfileId: String? = null

    var isProfile: Boolean? = false

    var isFromSettings: Boolean? = false

    var position: Int? = -1

    var isBuddyIconChanged: Boolean? = false

    var isBuddyColorChanged: Boolean? = false

    var isFavouritesChoosen: Boolean? = false

    var isBuddyRowChoosen: Boolean? = false

    /**
     * Object.clone makes a shallow copy, so the copy shares its Buddy and Preferences instances
     * with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Clears only the screen flags for the create request, keeping id and imgUrl.
     */
    fun removeCreateProfileRequestUnusedVariable() {
        isProfile = null
        isFromSettings = null
        position = null
        isBuddyIconChanged = null
        isBuddyColorChanged = null
        isFavouritesChoosen = null
        isBuddyRowChoosen = null
    }

    /**
     * Clears more than the create cleanup: it also drops id, imgUrl and the inherited total_items,
     * mApi and status. UpdateProfileRequest calls it.
     */
    fun removeVarible() {
        id = null
        imgUrl = null
        isProfile = null
        isFromSettings = null
        position = null
        total_items = null
        mApi = null
        status = null
        isBuddyIconChanged = null
        isBuddyColorChanged = null
        isFavouritesChoosen = null
        isBuddyRowChoosen = null
    }
}
