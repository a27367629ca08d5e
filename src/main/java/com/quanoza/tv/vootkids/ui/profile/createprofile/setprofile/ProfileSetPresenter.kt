/*
 * Runs the profile-set screen's two requests, the profile switch and the gamer login, and passes
 * each result to ProfileSetView. Each request is sent only when NetworkUtils reports the device
 * online; otherwise the view's no-internet hook is called. Progress is shown before a request and
 * hidden in every callback before the result is forwarded. The screen calls loadGamerLogin after a
 * switch succeeds. pause, resume and destroy do nothing, and the presenter keeps no state beyond
 * the view and the API client.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.setprofile

import app.di.BaseObserver
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.SwitchProfileRequest
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.UserPrefs

class ProfileSetPresenter(val view: ProfileSetView, private val networkManager: VootApiClient) : BasePresenter {

    override fun pause() {

    }

    override fun resume() {

    }

    override fun destroy() {

    }

    fun loadGamerLogin() {
        if (NetworkUtils.isOnline()) {
            val requestParams = HashMap<String, String>()
            // Uses the stored child profile token, or an empty string when none is stored.
            requestParams["profileToken"] = UserPrefs.getChildProfileToken(DroozerApplication.getAppContext()) ?: ""
            view.showProgressDialog(true)
            networkManager.loginGamer(requestParams, object : ResponseCallback<GamerLoginResponse>() {
                override fun onSuccess(data: GamerLoginResponse?) {
                    view.showProgressDialog(false)
                    view.onGamerLoginSuccess(data)
                }

                override fun onFailure(errorResponse: GamerLoginResponse?) {
                    view.showProgressDialog(false)
                    view.onGamerLoginFailure(errorResponse)
                }
            })
        } else {
            // When offline, no request is sent and progress is never shown, so neither gamer-login
            // callback reaches the view.
            view.showNoInternetDialog()
        }
    }

    fun submitSwitchProfile(profileRequest: SwitchProfileRequest?) {
        if (NetworkUtils.isOnline()) {
            view.showProgressDialog(true)
            networkManager.switchProfile(profileRequest, object : BaseObserver<SwitchProfileResponse>() {
                override fun onSuccess(data: SwitchProfileResponse) {
                    if (this@ProfileSetPresenter.view != null) {
                        this@ProfileSetPresenter.view.showProgressDialog(false)
                        if (data != null) {
                            // Copies the image URL from the request onto the response, so the view
                            // gets it along with the switch data.
                            data.buddyUrl = profileRequest?.buddyUrl
                            this@ProfileSetPresenter.view.onSwitchProfileSuccess(data)
                        }
                    }
                }

                override fun onFailure(errorResponse: BaseResponse?) {
                    if (this@ProfileSetPresenter.view != null) {
                        this@ProfileSetPresenter.view.showProgressDialog(false)
                        // A null error response hides the progress but reports nothing to the
                        // view.
                        if (errorResponse != null) {
                            this@ProfileSetPresenter.view.onSwitchProfileFailure(errorResponse)
                        }
                    }
                }
            })
        } else {
            // As with gamer login, no progress is shown and no switch callback is made when
            // offline.
            view.showNoInternetDialog()
        }
    }


}
