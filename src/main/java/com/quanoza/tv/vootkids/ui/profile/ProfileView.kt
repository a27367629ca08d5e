/*
 * Declares the callbacks that ProfilePresenter uses to return results to the screen. There is one
 * success and one failure callback each for switch, avatars and gamer login, plus a single
 * showProfiles for the profile list.
 */
package com.quanoza.tv.vootkids.ui.profile

import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.profilelistresponse.ProfileResponse

interface ProfileView:BaseView<Any> {

    fun onSwitchProfileSuccess(switchProfileResponse: SwitchProfileResponse?)

    fun onSwitchProfileFailed(baseResponse: BaseResponse)

    fun onAvatarsLoaded(avatarsResponse: AvatarsResponse?)

    fun onAvatarsFailed(avatarsResponse: AvatarsResponse?)

    /**
     * Called with null when the profile list request fails.
     */
    fun showProfiles(profiles: ProfileResponse?)

    fun onGamerLoginSuccess(gamerLoginResponse: GamerLoginResponse?)

    fun onGamerLoginFailed(gamerLoginResponse: GamerLoginResponse?)
}
