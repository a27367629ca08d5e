/*
 * Signs the user out and returns the app to sign-in. Both public entry points run the same
 * performLogout sequence: record the reason and profile/subscriber analytics, reset Mixpanel and
 * re-register the TV device-type property, remember the outgoing profile id, clear the session id
 * and schedule DataMonk batch work, wipe preferences, prefetch cached items, re-request
 * capabilities, and finally start SignInActivity. showLogoutDialog runs it only after the positive
 * button and then notifies the optional listener. logoutWithReason runs it at once with the
 * caller's toast flag.
 */
package com.quanoza.tv.vootkids.n.logout

import android.content.Context
import android.content.Intent
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.firesticklauncher.CapabilityBroadcaster
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.ui.signin.SignInActivity
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.ModelFileCache
import com.quanoza.tv.vootkids.util.UserPrefs

object LogoutManager {

    private fun clearLocalData() {
        UserPrefs.clearChildNameMixPanel()
        UserPrefs.clearAllPrefs()
    }

    private fun performLogout(context: Context, client: VootApiClient, showToast: Boolean, reason: String) {

        AnalyticsFacade.trackLogoutReason(reason)
        AnalyticsFacade.trackProfileFields()
        AnalyticsFacade.trackSubscriberFields()
        MixpanelTracker.mixpanel?.reset()
        MixpanelTracker.registerSuperProperty("DeviceType", "TV")
        // This must stay ahead of clearLocalData so the profile id is read while preferences still
        // hold it.
        UserPrefs.savePrevLoggedUser(DroozerApplication.getContext(), UserPrefs.getProfileId(DroozerApplication.getContext()))
        clearAnalytics(client)
        clearLocalData()
        ModelFileCache.prefetchRecentItems()
        CapabilityBroadcaster.requestCapabilities(DroozerApplication.getInstance())
        navigateToSignIn(context, showToast)
    }

    private fun navigateToSignIn(context: Context, showToast: Boolean) {
        val intent = Intent(context, SignInActivity::class.java).apply {
            // NEW_TASK lets this start from a non-Activity context, and CLEAR_TASK removes the
            // existing task's activities so Back cannot return to signed-in screens.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // SignInActivity receives the flag under "logout_toast"; the dialog path always passes
            // false, and logoutWithReason passes the caller's value.
            putExtra("logout_toast", showToast)
        }
        context.startActivity(intent)
    }

    private fun clearAnalytics(client: VootApiClient) {
        // Nulls the stored session id before the DataMonk batch is scheduled on the next line.
        UserPrefs.saveSessionId(DroozerApplication.getContext(), null)
        DataMonkTracker.create(client).scheduleBatchWork()
    }


    // Optional callback invoked after a confirmed logout
    interface LogoutListener {
        fun onLogout();
    }


    /**
     * Shows a confirmation dialog.
     * If positive is pressed, performs logout immediately and optionally notifies listener.
     */
    @JvmStatic
    fun showLogoutDialog(context: Context, mNetworkManager: VootApiClient, listener: LogoutListener?) {
        DialogUtils.showConfirmDialog(
            context,
            context.getString(R.string.logout_dialog),
            context.getString(com.zendanor.readersdk.R.string.yes),
            context.getString(R.string.NO),
            object : DialogUtils.DialogCallback {
                override fun onPositive() {
                    // perform logout immediately and navigate
                    performLogout(context, mNetworkManager, false, reason = "manual")
                    // This runs after performLogout has already started SignInActivity; a null
                    // listener is simply skipped.
                    listener?.onLogout()
                }

                override fun onNegative() {
                    // nothing to do for Cancel
                }
            }
        )
    }


    /**
     * Performs the logout steps using the provided reason.
     */
    @JvmStatic
    fun logoutWithReason(context: Context, mNetworkManager: VootApiClient, showToast: Boolean, logoutReason: String) {
        // Delegates unchanged, so logoutReason reaches trackLogoutReason and showToast reaches the
        // sign-in intent.
        performLogout(context, mNetworkManager, showToast, logoutReason)
    }

}
