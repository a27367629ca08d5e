/*
 * Sends the email update request for the view and reports the outcome back through
 * UpdateEmailView. submitEmail checks connectivity, builds the request from the stored user id,
 * the optional parent ks and the new email, shows progress and passes an EmailUpdateCallback to
 * the API client. The callback hides progress and forwards success or failure. On a token expiry
 * it renews the session and resubmits the same email.
 */
package com.quanoza.tv.vootkids.ui.settings.updateemail

import com.android.tvlogin.login.base.BaseResponse
import app.di.BaseObserver
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.UpdateEmailRequest
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateEmailResponse
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.UserPrefs

/**
 * Update Email presenter. Acts like a middle man between Fragment and data providers
 */

class UpdateEmailPresenter(var view: UpdateEmailView?, val networkManager: VootApiClient) : BasePresenter {

    /**
     * Set once a session renewal succeeds. It is reset when the submission completes, so a further
     * token expiry during the retried request goes straight to onFailure.
     */
    var tokenRetried: Boolean = false

    fun submitEmail(email: String) {
        when {
            NetworkUtils.isOnline() -> {
                val request = UpdateEmailRequest()
                request.uId = SessionPrefs.getUserId(DroozerApplication.getAppContext())
                // parentKs is set only when a value is stored; otherwise the request keeps its
                // default for that field.
                if (SessionPrefs.getParentKs(DroozerApplication.getAppContext()) != null)
                    request.parentKs = SessionPrefs.getParentKs(DroozerApplication.getAppContext())!!
                request.email = email
                view?.showProgressDialog(true)
                // The callback keeps the email, so a retry after session renewal sends the same
                // address.
                networkManager.updateEmail(request, EmailUpdateCallback(email))
            }
            else -> view?.showNoInternetDialog()
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }

    inner class EmailUpdateCallback(val email: String) :
            BaseObserver<UpdateEmailResponse>() {

        override fun onSuccess(response: UpdateEmailResponse) {
            tokenRetried = false
            view?.showProgressDialog(false)
            view?.onEmailUpdateSuccess(response)
        }

        override fun onFailure(baseResponse: BaseResponse?) {
            tokenRetried = false
            view?.showProgressDialog(false)
            view?.onEmailUpdateFailure(baseResponse)
        }

        /**
         * Example: on the first expiry the session is renewed; if that succeeds, tokenRetried
         * becomes true and the email is resubmitted. A second expiry then goes to onFailure, which
         * resets the flag.
         */
        override fun onTokenExpiry(baseResponse: BaseResponse?) {
            if (!tokenRetried) {
                val refreshTokenCallback = TokenRefreshCallback(baseResponse)
                SessionPrefs.renewSession(networkManager, refreshTokenCallback)
            } else {
                onFailure(baseResponse)
            }
        }

        inner class TokenRefreshCallback(private val response: BaseResponse?) : UserPrefs.SessionCallback {

            override fun onResult(success: Boolean) {
                if (success) {
                    tokenRetried = true
                    submitEmail(email)
                } else {
                    // When renewal fails, the view receives the original expiry response.
                    onFailure(response)
                }
            }
        }
    }
}
