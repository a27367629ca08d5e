/*
 * Requests gamer login, avatars, profile lists and profile switches through VootApiClient and
 * reports each result to a ProfileView. Every request method first checks NetworkUtils.isOnline.
 * When offline, it shows the no-internet dialog and makes no call. When online, it turns the
 * progress dialog on before the request and off in both callbacks. A successful switch is changed
 * before the view sees it: the request's buddy URL is copied onto the response, and an age group
 * is derived from the date of birth when none was sent. The lifecycle methods do nothing.
 */
package com.quanoza.tv.vootkids.ui.profile

import com.android.tvlogin.login.base.BaseResponse
import app.di.BaseObserver
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.util.config.AppConstants
import com.quanoza.tv.vootkids.data.model.request.SwitchProfileRequest
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.profilelistresponse.ProfileResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.tracking.PlaybackTracker
import com.quanoza.tv.vootkids.util.DateTimeUtils
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.UserPrefs
import java.util.Calendar
import java.util.HashMap

class ProfilePresenter(val mView: ProfileView, private val mNetworkManager: VootApiClient):BasePresenter {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }

    fun loadGamerLogin() {
        if (NetworkUtils.isOnline()) {
            val params = HashMap<String, String>()
            // A missing stored token is sent as an empty string, so the request map never holds
            // null here.
            params["profileToken"] = UserPrefs.getChildProfileToken(DroozerApplication.getAppContext()) ?: ""
            mView.showProgressDialog(true)
            mNetworkManager.loginGamer(
                params, object : ResponseCallback<GamerLoginResponse>() {
                    override fun onSuccess(response: GamerLoginResponse) {
                        mView.showProgressDialog(false)
                        mView.onGamerLoginSuccess(response)
                    }

                    override fun onFailure(response: GamerLoginResponse) {
                        mView.showProgressDialog(false)
                        mView.onGamerLoginFailed(response)
                    }
                }
            )
        } else {
            mView.showNoInternetDialog()
        }
    }
    /**
     * For loading avatars from server
     */
    fun loadAvatars() {
        if (NetworkUtils.isOnline()) {
            mView.showProgressDialog(true)
            // A null response in either callback only hides the progress dialog, and the view gets
            // no avatar callback.
            mNetworkManager.fetchAvatars(
                object : ResponseCallback<AvatarsResponse>() {
                    override fun onSuccess(response: AvatarsResponse?) {
                        mView.showProgressDialog(false)
                        if (response != null) {
                            mView.onAvatarsLoaded(response)
                        }
                    }

                    override fun onFailure(avatarsResponse: AvatarsResponse?) {
                        mView.showProgressDialog(false)
                        if (avatarsResponse != null) {
                            mView.onAvatarsFailed(avatarsResponse)
                        }
                    }
                })
        } else {
            mView.showNoInternetDialog()
        }
    }
    /**
     * For loading all the profiles of particular user from server
     */
    fun loadProfile(userId: String?) {
        if (NetworkUtils.isOnline()) {
            val params = HashMap<String, String?>()
            // The map allows null values, so a null userId is stored as is under "uId".
            params.put("uId", userId)
            mView.showProgressDialog(true)
            mNetworkManager.fetchAllProfiles(
                params,
                object : BaseObserver<ProfileResponse>() {
                    override fun onSuccess(profileResponse: ProfileResponse) {
                        mView.showProgressDialog(false)
                        if (profileResponse != null) {
                            mView.showProfiles(profileResponse)
                        }
                    }

                    override fun onFailure(baseResponse: BaseResponse?) {
                        mView.showProgressDialog(false)
                        // Failure is reported through showProfiles with null, so the view handles
                        // both outcomes in one method and must accept null.
                        mView.showProfiles(null)
                    }
                })
        } else {
            mView.showNoInternetDialog()
        }
    }

    fun switchProfile(profileRequest: SwitchProfileRequest?) {
        if (NetworkUtils.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.switchProfile(
                profileRequest,
                object : BaseObserver<SwitchProfileResponse>() {
                    override fun onSuccess(baseResponse: SwitchProfileResponse) {
                        if (mView == null) {
                            return
                        }
                        mView.showProgressDialog(false)
                        baseResponse?.apply {
                            // The request's buddy URL overwrites the response's value, and it
                            // becomes null when the request itself was null.
                            baseResponse.buddyUrl = profileRequest?.buddyUrl
                            // The age group is filled in before the view is notified, so
                            // onSwitchProfileSuccess sees the derived value.
                            setAgeGroupFromDob(baseResponse)
                            mView.onSwitchProfileSuccess(baseResponse)
                            // Drops playback tracker entries older than the start of the day 30
                            // days back. The user and child profile ids are read after the view
                            // callback, so they reflect whatever is stored at that point.
                            PlaybackTracker.getInstance().purgeOldEntries(
                                UserPrefs.getUserId(DroozerApplication.getAppContext()),
                                UserPrefs.getChildProfileId(DroozerApplication.getAppContext()),
                                DateTimeUtils.getStartOfDaysAgo(30)
                            )

                        }
                    }

                    override fun onFailure(baseResponse: BaseResponse?) {
                        if (mView == null) {
                            return
                        }
                        mView.showProgressDialog(false)
                        // A null failure response only hides the progress dialog, because
                        // onSwitchProfileFailed takes a non-null response.
                        baseResponse?.apply {
                          mView.onSwitchProfileFailed(baseResponse)
                        }
                    }
                })
        } else {
            mView.showNoInternetDialog()
        }

}
//to set the age group from dob.
    private fun setAgeGroupFromDob(switchResponse: SwitchProfileResponse){
        // An age group sent by the server is kept; the age group is derived only when it is null.
        if(switchResponse.ageGroupId == null) {
            // The dob is split on "-", trailing empty parts are dropped, and the first part is
            // taken as the birth year. A null dob returns early and leaves the age group null. A
            // first part that is not a number makes parseInt throw.
            var dobArray = switchResponse.dob?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: return
            // Age counts only calendar years and ignores month and day. A birth year six less than
            // the current year gives 6, even if the birthday has not come yet.
            var age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(dobArray?.get(0))

            // Ages below 5 map to group one, 5 to 7 to group two, and 8 or more to group three. So
            // every age gets a group, including a negative one from a future year, which falls
            // into group one.
            if (age < 5) {
                switchResponse.ageGroupId = AppConstants.AGE_GROUP_ONE_INT.toInt()
            } else if (5 <= age && age < 8) {
                switchResponse.ageGroupId = AppConstants.AGE_GROUP_TWO_INT.toInt()
            } else if (8 <= age) {
                switchResponse.ageGroupId = AppConstants.AGE_GROUP_THREE_INT.toInt()
            }

        }
    }

}
