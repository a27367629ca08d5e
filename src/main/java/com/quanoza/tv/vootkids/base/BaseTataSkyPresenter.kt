/*
 * Signs the user in silently with Tata-Sky partner credentials (token and dsn), then moves on to
 * subscription status or to the sign-in screen. checkDeviceType picks the path, and
 * buildPartnerSignRequest shapes the request by which partner app variant is installed.
 * partnerSilentLogin sends it through the LoginManager client, which the init block prepares at
 * construction. A successful sign-in is stored by onPartnerLoginSuccess, which then fetches the
 * subscription. Errors either continue with the stored user state or show an error dialog.
 */
package com.quanoza.tv.vootkids.base

import android.text.TextUtils
import app.di.BaseObserver
import app.di.LoginManager
import com.android.tvlogin.login.base.BaseResponse
import com.android.tvlogin.login.model.partnerSignRequest.Data
import com.android.tvlogin.login.model.partnerSignRequest.PartnerSignRequest
import com.android.tvlogin.login.model.partnerSignRequest.TataOpenDeviceData
import com.android.tvlogin.login.model.signInResponse.SignInResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.data.PartnerDetails
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.NetworkErrorHandler
import com.quanoza.tv.vootkids.firesticklauncher.CapabilityBroadcaster
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.session.SessionStore
import com.quanoza.tv.vootkids.ui.home.LoginPresenter
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.AuthTokenMapper
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

open class BaseTataSkyPresenter(override var mView: BaseLoginView,
                           override var mNetworkManager: VootApiClient) :
        LoginPresenter(mView, mNetworkManager) {
    /**
     * Runs at construction so the LoginManager client is injected before partnerSilentLogin uses
     * it.
     */
    init {
        initLoginModule()
    }

    /**
     * Logs out only when a user id is already stored; it is called before the partner session
     * fields are written, so the existing account is cleared first.
     */
    private fun clearPreviousLogginStatus() {
        // if user currently have SigIn. logout the user
        if (SessionPrefs.hasUserId(DroozerApplication.getAppContext())) {

            logOutUser("Partner SignIn Success - switching to partner account, logging out Voot kids account")
        }
    }

    private fun initLoginModule() {
        LoginManager.instance.init(DroozerApplication.getInstance())
        LoginManager.instance.getClient().inject(LoginManager.instance.loginAppComponent)
    }

    /**
     * A null response does nothing. Otherwise the previous login is cleared, and the subscriber
     * id, provider and sign-in are saved before the subscription is fetched.
     */
    private fun onPartnerLoginSuccess(response: SignInResponse?) {
        if (response == null) {
            return;
        }

        clearPreviousLogginStatus()
        SessionPrefs.saveDeviceClosed(DroozerApplication.getAppContext(), true)
        SessionStore.setSubscriberId(DroozerApplication.getAppContext(), response.getExternalId())
        SessionPrefs.saveSocialProvider(DroozerApplication.getAppContext(),"partner login method")
        sendMixPanelSignInSuccessEvent(response)
        // The sign-in is saved only when the token maps to a non-null value, but getSubscription
        // still runs either way.
        val tokenResponse = AuthTokenMapper.toAuthToken(response.getAuthToken())
        if (tokenResponse != null) {
            SessionPrefs.saveSignIn(response, tokenResponse)
        }
        // Calls the override below, so on app launch this goes to getUserIdentity instead of the
        // parent status path.
        getSubscription()
        if(AppUtils.isTataSkyUatInstalled()){
            CapabilityBroadcaster.requestCapabilities(DroozerApplication.getInstance())
        }
    }

    private fun partnerSilentLogin(partnerSignRequest: PartnerSignRequest) {
        LoginManager.instance.getClient().partnerSignIn(NetworkUtils.getEndpointUrl(100),
                partnerSignRequest, object : BaseObserver<SignInResponse>() {
            // Maps the throwable to a status. Some statuses continue with whatever user state
            // exists, while the others, or an unmappable error, show the error dialog. Any
            // exception thrown while handling is only logged, so no dialog appears in that case.
            override fun onError(e: Throwable) {
                try {
                    val errorResponse = NetworkErrorHandler.getAuthGenericStatus(e)
                    if (errorResponse != null) {
                        reportNonFatalError("tata_sky_login", errorResponse?.status?.code.toString(),partnerSignRequest?.data!!.dsn,errorResponse.status?.message)
                        // 403 with a status code, 401 and 400 continue with the current user state
                        if ((errorResponse.status != null && errorResponse.status?.code != null && 403 == errorResponse.status?.httpErrorCode) || 401 == errorResponse.status?.httpErrorCode || 400 == errorResponse.status?.httpErrorCode) {
                            checkUserStateAndProceedNextScreen()
                        } else {
                            mView.showErrorDialog(null)
                        }

                    } else {
                        mView.showErrorDialog(null)
                    }
                } catch (ex: Exception) {
                    DebugLog.logMessage("error on generic exception")
                }
            }

            // With no stored user id the error dialog is shown and reported. With a stored user
            // the flow continues as that user.
            override fun onFailure(response: BaseResponse?) {
                if (!SessionPrefs.hasUserId(DroozerApplication.getAppContext())) {
                    mView.showErrorDialog(null)
                    reportNonFatalError("tata_sky_login", response?.status?.code,partnerSignRequest?.data!!.dsn,response?.status?.message)
                } else {
                    checkUserStateAndProceedNextScreen()
                }
            }

            override fun onSuccess(response: SignInResponse) {
                mView.showProgressDialog(false)
                onPartnerLoginSuccess(response)
            }
        })
    }

    /**
     * An empty token goes straight to the user state check. When SessionPrefs.isOnline is true,
     * the parent subscription status call runs directly. Otherwise a partner login is tried if
     * both token and dsn are set. For example, token present, dsn empty and isOnline false ends in
     * checkUserStateAndProceedNextScreen.
     */
    fun checkDeviceType(partnerDetails: PartnerDetails?) {
        if (TextUtils.isEmpty(partnerDetails?.token)) {
            checkUserStateAndProceedNextScreen()
        } else if (!SessionPrefs.isOnline(DroozerApplication.getAppContext())) {
            if (!TextUtils.isEmpty(partnerDetails?.token) && !TextUtils.isEmpty(partnerDetails?.dsn)) {
                // The token value itself is kept out of the log.
                DebugLog.logDebug("TS_token ", "<redacted>")
                DebugLog.logDebug("TS_dsn ", partnerDetails?.dsn)
                DebugLog.logDebug("TS_device_type ", partnerDetails?.deviceType)
                val partnerSignRequest = buildPartnerSignRequest(partnerDetails?.token, partnerDetails?.dsn, partnerDetails?.source)
                // A null request means neither supported partner app variant was detected.
                if (partnerSignRequest == null) {
                    mView.showErrorDialog(null);
                } else {
                    partnerSilentLogin(partnerSignRequest)
                }
            } else {
                checkUserStateAndProceedNextScreen()
            }
        } else {
            super.getSubsciptionStausInfo()
        }
    }

    /**
     * Returns null when the token or dsn is null, or when neither partner variant is installed.
     * The UAT check comes first, so if both are installed the plain Data form is used. Only the
     * paytv form carries the source.
     */
    private fun buildPartnerSignRequest(token: String?, dsn: String?, source: String?): PartnerSignRequest? {
        var partnerSignRequest: PartnerSignRequest? = null
        if (token != null && dsn != null) {
            var data: Data? = null
            if (AppUtils.isTataSkyUatInstalled()) {
                data = Data(token, null, dsn)
            } else if (AppUtils.isTataSkyPaytvInstalled()) {
                data = TataOpenDeviceData(token, null, dsn,source)
            }
            if (data != null) {
                val deviceProviderId = DeviceUtils.getAndroidId()
                val deviceProviderName = DeviceUtils.getDeviceName()
                val request = PartnerSignRequest("Tata-Sky",
                        deviceProviderId, deviceProviderName, data)
                partnerSignRequest = request
            }
        }
        return partnerSignRequest
    }

    /**
     * Calls the parent method directly, bypassing the getSubsciptionStausInfo override below. A
     * stored user id leads to the subscription status call; without one, the view starts sign-in.
     */
    fun checkUserStateAndProceedNextScreen() {
        if (SessionPrefs.hasUserId(DroozerApplication.getAppContext())) {
            super.getSubsciptionStausInfo()
        } else {
            mView.startSignIn()
        }
    }

    /**
     * A logged-in user with isOnline false is routed to getUserIdentity. Every other combination
     * uses the parent implementation.
     */
    override fun getSubsciptionStausInfo() {
        val isLoggedIn = SessionPrefs.hasUserId(DroozerApplication.getAppContext())
        val isOnline = SessionPrefs.isOnline(DroozerApplication.getAppContext())
        if (isLoggedIn && (!isOnline)) {
           getUserIdentity()
        } else {
            super.getSubsciptionStausInfo()
        }
    }

    /**
     * isFromAppLaunch comes from the parent and decides between fetching the user identity and the
     * parent status call.
     */
    override fun getSubscription() {

        if (isFromAppLaunch) {
            getUserIdentity()
        } else {

            super.getSubsciptionStausInfo()
        }
    }

    /**
     * Builds one space-separated message of event, app version, Android id, dsn, error code and
     * message (a null value prints as "null"). It sends that message to the Crashlytics log, to a
     * recorded exception and to CrashlyticsManager. Any exception is swallowed, so reporting
     * cannot interrupt the login flow.
     */
    fun reportNonFatalError(event: String,errorCode: String?, dsn : String?, message: String?) {
        try {
            val mFirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            val errorMessage = java.lang.String.format("%s %s %s %s %s %s", event,
                    AppHelper.getAppVersion(), AppHelper.getAndroidId(),dsn, errorCode, message)
            mFirebaseCrashlytics.log("ERROR$errorMessage")
            mFirebaseCrashlytics.recordException(Exception(errorMessage))
            CrashlyticsManager.sendCrashlyticsErrorEvent(errorMessage,event,
                    DroozerApplication.getAppContext())
        } catch (ignored: Exception) {
        }
    }

}
