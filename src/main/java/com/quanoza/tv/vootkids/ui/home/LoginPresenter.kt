/*
 * Fetches the user's subscription status on behalf of a login view and writes the results into
 * session storage and analytics. The entitlement and subscription requests both run the same
 * status call. That call shows a progress dialog, then in the callback hides it, updates the
 * premium flag and the trial limits, and reports the outcome to the view. Failures and errors are
 * logged as non-fatal exceptions. Logout resets the analytics identity, schedules a batch upload
 * and clears stored preferences.
 */
package com.quanoza.tv.vootkids.ui.home

import android.content.Context
import android.text.TextUtils
import com.android.tvlogin.login.model.signInResponse.SignInResponse
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.base.BaseLoginView
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.NetworkErrorHandler
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.ServerError
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.util.FreemiumUtils
import com.quanoza.tv.vootkids.util.ModelFileCache
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

private val appContext: Context
    get() = DroozerApplication.getContext()

/**
 * Holds the view and the API client it was built with. The lifecycle hooks do nothing, so a
 * request that is still running when the view goes away still calls back into the view.
 */
open class LoginPresenter(baseview: BaseLoginView, mNetworkManager: VootApiClient) : BasePresenter {
    open var mView: BaseLoginView = baseview
    open var mNetworkManager: VootApiClient = mNetworkManager
    var isFromAppLaunch = true

    init {
        mView = baseview
        this.mNetworkManager = mNetworkManager
    }


    override fun destroy() {

    }

    override fun pause() {

    }

    override fun resume() {

    }


    // Without a partner, the entitlement and the subscription both come from the status call.
    open fun getEntitlement(){
        getSubsciptionStausInfo()
    }

    open fun getSubscription(){
        getSubsciptionStausInfo()
    }

    open fun getUserIdentity() {
        // Signing in is left entirely to the view; the presenter makes no request of its own here.
        mView.startSignIn()
    }


    // Used only by the onFailure path. When the server sent a body, its status and lastActiveInfo
    // become the log message; otherwise a fixed "reason unknown" text is logged.
    private fun reportNonFatalOnEntitlmentFailure(state: SubscriptionState?) {
        if (state != null) {
            CrashlyticsManager.logNonFatalException(Throwable("Entitlement API failed onFailure::"), state.status + " : " + state.lastActiveInfo)
        } else {
            CrashlyticsManager.logNonFatalException(Throwable("Entitlement API failed onFailure::"), " API failed reason unknown::")
        }
    }


    // Runs before the new status is saved, so the comparison is against the status stored by the
    // previous call. Nothing changes when no subscription was stored yet. A premium user stays
    // premium only if the stored value contains the new status and isActiveSubscription is false.
    // For example, with "active" stored and "active" returned, the user stays premium; with
    // "expired" returned, premium is switched off.
    private fun updateFreemiumFeature(state: SubscriptionState) {
        if (SessionPrefs.getUserSubscription(appContext) != null) {
            if (FreemiumUtils.isPremiumUser()) {
                if (SessionPrefs.getUserSubscription(appContext)!!.contains(state.status) && !SessionPrefs.isActiveSubscription) {
                    AnalyticsFacade.trackFlag(FreemiumUtils.isPremiumUser())
                    FreemiumUtils.setPremiumStatus(true)
                } else {
                    AnalyticsFacade.trackFlag(false)
                    FreemiumUtils.setPremiumStatus(false)
                }
            } else {
                // A non-premium user is only reported as false; the stored premium status is left
                // as it is.
                AnalyticsFacade.trackFlag(false)
            }
        }
    }

    // When offline, no request is sent: the progress dialog is hidden and the no-internet dialog
    // is shown instead. When online, the dialog is shown before the request and hidden first thing
    // in each callback.
    open fun getSubsciptionStausInfo() {
        if (!NetworkUtils.isOnline()) {
            if (mView == null) {
                return
            }
            if (mView != null) {
                (mView as BaseLoginView).showProgressDialog(false)
                (mView as BaseLoginView).showNoInternetDialog()
            }
            return
        }
        if (mView == null) {
            return
        }
        if (mView != null)
            (mView as BaseLoginView).showProgressDialog(true)

        mNetworkManager.fetchSubscriptionStatus(object : ResponseCallback<SubscriptionState>() {
            override fun onSuccess(state: SubscriptionState?) {
                if (mView == null) {
                    return
                }
                if (mView != null) {
                    (mView as BaseLoginView).showProgressDialog(false)
                }
                if (state != null) {
                    updateFreemiumFeature(state)
                    // Saved after updateFreemiumFeature so that the next call compares against
                    // this status.
                    SessionPrefs.saveUserSubscription(appContext, state.status)
                    AnalyticsFacade.trackStatus(state.status)

                    // missing or non-positive server values fall back to the defaults
                    if (state.getPreFreeTrialLimit() != null) {
                        // For example, a limit of 15 is stored as 15, while 0, a negative value or
                        // null stores 20.
                        if (state.getPreFreeTrialLimit().toInt() > 0) {
                            SessionPrefs.saveMaxPreFreeLimit(appContext, state.getPreFreeTrialLimit().toInt())
                        } else {
                            SessionPrefs.saveMaxPreFreeLimit(appContext, 20)
                        }
                    } else {
                        SessionPrefs.saveMaxPreFreeLimit(appContext, 20)
                    }

                    if (state.getPreFreeTrialDaysInSeconds() != null) {
                        // Same rule as the limit above: only a positive value is kept, and
                        // otherwise 172800 is stored.
                        if (state.getPreFreeTrialDaysInSeconds().toLong() > 0L) {
                            SessionPrefs.saveMaxPreFreeLimitDays(appContext, state.getPreFreeTrialDaysInSeconds().toLong())
                        } else {
                            SessionPrefs.saveMaxPreFreeLimitDays(appContext, 172800L)
                        }
                    } else {
                        SessionPrefs.saveMaxPreFreeLimitDays(appContext, 172800L)
                    }


                }

                // A successful call with an empty body is still reported to the view as a failure.
                if (state == null) {
                    mView.onSubscriptionStatusFailure(false)
                } else {
                    if (mView != null)
                        mView.onSubscriptionStatusResponse(state)
                }
            }

            override fun onFailure(state: SubscriptionState?) {
                if (mView == null) {
                    return
                }
                if (mView != null) {
                    (mView as BaseLoginView).showProgressDialog(false)
                    // The view is told of the failure before the non-fatal report is logged.
                    mView.onSubscriptionStatusFailure(false)
                }
                reportNonFatalOnEntitlmentFailure(state)
            }

            // Unlike onFailure, this path does not call onSubscriptionStatusFailure; the view only
            // sees the progress dialog hidden.
            override fun onError(e: Throwable) {
                if (mView == null) {
                    return
                }
                if (mView != null) {
                    (mView as BaseLoginView).showProgressDialog(false)
                }
                val serverError = NetworkErrorHandler.getGenericError(e)
                reportNonFatalOnError(serverError)
            }
        })


    }

    // The server's id and message are used only when the error object, its inner error and both
    // strings are present and non-empty. In any other case a generic "reason unknown" entry is
    // logged.
    private fun reportNonFatalOnError(e: ServerError?) {
        if (e != null && e.getError() != null && !TextUtils.isEmpty(e.getError().getId()) && !TextUtils.isEmpty(e.getError().getMessage())) {
            CrashlyticsManager.logNonFatalException(Throwable("Entitlement API failed onError::" + e.getError().getMessage()), e.getError().getId())
        } else {
            CrashlyticsManager.logNonFatalException(Throwable("Entitlement API failed onError::"), " API failed reason unknown::")
        }
    }


    // Order matters here. Analytics fields are tracked before the Mixpanel reset, and the profile
    // id is read before clearPreferences wipes the stored preferences. Any exception stops the
    // remaining steps and is discarded.
    open fun logOutUser(logoutReason:String) {
        try {
            AnalyticsFacade.trackLogoutReason(logoutReason)
            AnalyticsFacade.trackProfileFields()
            AnalyticsFacade.trackSubscriberFields()
            MixpanelTracker.getMixpanel()?.reset();
            MixpanelTracker.registerSuperProperty("DeviceType", "TV")
            SessionPrefs.savePrevLoggedUser(appContext, SessionPrefs.getProfileId(appContext))
            sendDataMonkBatchRequest()
            clearPreferences()
            ModelFileCache.prefetchRecentItems()
        } catch (e: Exception) {

        }
    }

    fun clearPreferences(){
        SessionPrefs.clearChildNameMixPanel()
        SessionPrefs.clearAllPrefs()
    }


    // The session id is set to null before the batch work is scheduled.
    fun sendDataMonkBatchRequest() {

        SessionPrefs.saveSessionId(appContext, null)
        DataMonkTracker.getOrCreate(mNetworkManager).scheduleBatchWork()
    }


    // The user is identified in Mixpanel before the sign-in event is tracked, so the event is
    // linked to that user id. A null response sends nothing.
    fun sendMixPanelSignInSuccessEvent(response: SignInResponse?) {
        if (response != null)
        {
            MixpanelTracker.identifyUser(response.uId)
            AnalyticsFacade.trackSignInSuccess(response.email, response.mobile, response.uId, response.isRegister)
        }

    }

}
