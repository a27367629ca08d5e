/*
 * Screen shown when a subscription has lapsed; it shows expiry text and drives a re-check of the
 * subscription through LoginPresenter. onCreate picks the background from a QRCODE extra, then
 * sets up content, buttons, event data and analytics in that order. With the payment flow flag on,
 * the screen swaps fragments into the expiry_background container: a subscription fragment first,
 * then a timer fragment for an active status or a retry fragment otherwise. FlagValue events
 * reaching handleEvents pick the next step, and the QR-code flow ends by opening profile selection
 * instead of only finishing.
 */
package com.quanoza.tv.vootkids.subscription

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.analytics.mixpanel.models.SubscriptionEventData
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.base.BaseLoginView
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.firebaseremote.FirebaseRemoteConfigManager
import com.quanoza.tv.vootkids.launcher.patchwall.PatchWallManager
import com.quanoza.tv.vootkids.n.logout.LogoutManager
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceFeatureFlags
import com.quanoza.tv.vootkids.util.FragmentTransactions
import com.quanoza.tv.vootkids.util.FreemiumUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.home.ExitConfirmationDialog
import com.quanoza.tv.vootkids.ui.home.LoginPresenter
import com.quanoza.tv.vootkids.ui.profile.SelectProfileActivity
import app.common.model.FlagValue

class SubscriptionExpiredAlertActivity : BaseActivity(), BaseLoginView, TimerFragment.TimerCallback {

    @BindView(R.id.progress_img)
    lateinit var mProgressImage: LottieAnimationView
    @BindView(R.id.preemium_text_container)
    lateinit var mPreemiumTextContainer: ViewGroup
    @BindView(R.id.subscription_expired_title)
    lateinit var mSubscriptionExpiryTitle: DroozerTextView
    @BindView(R.id._subscription_expired_tv)
    lateinit var mSubscriptionExpiryMessage: DroozerTextView
    @BindView(R.id.ll_btns)
    lateinit var mLayoutButton: LinearLayout
    @BindView(R.id.logout)
    lateinit var mLogout: DroozerButton
    @BindView(R.id.back_btn)
    lateinit var mBackButton: DroozerButton
    @BindView(R.id.expiry_background)
    lateinit var expiry_background: ConstraintLayout

    private var eventData: SubscriptionEventData? = null
    private var presenter: LoginPresenter? = null
    private val exitDialogTag = "exit_confirmation_dialog"
    /**
     * Starts empty and is replaced only from a QRCODE intent extra; isQrCodeFlow is true only when
     * that extra's value itself equals "QRCODE", ignoring case.
     */
    private var qrCode: String? = ""
    /**
     * retryOrFinish clears this so the status check it starts finishes the screen, instead of
     * showing the retry fragment, when the status is not active.
     */
    private var shouldShowUpSell: Boolean = true

    @OnClick(R.id.back_btn)
    @JvmName("checkSubscriptionStatusAgain\$app_androidTvProductionRelease")
    internal fun checkSubscriptionStatusAgain() {
        // Offline, a status check cannot run, so the button just closes the screen.
        if (!SessionPrefs.isOnline(DroozerApplication.getContext())) {
            finish()
            return
        }
        // presenter is created in onCreate; it is rebuilt here only if it is null.
        if (presenter == null)
            presenter = LoginPresenter(this, mNetworkManager)
        presenter?.getSubsciptionStausInfo()
    }

    override fun startSignIn() {

    }

    /**
     * Only the Lottie progress image reacts to the presenter; the other view callbacks here have
     * empty bodies.
     */
    override fun showProgressDialog(progressDialog: Boolean) {
        mProgressImage.visibility = if (progressDialog) View.VISIBLE else View.GONE

    }

    override fun showNoInternetDialog() {

    }

    override fun showErrorDialog(errorMsg: String?) {

    }

    override fun proceedNextScreen() {

    }

    override fun showUpSellScreen() {

    }

    override fun handleEvents(e: Any?) {
        super.handleEvents(e)
        if (e is FlagValue) {
            // "rety_btn_click" goes back to the subscription fragment, "done_btn_click" asks for
            // the status again, and "explore_vk" marks the user premium before leaving; any other
            // flag is ignored.
            when (e.flag) {
                "rety_btn_click" -> showExpiredFragment()
                "done_btn_click" -> presenter?.getSubsciptionStausInfo()
                "explore_vk" -> {
                    FreemiumUtils.setPremiumStatus(true)
                    if (isQrCodeFlow) openProfileSelection() else finish()
                }
            }
        }
    }

    public override fun onBackPressed() {
        // Non-premium users get an exit confirmation instead of leaving. Premium users either go
        // through retryOrFinish when the payment flow is on or simply finish.
        if (!FreemiumUtils.isPremiumUser()) {
            val dialog = ExitConfirmationDialog()
            dialog.show(supportFragmentManager.beginTransaction(), exitDialogTag)
        } else {
            if (DeviceFeatureFlags.isPaymentFlowEnabled()) {
                retryOrFinish()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_subsciption_expired_dialog)
        ButterKnife.bind(this)
        findViewById<View>(R.id.back_btn)?.requestFocus()
        // A QRCODE extra switches to the color_120b29 background, and its value is kept for
        // isQrCodeFlow.
        if (intent != null && intent.hasExtra("QRCODE")) {
            qrCode = intent.getStringExtra("QRCODE")
            expiry_background.setBackgroundColor(ContextCompat.getColor(this, com.zendanor.readersdk.R.color.color_120b29))
        } else {
            expiry_background.setBackgroundColor(ContextCompat.getColor(this, R.color.full_screen_dialog_bg))
        }
        presenter = LoginPresenter(this, mNetworkManager)

        // The expiry event is always tracked for non-premium users, but for premium users only
        // when online.
        if (FreemiumUtils.isPremiumUser()) {
            if (SessionPrefs.isOnline(DroozerApplication.getContext())) {
                AnalyticsFacade.trackSubscriptionExpired("Subscription Expired dialog showed")
            }
        } else {
            AnalyticsFacade.trackSubscriptionExpired("Subscription Expired dialog showed")
        }

        checkConnectivity()
        updateButtonsVisibility()
        readEventData()
        trackSubscriptionEvent()
    }

    @OnClick(R.id.logout)
    fun onLogoutClick() {
        SoundPlayer.playSound(2)
        // The screen closes only after the logout dialog reports a logout.
        LogoutManager.showLogoutDialog(this, mNetworkManager, object : LogoutManager.LogoutListener {
            override fun onLogout() {
                finish()
            }
        })
    }

    override fun onSubscriptionStatusResponse(subscriptionState: SubscriptionState) {
        // With the payment flow on, the status only selects which fragment to show. Otherwise,
        // only a logged-in user whose status is new or active gets past this point; any other
        // result keeps the screen open.
        if (DeviceFeatureFlags.isPaymentFlowEnabled()) {
            showSubscriptionStatus(subscriptionState)
        } else {
            if (SessionPrefs.hasUserId(DroozerApplication.getContext())) {
                if (!subscriptionState.status.equals("new", ignoreCase = true) && !subscriptionState.status.equals("active", ignoreCase = true)) {
                    return
                }
            } else {
                return
            }

            // A new status with an active free trial restarts this same activity and closes the
            // current one. Without a trial, the screen stays as it is. An active status leaves
            // through profile selection in the QR-code flow, or otherwise by finishing after
            // asking listeners to re-check.
            if (subscriptionState.status.equals("new", ignoreCase = true)) {
                if (SubscriptionStatus.isFreeTrialActive()) {
                    val intent = Intent(this, SubscriptionExpiredAlertActivity::class.java)
                    intent.putExtra(qrCode, qrCode)
                    startActivity(intent)
                    finish()
                } else if (presenter == null) {
                    presenter = LoginPresenter(this, mNetworkManager)
                }
            } else {
                if (isQrCodeFlow) {
                    openProfileSelection()
                } else {
                    // ask listeners to check the subscription status again
                    EventLogger.logEventFlag(mRxBus, "event_check_subscription_status")
                    finish()
                }
            }
        }
    }

    override fun onSubscriptionStatusFailure(isNotifyError: Boolean?) {
        handleSubscriptionFailure(isNotifyError!!)

    }

    /**
     * Used by setupScreenState for premium users when the payment flow is off, replacing the
     * expiry title and message with the premium text.
     */
    private fun showPremiumContainer() {
        mSubscriptionExpiryTitle.visibility = View.GONE
        mSubscriptionExpiryMessage.visibility = View.GONE
        mPreemiumTextContainer?.visibility = View.VISIBLE
    }

    fun handleSubscriptionFailure(isNotifyError: Boolean) {

    }

    private fun readEventData() {
        val bundle = intent?.extras
        bundle?.run {
            if (containsKey("event_data"))
                // If the key is absent, eventData stays null and trackSubscriptionEvent does
                // nothing.
                eventData = get("event_data") as SubscriptionEventData?
        }
    }

    private fun checkConnectivity() {
        // Only a device that is both closed and online gets the binge message; every other case
        // goes through setupScreenState.
        if (SessionPrefs.isDeviceClosed(DroozerApplication.getContext()) && SessionPrefs.isOnline(DroozerApplication.getContext())) {
            showBingeMessage()
        } else {
            setupScreenState()
        }
    }

    private fun showBingeMessage() {
        val config = FirebaseRemoteConfigManager.getInstance().bingeSubscription
        // The remote config message wins; the bundled binge_subscription_expiry string is used
        // when the config or its message is null.
        mSubscriptionExpiryMessage.text = config?.message ?: resources.getString(R.string.binge_subscription_expiry)
    }

    private fun showSubscriptionStatus(subscriptionState: SubscriptionState) {

        if (subscriptionState.status.equals("active", ignoreCase = true)) {
            // lastActiveInfo.timestamp is passed to the timer as a Long, with this activity as its
            // TimerCallback. The fragment replaces whatever sits in expiry_background.
            val timerFragment = TimerFragment.newInstance(subscriptionState.lastActiveInfo.timestamp.toLong(), this)
            replaceFragment(timerFragment, R.id.expiry_background, timerFragment.javaClass.simpleName)
        } else {
            // for cases other than Active
            if (shouldShowUpSell) {
                val retryFragment = ExploreRetryFragment.create()
                replaceFragment(retryFragment, R.id.expiry_background, retryFragment.javaClass.simpleName)
            } else {
                finish()
            }
        }
    }

    private val isQrCodeFlow: Boolean
        get() = qrCode?.equals("QRCODE", true) ?: false

    override fun onTimeout() {
        // When the timer runs out, the user is marked non-premium and then leaves the same way as
        // the explore flag.
        FreemiumUtils.setPremiumStatus(false)
        if (isQrCodeFlow) openProfileSelection() else finish()
    }

    private fun updateButtonsVisibility() {
        if (SessionPrefs.isOnline(DroozerApplication.getContext())) {
            // Online: with any Tata Sky app installed, logout is hidden; otherwise logout shows
            // and the back button reads Retry. Offline: premium users lose logout, while others
            // keep only logout and the back button is hidden.
            if (AppUtils.isAnyTataSkyInstalled()) {
                mLogout.visibility = View.GONE
                mLogout.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                mLogout.visibility = View.VISIBLE
                mBackButton.text = resources.getString(R.string.retry)
            }
        } else {
            if (FreemiumUtils.isPremiumUser()) {
                mLogout.visibility = View.GONE
            } else {
                mLogout.visibility = View.VISIBLE
                mBackButton.visibility = View.GONE
            }
        }
    }

    private fun setupScreenState() {
        // Every call clears the PatchWall subscriptions before a layout is chosen, whatever the
        // flags say.
        PatchWallManager.deleteAllSubscriptions(DroozerApplication.getContext())
        if (DeviceFeatureFlags.isPaymentFlowEnabled()) {
            // With the payment flow on, the button row is hidden and the subscription fragment
            // takes over the container.
            mLayoutButton.visibility = View.GONE
            showExpiredFragment()
        } else {
            if (!FreemiumUtils.isPremiumUser()) {
                if (intent != null && intent.extras != null) {
                    // The custom texts apply only when both the param_title and param_message
                    // extras are present; otherwise the layout's own texts stay.
                    if (intent.hasExtra("param_title") && intent.hasExtra("param_message")) {
                        val title = intent.getStringExtra("param_title")
                        val message = intent.getStringExtra("param_message")
                        mSubscriptionExpiryTitle.text = title
                        mSubscriptionExpiryMessage.text = message
                    }
                }
            } else {
                showPremiumContainer()
            }
        }
    }

    private fun showExpiredFragment() {
        val fragment = XiaomiSubscriptionFragment.create()
        // The fragment is tagged with its simple class name; retryOrFinish checks whether the top
        // fragment is this type.
        replaceFragment(fragment, R.id.expiry_background, fragment.javaClass.simpleName)
    }

    private fun openProfileSelection() {
        if (SessionPrefs.hasUserId(DroozerApplication.getContext())) {
            val intent = Intent(this, SelectProfileActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops this activity and the rest of its task behind profile
            // selection. Without a user id, nothing happens and the screen stays open.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun retryOrFinish() {
        val currentFragment = FragmentTransactions.getTopFragment(supportFragmentManager)

        // Pressing back from the subscription fragment outside the QR flow starts one more status
        // check with upsell off. A non-active result then finishes the screen instead of showing
        // the retry fragment.
        if (currentFragment is XiaomiSubscriptionFragment && !isQrCodeFlow) {
            shouldShowUpSell = false
            presenter?.getSubsciptionStausInfo()
        } else {
            finish()
        }
    }

    private fun trackSubscriptionEvent() {
        eventData?.let {
            // Tile clicks are tracked only off supported devices and only for non-gamecard data.
            // Any exception from the analytics call is logged and swallowed.
            if (!AppUtils.isOnSupportedDevice()) {
                try {
                    if (!it.isGamecard) {
                        AnalyticsFacade.trackTileClick(it.contentType, it.menu, it.homeRowItem, it.positionInTray, it.isLive)
                    }
                } catch (ex: Exception) {
                    DebugLog.logMessage(ex.localizedMessage)
                }

            }
        }
    }
}
