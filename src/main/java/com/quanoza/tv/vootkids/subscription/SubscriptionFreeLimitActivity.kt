/*
 * Displays a subscription-limit screen and acts as the view for a LoginPresenter that re-checks
 * subscription status. onCreate uses the launch intent to choose the background colour and the
 * stored QR value, fills in the title and message, and may bump the free-trial count. Pressing
 * back_btn asks the presenter for the status again. The answer arrives in
 * onSubscriptionStatusResponse, which either closes the screen, opens profile selection or leaves
 * the screen as it is. The system back key opens an exit confirmation dialog instead of closing
 * the activity.
 */
package com.quanoza.tv.vootkids.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.base.BaseLoginView
import com.quanoza.tv.vootkids.data.responseModel.subscriptionStatusResponse.SubscriptionState
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.firebaseremote.FirebaseRemoteConfigManager
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.home.ExitConfirmationDialog
import com.quanoza.tv.vootkids.ui.home.LoginPresenter
import com.quanoza.tv.vootkids.ui.profile.SelectProfileActivity
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.n.logout.LogoutManager

class SubscriptionFreeLimitActivity : BaseActivity(), BaseLoginView {
    @BindView(R.id.progress_img)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.title)
    lateinit var mTitleView: DroozerTextView

    @BindView(R.id.text_mgs_tv)
    lateinit var mDescriptionView: DroozerTextView

    @BindView(R.id.subscription_free_limit_background)
    lateinit var subscription_free_limit_background: ConstraintLayout


    /**
     * Holds the "QRCODE" extra from the launch intent and stays "" when there is none. In that
     * case the contains check in onSubscriptionStatusResponse fails and an active status finishes
     * the activity. A null extra is caught by that same check.
     */
    private var qrCode: String? = ""
    private val exitDialogTag = "exit_confirmation_dialog"
    private var presenter: LoginPresenter? = null


    /**
     * Replaces the default finish-on-back: a new transaction shows the confirmation dialog under
     * exitDialogTag.
     */
    override fun onBackPressed() {
        val fragment: DialogFragment = ExitConfirmationDialog()
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragment.show(ft, exitDialogTag)
    }


    override fun startSignIn() {
        // No Action
    }

    override fun showProgressDialog(visible: Boolean) {
        mProgressImage.visibility = (if (visible) View.VISIBLE else View.GONE)
    }

    override fun showErrorDialog(errorMessage: String?) {
        // No Action
    }

    override fun showNoInternetDialog() {
        // No Action
    }

    override fun showUpSellScreen() {
        // No Action
    }

    override fun proceedNextScreen() {
        // No Action
    }

    override fun onSubscriptionStatusFailure(isAccountBlocked: Boolean) {
        handleSubscriptionFailure(isAccountBlocked)
    }

    /**
     * Acts only while a user id is stored. Statuses are compared ignoring case. "new" goes to
     * onNewFreeLimitDevice. "active" opens profile selection when qrCode contains "QRCODE" and
     * finishes the activity otherwise. Any other status leaves the screen unchanged.
     */
    override fun onSubscriptionStatusResponse(subscriptionState: SubscriptionState) {
        val isSessionActive = SessionPrefs.hasUserId(
            DroozerApplication.getContext()
        )
        if (isSessionActive) {
            if (subscriptionState.status.equals("new", ignoreCase = true)
                || subscriptionState.status.equals("active", ignoreCase = true)
            ) {
                if (subscriptionState.status.equals("new", ignoreCase = true)) {
                    onNewFreeLimitDevice()
                } else if (qrCode != null && qrCode!!.contains("QRCODE")) {
                    openSelectProfile()
                } else {
                    onActiveSubscriptionDevice()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_subscription_free_limit)
        ButterKnife.bind(this)
        // A QR launch gets a background colour from the reader SDK's resources, and any other
        // launch gets the full-screen dialog background.
        if (intent != null && intent.hasExtra("QRCODE")) {
            qrCode = intent.getStringExtra("QRCODE")
            subscription_free_limit_background.setBackgroundColor(
                ContextCompat.getColor(
                    this, com.zendanor.readersdk.R.color.color_120b29
                )
            )
        } else {
            subscription_free_limit_background.setBackgroundColor(
                ContextCompat.getColor(
                    this, R.color.full_screen_dialog_bg
                )
            )
        }
        // Created here so the back_btn handler normally reuses it. That handler still recreates it
        // if it is null.
        presenter = LoginPresenter(this, mNetworkManager)
        fetchSubscriptionStatus()
        AnalyticsFacade.trackEvent("Subscribe to Voot Kids dialog shown")
        // Focus starts on back_btn, the button that triggers a fresh status check.
        val view = findViewById<View>(R.id.back_btn)
        view?.requestFocus()
        showSubscriptionMessage()
    }

    private fun showSubscriptionMessage() {
        val isDeviceClosed = SessionPrefs.isDeviceClosed(
            DroozerApplication.getContext()
        )
        // A closed device takes priority over texts passed in the intent. The remote-config
        // message falls back to the local string when the config entry or its message is null. If
        // the device is not closed and the intent lacks either extra, the layout's own texts stay.
        if (isDeviceClosed) {
            mDescriptionView.text = (
                    FirebaseRemoteConfigManager.getInstance().bingeSubscription?.message
                        ?: resources.getString(R.string.binge_subscription_expiry)
                    )
            mTitleView.text = resources.getString(R.string.subscripton_expired)
        } else if (intent != null && intent.hasExtra("param_title") && intent.hasExtra(
                "param_message"
            )
        ) {
            val title = intent.getStringExtra("param_title")
            val message = intent.getStringExtra("param_message")
            mTitleView.text = title
            mDescriptionView.text = message
        }
    }

    private fun fetchSubscriptionStatus() {
        // Increments the free-trial count on the server side only while the free limit has not
        // started. Otherwise nothing is sent.
        if (SubscriptionStatus.isFreeLimitNotStarted()) {
            mNetworkManager.updateFreeTrialCount()
        }
    }

    @OnClick(R.id.logout)
    fun onLogoutClick() {
        SoundPlayer.playSound(2)
        LogoutManager.showLogoutDialog(this, mNetworkManager, null)
    }

    /**
     * ButterKnife binds this to back_btn. The result comes back through
     * onSubscriptionStatusResponse or onSubscriptionStatusFailure.
     */
    @OnClick(R.id.back_btn)
    @JvmName("checkSubscriptionStatusAgain\$app_androidTvProductionRelease")
    internal fun checkSubscriptionStatusAgain() {
        if (presenter == null) {
            presenter = LoginPresenter(this, mNetworkManager)
        }
        presenter?.getSubsciptionStausInfo()
    }

    private fun onNewFreeLimitDevice() {
        if (!SubscriptionStatus.isFreeTrialActive()) {
            if (presenter == null) presenter =
                LoginPresenter(this, mNetworkManager)
        }
    }

    /**
     * Posts the flag event on the bus before closing, so listeners learn that subscription status
     * should be checked again.
     */
    private fun onActiveSubscriptionDevice() {
        EventLogger.logEventFlag(
            mRxBus, "event_check_subscription_status"
        )
        finish()
    }

    private fun openSelectProfile() {
        val isSessionActive = SessionPrefs.hasUserId(
            DroozerApplication.getContext()
        )
        if (isSessionActive) {
            val intent = Intent(this, SelectProfileActivity::class.java)
            // NEW_TASK combined with CLEAR_TASK removes this activity and the rest of its task, so
            // back from profile selection does not return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    fun handleSubscriptionFailure(isAccountBlocked: Boolean) {
    }
}
