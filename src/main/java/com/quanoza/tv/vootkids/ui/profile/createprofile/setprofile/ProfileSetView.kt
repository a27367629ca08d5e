/*
 * Result callbacks ProfileSetPresenter sends to the screen for profile switching and gamer login.
 * They add to BaseView's progress and no-internet hooks.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.setprofile

import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse

interface ProfileSetView : BaseView<Any> {
    fun onGamerLoginSuccess(data: GamerLoginResponse?)

    fun onGamerLoginFailure(response: GamerLoginResponse?)

    fun onSwitchProfileSuccess(data: SwitchProfileResponse?)

    /**
     * Unlike the other callbacks, this one always receives a non-null response.
     */
    fun onSwitchProfileFailure(response: BaseResponse)
}
