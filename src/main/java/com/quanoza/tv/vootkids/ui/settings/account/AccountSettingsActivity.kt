/*
 * Hosts the account settings screens in the single root_container. On first creation it adds
 * AccountSettingsFragment. After that, ContentType events arriving through onEventTrigger either
 * replace the container with the update-email, reset-pin or subscription-history fragment, or
 * launch MobileVerificationActivity. Both the launch from start and every pause call
 * overridePendingTransition(0, 0), so the activity opens and leaves with no animation.
 */
package com.quanoza.tv.vootkids.ui.settings.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.events.payload.ContentType
import com.quanoza.tv.vootkids.ui.settings.resetpin.ResetPinFragment
import com.quanoza.tv.vootkids.ui.settings.subscriptionInfo.SubscriptionHistoryInfoFragment
import com.quanoza.tv.vootkids.ui.settings.updateemail.UpdateEmailFragment
import com.quanoza.tv.vootkids.ui.signin.social.mobileverify.MobileVerificationActivity

class AccountSettingsActivity : BaseActivity() {

    /**
     * Add required fragments to container
     */
    private fun addAccountFragment() {
        addFragment(AccountSettingsFragment(), R.id.root_container, AccountSettingsFragment::class.java.simpleName)
    }

    /**
     * Replace Parent pin fragment with existing fragment
     */
    private fun replaceWithParentPinFragment() {
        val parentPinFragment = ResetPinFragment()
        replaceFragmentWithBackStack(parentPinFragment, R.id.root_container, ResetPinFragment::class.java.simpleName)
    }

    /**
     * Opens the subscription history fragment for the renew plan
     */
    private fun showSubscriptionHistory() {
        val subHistoryFrag = SubscriptionHistoryInfoFragment()
        replaceFragmentWithBackStack(subHistoryFrag, R.id.root_container, SubscriptionHistoryInfoFragment::class.java.simpleName)
    }

    /**
     * Opens Update email fragment with existing fragment
     */
    private fun showUpdateEmail() {
        val updateEmailFragment = UpdateEmailFragment()
        replaceFragmentWithBackStack(updateEmailFragment, R.id.root_container, UpdateEmailFragment::class.java.simpleName)
    }

    /**
     * Opens the mobile verification screen as a separate activity rather than a fragment in
     * root_container.
     */
    private fun openMobileVerification() {
        val updateMobileIntent = Intent(this@AccountSettingsActivity, MobileVerificationActivity::class.java)
        // The receiving activity must look up this exact key string to see that it was opened from
        // settings.
        updateMobileIntent.putExtra("is_Mob_from_setting", true)
        startActivity(updateMobileIntent)
    }

    /**
     * Override on create method of activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_container)
        // A recreated activity gets its fragments back from the fragment manager, so adding here
        // only when there is no saved state avoids a second account fragment stacked in the
        // container.
        if (savedInstanceState == null) {
            addAccountFragment()
        }
    }

    /**
     * Override method to handle Bus events
     */
    override fun onEventTrigger(event: Any?) {
        super.onEventTrigger(event)
        if (event is ContentType) {
            // Only these four codes have an action, and they match the ones
            // AccountSettingsFragment sends from its row clicks. Any other value, typeTwo
            // included, is ignored here after the base class has seen it.
            when (event.value) {
                ContentType.typeOne -> showUpdateEmail()
                ContentType.typeThree -> replaceWithParentPinFragment()
                ContentType.typeFour -> showSubscriptionHistory()
                ContentType.typeFive -> openMobileVerification()
            }
        }
    }

    /**
     * This method override all activity transition
     */
    override fun onPause() {
        super.onPause()
        // Zero for both animation resources turns off the transition that runs when this activity
        // is covered or finished.
        overridePendingTransition(0, 0)
    }

    companion object {

        /**
         * Starts Account setting activity
         */
        fun start(context: Activity) {
            val starter = Intent(context, AccountSettingsActivity::class.java)
            context.startActivity(starter)
            // Called right after startActivity so that the opening transition is also suppressed.
            context.overridePendingTransition(0, 0)
        }
    }
}
