/*
 * Drives the edit-profile screen. Each profile request first checks connectivity, then shows the
 * view's progress dialog. It then hands a BaseObserver to the API client, whose success and
 * failure callbacks hide the dialog and report the result or an error message to EditProfileView.
 * Deleting a profile can renew the session once on token expiry and resend the same request with
 * the new parent session value, tracked by tokenRefreshed. Removing a child's recent items runs
 * separately on the IO scheduler: it reads the cached recent_items model, drops the child's key
 * and writes the model back.
 */
package com.quanoza.tv.vootkids.ui.profile.editprofile

import android.annotation.SuppressLint
import app.di.BaseObserver
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseModel
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.model.request.editprofile.DeleteProfileRequest
import com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest.UpdateProfileRequest
import com.quanoza.tv.vootkids.data.responseModel.search.RecentSearch
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.ModelFileCache
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.UserPrefs
import io.reactivex.schedulers.Schedulers

class EditProfilePresenter(val mView: EditProfileView, val mNetworkManager: VootApiClient) : BasePresenter {
    /**
     * Set after the first successful session renewal in deleteProfile and never cleared here, so a
     * later token expiry on this presenter skips renewal and goes straight to onFailure.
     */
    var tokenRefreshed: Boolean = false

    override fun pause() {

    }

    override fun resume() {
    }

    override fun destroy() {
    }

    fun deleteProfile(deleteProfileRequest: DeleteProfileRequest) {
        if (NetworkUtils.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.deleteProfile(deleteProfileRequest, object : BaseObserver<BaseResponse>() {
                override fun onSuccess(tBaseResponse: BaseResponse) {
                    mView.showProgressDialog(false)
                    mView.showDeleteSuccess()
                }

                override fun onFailure(errorResponse: BaseResponse?) {
                    mView.showProgressDialog(false)
                    // Without a status message the dialog is hidden but no error is shown.
                    errorResponse?.status?.message?.let {
                        mView.showDeleteError(it)
                    }
                }

                override fun onTokenExpiry(errorResponse: BaseResponse?) {
                    if (!tokenRefreshed) {
                        SessionPrefs.renewSession(mNetworkManager, object : UserPrefs.SessionCallback {
                            override fun onResult(result: Boolean) {
                                if (result) {
                                    // The request object is updated in place and resent through
                                    // deleteProfile, which repeats the online check and shows the
                                    // progress dialog again; the dialog stays up while the renewal
                                    // runs.
                                    deleteProfileRequest.parentKs = SessionPrefs.getParentKs(DroozerApplication.getContext())
                                    tokenRefreshed = true
                                    deleteProfile(deleteProfileRequest)
                                } else {
                                    // A failed renewal is reported like any other failure.
                                    onFailure(errorResponse)
                                }
                            }
                        })
                    } else {
                        onFailure(errorResponse)
                    }
                }
            })
        } else mView.showNoInternetDialog()
    }

    fun updateProfile(updateProfileRequest: UpdateProfileRequest) {
        if (NetworkUtils.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.updateProfile(updateProfileRequest, object : BaseObserver<Profile>() {
                override fun onSuccess(tBaseResponse: Profile) {
                    mView.showProgressDialog(false)
                    mView.showProfileUpdated(tBaseResponse)
                }

                override fun onFailure(errorResponse: BaseResponse?) {
                    mView.showProgressDialog(false)
                    errorResponse?.status?.message?.let {
                        mView.showUpdateError(it)
                    }
                }
            })
        } else mView.showNoInternetDialog()
    }

    /**
     * The Disposable returned by subscribe is not kept. A read error passes null to
     * removeRecentItem, which then leaves the cache untouched.
     */
    @SuppressLint("CheckResult")
    fun removeChildRecentItems(childUserId: String) {
        // Loads the cached recent items on the background scheduler and drops the child's entry
        ModelFileCache.readModelSingle("recent_items")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ recentSearch -> removeRecentItem(recentSearch, childUserId) }, { e -> removeRecentItem(null, childUserId) })
    }

    /**
     * Writes back only when the cached model is a RecentSearch with a non-null itemsMap. The file
     * is rewritten even if childUserId had no entry, so removing an absent id still writes the
     * unchanged map.
     */
    private fun removeRecentItem(recentSearch: BaseModel?, childUserId: String) {
        if (recentSearch != null && recentSearch is RecentSearch) {
            recentSearch.itemsMap?.let {
                it.remove(childUserId)
                ModelFileCache.writeModel(recentSearch, "recent_items")
            }
        }
    }

}
