/*
 * Sends a parent PIN change to the server and relays the outcome to a PinResetView. resetPin
 * checks connectivity, builds the request from the two PINs plus the contact details saved in
 * SessionPrefs, and shows progress. On either callback it hides progress before passing the result
 * on. Every view call is a safe call, so once destroy has cleared the view, late callbacks do
 * nothing.
 */
package com.quanoza.tv.vootkids.ui.settings.resetpin

import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.UpdateParentPinRequest
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateParentPinResponse
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import app.di.BaseObserver

class PinResetPresenter(view: PinResetView?, private val networkManager: VootApiClient) : BasePresenter {

    var view: PinResetView? = view
        private set

    // Uses mobile number with country code when both are stored, otherwise the e-mail
    private fun buildRequest(oldPin: String, newPin: String): UpdateParentPinRequest {

        val request = UpdateParentPinRequest()
        request.oldPin = oldPin
        request.newPin = newPin
        // Both values must be non-empty. With a mobile number but no country code, the e-mail is
        // sent and countryCode keeps the request's default.
        if (!SessionPrefs.getMobile(DroozerApplication.getAppContext()).isNullOrEmpty() &&
                !SessionPrefs.getCountryCode(DroozerApplication.getAppContext()).isNullOrEmpty()) {
            request.mobileOrEmail = SessionPrefs.getMobile(DroozerApplication.getAppContext())
            request.countryCode = SessionPrefs.getCountryCode(DroozerApplication.getAppContext())
        } else {
            request.mobileOrEmail = SessionPrefs.getEmail(DroozerApplication.getAppContext())
        }
        return request
    }

    fun resetPin(oldPin: String, newPin: String) {
        // Offline, no request is made and no progress is shown.
        if (NetworkUtils.isOnline()) {

            view?.showProgressDialog(true)

            networkManager.changeParentPin(buildRequest(oldPin, newPin), object : BaseObserver<UpdateParentPinResponse>() {
                override fun onSuccess(t: UpdateParentPinResponse) {
                    view?.showProgressDialog(false)
                    view?.onResetSuccess(t)
                }

                override fun onFailure(e: BaseResponse?) {
                    view?.showProgressDialog(false)
                    view?.onResetFailure(e)
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        // This is the only place the view is cleared; ResetPinFragment calls it from onDestroy.
        view = null
    }
}
