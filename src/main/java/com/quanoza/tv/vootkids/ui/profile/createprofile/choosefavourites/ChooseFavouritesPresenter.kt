/*
 * Sends profile-creation requests for a ChooseFavouritesView and reports the outcome back to it.
 * submitProfile shows progress, sets requestInProgress and calls createProfile on the API client.
 * Both callbacks hide progress, pass the response or the error message to the view, then clear the
 * flag so that a later submit can run. The lifecycle hooks do nothing.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import app.di.BaseObserver
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.createprofile.CreateProfileRequest
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

class ChooseFavouritesPresenter(//region Properties

        val mView: ChooseFavouritesView, private val mNetworkManager: VootApiClient) : BasePresenter {
    /**
     * Set before the request starts and cleared in each callback, so it stays true while a request
     * is pending.
     */
    var requestInProgress: Boolean = false

    //endregion

    //region Public Methods

    fun submitProfile(request: CreateProfileRequest) {
        // While a request is pending, further submits are ignored. Only the offline case reaches
        // the no-internet branch.
        if (NetworkUtils.isOnline() && !requestInProgress) {
            mView.showProgressDialog(true)
            requestInProgress = true
            mNetworkManager.createProfile(request, object : BaseObserver<SwitchProfileResponse>() {
                override fun onSuccess(response: SwitchProfileResponse) {
                    mView.showProgressDialog(false)
                    mView.onProfileSwitched(response)
                    // Cleared only after the view is told, so a submit made from inside
                    // onProfileSwitched would still be ignored.
                    requestInProgress = false
                }

                override fun onFailure(response: BaseResponse?) {
                    mView.showProgressDialog(false)
                    mView.showError(response?.status?.message)
                    requestInProgress = false
                }
            })
        } else if (!requestInProgress) {
            mView.showNoInternetDialog()
        }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }

    //endregion

}
