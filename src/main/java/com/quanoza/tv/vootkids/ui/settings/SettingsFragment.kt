package com.quanoza.tv.vootkids.ui.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.Unbinder

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.profile.ProfileActivity
import com.quanoza.tv.vootkids.ui.settings.account.AccountSettingsActivity
import com.quanoza.tv.vootkids.ui.settings.device.DeviceSettingsActivity
import com.quanoza.tv.vootkids.ui.settings.helpSupport.HelpAndSupportActivity
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager
import com.quanoza.tv.vootkids.n.logout.LogoutManager
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.ProfileStateUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

class SettingsFragment : BaseFragment(), View.OnFocusChangeListener {

    @BindView(R.id.account)
    lateinit var mAccount: ViewGroup

    @BindView(R.id.profiles)
    lateinit var mProfiles: ViewGroup

    @BindView(R.id.logout)
    lateinit var mLogout: ViewGroup

    private var mUnbinder: Unbinder? = null

    /**
     * handles Focus on view
     *
     * @param v           the view to focus on
     * @param isFocussing indicates whether view to be focused on or not
     */
    private fun applyFocusState(v: View, isFocussing: Boolean) {
        if (isFocussing) {
            applyFocusedStyle(v)
        } else {
            applyUnfocusedStyle(v)
        }
    }

    /**
     * apply focused style for setting2 item
     *
     * @param v Layout view of item
     */
    private fun applyFocusedStyle(v: View) {
        // Throws ClassCastException unless the view is a ViewGroup; every id bound to
        // onFocusChange is expected to be one.
        val rootLayoutFocused = v as ViewGroup
        rootLayoutFocused.elevation = context!!.resources.getDimension(com.zendanor.readersdk.R.dimen.size_8dp)
        val focusedMarginVertical = context!!.resources.getDimension(R.dimen.size_18dp).toInt()
        val focusedMarginHorizontal = context!!.resources.getDimension(R.dimen.size_18dp).toInt()
        // Both values read the same 18dp dimension, so the padding is equal on all four sides.
        rootLayoutFocused.setPadding(focusedMarginVertical, focusedMarginHorizontal, focusedMarginVertical, focusedMarginHorizontal)
        // Only the first child is recoloured, and only when it is a DroozerTextView; other
        // children keep their colour.
        if (rootLayoutFocused.getChildAt(0) is DroozerTextView) {
            (rootLayoutFocused.getChildAt(0) as DroozerTextView)
                    .setTextColor(
                            resources.getColor(R.color.settings_focused_textcolor)
                    )
        }
        // Enlarges the item by 20%; applyUnfocusedStyle must set the scale back to 1 or the item
        // stays enlarged.
        rootLayoutFocused.scaleX = 1.2f
        rootLayoutFocused.scaleY = 1.2f
    }

    /**
     * apply unfocused style for setting2 item
     *
     * @param v Layout view of item
     */
    private fun applyUnfocusedStyle(v: View) {
        val rootLayoutUnFocused = v as ViewGroup
        rootLayoutUnFocused.elevation = context!!.resources.getDimension(R.dimen.size_4dp)
        // Removes the padding that the focused style added.
        rootLayoutUnFocused.setPadding(0, 0, 0, 0)
        if (rootLayoutUnFocused.getChildAt(0) is DroozerTextView) {
            (rootLayoutUnFocused.getChildAt(0) as DroozerTextView)
                    .setTextColor(
                            resources.getColor(R.color.settings_un_focused_textcolor)
                    )
        }
        rootLayoutUnFocused.scaleX = 1f
        rootLayoutUnFocused.scaleY = 1f
    }

    /**
     * Request focus for Settings Fragment
     */
    private fun requestAccountFocus(fragment: SettingsFragment) {
        fragment.mAccount.requestFocus()
    }

    /**
     * Handle events for deliver setting
     *
     * @param event event to be handle
     */
    override fun handleEvents(event: Any?) {
        // Only this exact string moves focus; any other event is ignored.
        if (event == "event_header_tab_key_down_focus") {
            mAccount.requestFocus()
        }
    }

    /**
     * handles click event on profile name
     */
    @OnClick(R.id.profiles)
    fun loadProfilePage() {
        SoundPlayer.playSound(2)
        // The activity is null while the fragment is detached, so nothing is launched then.
        if (activity != null) {
            val intent = Intent(activity!!, ProfileActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Override method for Fragment's onCreateView
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Profile usage is updated when the view is created and fetched again in onDestroyView.
        ProfileUsageManager.getInstance().updateProfileUsage()
        // The limits pause stays on while this view exists and is cleared in onDestroyView, so
        // those two calls must stay paired.
        ProfileStateUtils.setUsageLimitsPaused(true)
        val rootView = inflater.inflate(R.layout.fragment_settings, container, false)
        mUnbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * handle activity onDestroyView lifecycle
     */
    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the lock is off once the view is gone.
        ProfileStateUtils.setUsageLimitsPaused(false)
        ProfileUsageManager.getInstance().fetchProfileUsage()
        mUnbinder?.unbind()
        mUnbinder = null
        super.onDestroyView()
    }

    /**
     * This method will handle focus change event should be called
     * when view focus get changed
     */
    @OnFocusChange(R.id.account, R.id.help, R.id.device, R.id.logout)
    override fun onFocusChange(view: View, isFocussing: Boolean) {
        // The profiles row is not in this binding, so it never gets the focused or unfocused
        // style.
        applyFocusState(view, isFocussing)
    }

    /**
     * Handles click event on logout
     */
    @OnClick(R.id.logout)
    fun onLogoutClick() {
        SoundPlayer.playSound(2)
        // The dialog is shown only while the fragment is attached.
        if (context != null && activity != null) {
            LogoutManager.showLogoutDialog(context!!, mNetworkManager, object : LogoutManager.LogoutListener {
                override fun onLogout() {
                    // Reads the activity when logout completes, not when the dialog opened; if the
                    // fragment has been detached by then, nothing is finished.
                    val activity = activity
                    activity?.finish()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = DroozerApplication.getContext()
        val isDeviceClosed = SessionPrefs.isDeviceClosed(context)
        // Visibility is set on both branches because the value is read again each time the view is
        // created.
        if (isDeviceClosed) {
            mLogout.visibility = View.GONE
        } else {
            mLogout.visibility = View.VISIBLE
        }
        // Posted so the focus request runs after onViewCreated returns and the view is attached;
        // requesting focus directly here can be ignored before layout.
        Handler().post { requestAccountFocus(this@SettingsFragment) }
    }

    /**
     * Handles click event on Account setting
     */
    @OnClick(R.id.account)
    fun showAccountSetting() {
        SoundPlayer.playSound(2)
        if (context != null) {
            AccountSettingsActivity.start(activity!!)
        }
    }

    /**
     * Handles click event on Device setting
     */
    @OnClick(R.id.device)
    fun showDeviceSetting() {
        SoundPlayer.playSound(2)
        if (context != null) {
            DeviceSettingsActivity.launch(context!!)
        }
    }

    /**
     * Handles click event on Help and Support
     */
    @OnClick(R.id.help)
    fun showHelpAndSupport() {
        SoundPlayer.playSound(2)
        if (context != null) {
            HelpAndSupportActivity.start(activity!!)
        }
    }
}
