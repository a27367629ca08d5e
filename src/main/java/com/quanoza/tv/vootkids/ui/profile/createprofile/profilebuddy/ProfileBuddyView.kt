/*
 * Declares the callbacks the buddy presenter drives: avatar load success or failure, and profile
 * update success or an error message.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse

interface ProfileBuddyView : BaseView<Any> {

    fun onProfileUpdated(profile: Profile?)

    fun onAvatarsError(response: AvatarsResponse)

    fun onUpdateError(message: String?)

    fun onAvatarsLoaded(avatarsResponse: AvatarsResponse)
}
