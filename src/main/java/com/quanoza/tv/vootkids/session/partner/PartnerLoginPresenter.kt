/*
 * Runs the partner (JIO) sign-in for a TV login screen: an identity call fetches the SSO token and
 * subscriber id, a silent sign-in trades them for a session, and a subscription check picks
 * between the next screen and an up-sell. The steps pass values through SessionStore rather than
 * arguments, so each step reads what the one before it stored. Each network step shows a progress
 * dialog, hides it in both callbacks, and shows a no-internet dialog when offline. Failures fall
 * back to checkEntitlementAndProceed, which lets the user through only while a cached entitlement
 * date lies after the latest NTP time.
 */
package com.quanoza.tv.vootkids.session.partner

import android.text.TextUtils
import app.di.BaseObserver
import com.android.tvlogin.jio.model.JioUserResponse
import com.android.tvlogin.login.base.BaseResponse
import com.android.tvlogin.login.model.partnerSignRequest.Data
import com.android.tvlogin.login.model.partnerSignRequest.PartnerSignRequest
import com.android.tvlogin.login.model.signInResponse.SignInResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.base.BaseLoginView
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager
import com.quanoza.tv.vootkids.data.model.table.PlayerShowLanguageData
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.session.SessionStore
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.ui.home.LoginPresenter
import com.quanoza.tv.vootkids.util.ApiRequestBuilder
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.AuthTokenMapper
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.ModelFileCache
import com.quanoza.tv.vootkids.util.UserPrefs

class PartnerLoginPresenter(baseview: BaseLoginView, mNetworkManager: VootApiClient) :
    LoginPresenter(baseview, mNetworkManager) {

    /**
     * Assigns the inherited view and network fields from the constructor arguments.
     */
    init {
        mView = baseview
        this.mNetworkManager = mNetworkManager
    }

    /**
     * Returns null when there is no token; startSilentLogin then only hides the progress dialog.
     */
    private fun buildSignRequest(token: String?): PartnerSignRequest? {
        token?.let {
            val airtelSubscriberId =
                SessionStore.getSubscriberId(DroozerApplication.getContext())
            // The subscriber id comes from SessionStore, where getUserIdentity stored it just
            // before the silent login.
            val data = Data(it, airtelSubscriberId, null)
            return PartnerSignRequest(
                "JIO", DeviceUtils.getAndroidId(),
                DeviceUtils.getDeviceName(),
                data
            )
        }
        return null
    }

    private fun reportLoginError(state: String) {
        AnalyticsFacade.trackStatus(state)
    }

    /**
     * A stored user id means this device already had a signed-in user, which decides whether
     * first-login setup runs.
     */
    private fun isAlreadyLoggedIn(): Boolean {
        val context = DroozerApplication.getContext()
        return UserPrefs.hasUserId(context)
    }

    /**
     * First-login setup: records the provider, sends the sign-in event, drops the cached language
     * profile and starts DataMonk batching and token fetch.
     */
    private fun handleSignInSuccess(signInResponse: SignInResponse?) {
        val context = DroozerApplication.getContext()
        UserPrefs.saveSocialProvider(context, "partner login method")
        sendMixPanelSignInSuccessEvent(signInResponse)
        val playerShowLanguageData = PlayerShowLanguageData.getInstance()
        playerShowLanguageData.deleteLanguageProfile()
        DataMonkTracker.getOrCreate(mNetworkManager).scheduleBatchWork()
        DataMonkTracker.getOrCreate(mNetworkManager).requestToken()
    }

    private fun onPartnerLoginSuccess(signInResponse: SignInResponse?) {
        if (signInResponse != null) {
            // If the auth token cannot be mapped, the sign-in is not saved, but the caller still
            // goes on to the entitlement check.
            AuthTokenMapper.toAuthToken(signInResponse.authToken)?.let {
                UserPrefs.saveSignIn(
                    signInResponse,
                    it
                )
            }
        }
    }

    private fun partnerSilentLogin(request: PartnerSignRequest) {
        mNetworkManager.signInWithPartner(ApiRequestBuilder.getEndpointUrl(100),
            request, object : BaseObserver<SignInResponse?>() {
                override fun onFailure(response: BaseResponse?) {
                    mView?.showProgressDialog(false)
                    // An "api/failed" code only shows a generic error dialog and skips the
                    // cached-entitlement fallback. Any other code, including a null response, goes
                    // to checkEntitlementAndProceed.
                    if ("api/failed" == response?.status?.code) {
                        mView?.showErrorDialog(null)
                        return
                    } else {
                        val code = response?.status?.code
                        checkEntitlementAndProceed(
                            "jio_user_subscription",
                            code,
                            AnalyticsStrings.getJioPartnerSignInFailed()
                        )
                    }
                }

                override fun onSuccess(signInResponse: SignInResponse?) {
                    if (mView == null) return
                    mView?.showProgressDialog(false)
                    // A null response hides the dialog and does nothing else, so the flow stops
                    // here.
                    signInResponse?.let {
                        // Read before onPartnerLoginSuccess saves the sign-in, so it reflects the
                        // state prior to this login.
                        val isAlreadyLoggedIn: Boolean = isAlreadyLoggedIn()
                        onPartnerLoginSuccess(it)
                        if (!isAlreadyLoggedIn) {
                            handleSignInSuccess(it)
                        }
                        getEntitlement()
                    }
                }
            })
    }

    fun startSilentLogin() {
        if (ApiRequestBuilder.isOnline()) {
            if (mView == null) return
            mView?.showProgressDialog(true)
            val pref = DroozerApplication.getContext()
            val request: PartnerSignRequest? =
                buildSignRequest(SessionStore.getSsoToken(pref))
            // Without a token, the dialog is hidden and no request is sent.
            request?.let {
                partnerSilentLogin(it)
            } ?: mView?.showProgressDialog(false)

        } else {
            if (mView == null) return
            mView?.showProgressDialog(false)
            mView?.showNoInternetDialog()
        }
    }

    override fun getEntitlement() {
        if (ApiRequestBuilder.isOnline()) {
            if (mView == null) return
            mView?.showProgressDialog(true)
            mNetworkManager.fetchSubscriptionStatus(object :
                ResponseCallback<SubscriptionState?>() {
                override fun onFailure(response: SubscriptionState?) {
                    // The dialog is hidden before the view check; the safe call makes this a no-op
                    // when the view is gone.
                    mView?.showProgressDialog(false)
                    if (mView == null) return
                    checkEntitlementAndProceed(
                        "jio_entitlement",
                        null,
                        AnalyticsStrings.getJioSubscriptionFailed()
                    )
                }

                override fun onSuccess(subscriptionStateResponse: SubscriptionState?) {
                    if (mView == null) return
                    mView?.showProgressDialog(false)
                    subscriptionStateResponse?.let {
                        // Every status value is sent to analytics, "active" included.
                        it.status?.let { stat -> reportLoginError(stat) }
                    }
                    // Lowercased so that, for example, "ACTIVE" or "Expired" still match the
                    // checks below.
                    val state = subscriptionStateResponse?.status?.lowercase()

                    if (state != null && state == "active") {
                        val ctx = DroozerApplication.getContext()
                        UserPrefs.saveUserSubscription(
                            ctx,
                            subscriptionStateResponse?.status
                        )
                        // The entitlement date is updated only when the response carries a
                        // timestamp; otherwise the previously stored date stays in place.
                        subscriptionStateResponse?.lastActiveInfo?.timestamp?.toLong()
                            ?.let { entitlementDate ->
                                val pref = DroozerApplication.getContext()
                                SessionStore.setEntitlementDate(pref, entitlementDate)
                            }
                        mView?.proceedNextScreen()

                    } else if (state != null) {
                        // Other statuses, and a null status, leave the user on the current screen
                        // with only the dialog hidden.
                        if (state == "expired" || state == "new") {
                            showUpSell(AnalyticsStrings.getJioSubscriptionExpired())
                        }
                    }
                }
            })
        } else {
            if (mView == null) return
            mView?.showProgressDialog(false)
            mView?.showNoInternetDialog()
        }
    }

    /**
     * The identity chain starts only on an app launch; other calls do nothing.
     */
    override fun getSubscription() {
        if (isFromAppLaunch) {
            getUserIdentity()
        }
    }

    override fun getUserIdentity() {
        if (ApiRequestBuilder.isOnline()) {
            if (mView == null) return
            mView?.showProgressDialog(true)
            mNetworkManager.fetchSsoToken(object :
                ResponseCallback<JioUserResponse?>() {
                override fun onFailure(response: JioUserResponse?) {
                    if (mView == null) return
                    mView?.showProgressDialog(false)
                    val code = response?.status?.code
                    checkEntitlementAndProceed(
                        "jio_user_identity",
                        code,
                        AnalyticsStrings.getJioIdentityFailed()
                    )

                }

                override fun onSuccess(jioUserResponse: JioUserResponse?) {
                    if (mView == null) return
                    mView?.showProgressDialog(false)
                    // Both values are stored even when null, and startSilentLogin reads the token
                    // back from storage.
                    SessionStore.setSsoToken(
                        DroozerApplication.getContext(),
                        jioUserResponse?.ssoToken
                    )
                    SessionStore.setSubscriberId(
                        DroozerApplication.getContext(),
                        jioUserResponse?.ssesionAttributes?.user?.subscriberId
                    )
                    startSilentLogin()
                }
            })
        } else {
            if (mView == null) return
            mView?.showProgressDialog(false)
            mView?.showNoInternetDialog()
        }
    }

    /**
     * Fallback when a network step fails. It proceeds only if a subscription, an NTP time and an
     * entitlement date are all cached and the time is strictly before the date. For example, NTP
     * 1000 with date 2000 proceeds and logs the error, while NTP 2000 with date 2000 goes to the
     * up-sell. Any missing value also leads to the up-sell.
     */
    fun checkEntitlementAndProceed(event: String, errorCode: String?, logoutReason: String) {
        val context = DroozerApplication.getContext()
        if (TextUtils.isEmpty(UserPrefs.getUserSubscription(context)) || UserPrefs.getLatestNtpTime(
                DroozerApplication.getContext()
            ) == null || SessionStore.getEntitlementDate(
                DroozerApplication.getContext()
            ) == null
        ) {
            showUpSell(logoutReason)
        } else {
            // Both values are re-read; the check above has already ruled out null for each.
            if (UserPrefs.getLatestNtpTime(
                    DroozerApplication.getContext()
                )!! < SessionStore.getEntitlementDate(DroozerApplication.getContext())!!
            ) {
                logEntitlementError(event, errorCode)
                mView?.proceedNextScreen()
            } else {
                showUpSell(logoutReason)
            }
        }
    }

    /**
     * Builds a space-separated message of event, app version, Android id, subscriber id (when
     * present) and error code. A null code prints as "null", for example "jio_entitlement
     * <version> <androidId> <subscriberId> null".
     */
    fun logEntitlementError(event: String, errorCode: String?) {
        try {
            val message: String
            if (SessionStore.getSubscriberId(DroozerApplication.getContext()) != null) {
                message = String.format(
                    "%s %s %s %s %s",
                    event,
                    AppHelper.getAppVersion(), AppHelper.getAndroidId(),
                    SessionStore.getSubscriberId(DroozerApplication.getContext()), errorCode
                )
            } else {
                message = String.format(
                    "%s %s %s %s",
                    event,
                    AppHelper.getAppVersion(),
                    AppHelper.getAndroidId(), errorCode
                )
            }
            // The prefix is joined to the message with no space between them.
            FirebaseCrashlytics.getInstance().log("ERROR" + message)
            FirebaseCrashlytics.getInstance().recordException(Exception(message))
            CrashlyticsManager.sendCrashlyticsErrorEvent(
                message,
                event,
                DroozerApplication.getContext()
            )
        } catch (e: Exception) {
            // Failures while reporting are ignored.
        }
    }

    /**
     * Logs the user out before showing the up-sell screen, so the screen appears with the session
     * already cleared.
     */
    fun showUpSell(logoutReason: String) {
        AnalyticsFacade.trackEvent("Jio Up Sell Screen Presented")
        logOutUser(logoutReason)
        mView?.showUpSellScreen()

    }

    /**
     * Does nothing unless a user id is stored. Logout analytics are sent before the Mixpanel
     * reset, and DeviceType is registered again afterwards because a reset clears super
     * properties. The profile id is saved before clearPreferences runs. Any exception is
     * swallowed.
     */
    override fun logOutUser(logoutReason: String) {
        try {
            val context = DroozerApplication.getContext()
            if (UserPrefs.hasUserId(context)) {
                AnalyticsFacade.trackLogoutReason(logoutReason)
                AnalyticsFacade.trackProfileFields()
                AnalyticsFacade.trackSubscriberFields()
                val mixpanelAPI = MixpanelTracker.getMixpanel()
                mixpanelAPI?.reset()
                MixpanelTracker.registerSuperProperty(
                    "DeviceType",
                    "TV"
                )
                UserPrefs.savePrevLoggedUser(
                    DroozerApplication.getContext(),
                    UserPrefs.getProfileId(DroozerApplication.getContext())
                )
                sendDataMonkBatchRequest()
                clearPreferences()
                ModelFileCache.prefetchRecentItems()
            }
        } catch (e: Exception) {
        }
    }
}
