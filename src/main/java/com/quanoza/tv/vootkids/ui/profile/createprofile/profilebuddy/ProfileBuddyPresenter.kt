/*
 * Runs the buddy screen's two network calls, fetching avatars and updating a profile, and reports
 * their results to the ProfileBuddyView. Each call checks connectivity first and shows the
 * no-internet dialog when offline. Otherwise it shows a progress dialog, hides it again in both
 * the success and failure callbacks, and then passes the outcome on. The resume, pause and destroy
 * hooks are empty.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import app.di.BaseObserver
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest.UpdateProfileRequest
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

internal class ProfileBuddyPresenter(
    val mView: ProfileBuddyView,
    private val mNetworkManager: VootApiClient
) : BasePresenter {

    override fun resume() {}

    fun loadAvatars() {
        if (NetworkUtils.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.fetchAvatars(object : ResponseCallback<AvatarsResponse>() {

                override fun onFailure(response: AvatarsResponse?) {
                    mView.showProgressDialog(false)
                    // A null failure response only hides the progress dialog; the view gets no
                    // error callback.
                    response?.let { mView.onAvatarsError(it) }
                }

                override fun onSuccess(response: AvatarsResponse?) {
                    mView.showProgressDialog(false)
                    // A null success response likewise only hides the dialog without calling
                    // onAvatarsLoaded.
                    response?.let { mView.onAvatarsLoaded(it) }
                }
            })
        } else {
            mView.showNoInternetDialog()
        }
    }

    override fun pause() {}

    override fun destroy() {}

    fun updateProfile(updateProfileRequest: UpdateProfileRequest) {
        if (NetworkUtils.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.updateProfile(
                updateProfileRequest,
                object : BaseObserver<Profile>() {

                override fun onSuccess(profile: Profile) {
                    mView.showProgressDialog(false)
                    mView.onProfileUpdated(profile)
                }

                override fun onFailure(response: BaseResponse?) {
                    mView.showProgressDialog(false)
                    response?.let {
                        // Only a non-null status message is forwarded; a failure without one just
                        // closes the dialog.
                        if (it.status != null && it.status.message != null) mView.onUpdateError(
                            it.status.message
                        )
                    }
                }
            })
        } else {
            mView.showNoInternetDialog()
        }
    }
}
