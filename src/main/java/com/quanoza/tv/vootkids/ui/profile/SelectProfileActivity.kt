/*
 * Shows the profile selection screen. onCreate binds the views and places a FragmentFactory
 * fragment with id 2 in select_profile_container. FlagValue events received through handleEvents
 * then reveal the title and max-profile header, show or hide the progress animation, or send the
 * user to profile creation. The profileCreateRequested flag opens creation at most once, and a
 * later must-create event finishes the activity instead. Pressing back on the task's root with an
 * empty back stack asks for confirmation in an exit dialog instead of leaving.
 */
package com.quanoza.tv.vootkids.ui.profile

import app.valnora.FragmentFactory
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.model.FlagValue
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.events.EventListener
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.home.ExitConfirmationDialog
import com.quanoza.tv.vootkids.util.ConfigManager

class SelectProfileActivity : BaseActivity(), EventListener {

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.title)
    lateinit var mTitle: DroozerTextView

    @BindView(R.id.maxProfileCount)
    lateinit var maxProfileCount: DroozerTextView

    private val exitDialogTag: String = "exit_confirmation_dialog"

    private fun addSelectProfileFragment() {
        replaceFragment(
            FragmentFactory.createFragment(2),
            R.id.select_profile_container,
            SelectProfileActivity::class.java.simpleName
        )
    }

    /**
     * Nullable, but only false or true is ever assigned here; a null would count as not requested.
     */
    private var profileCreateRequested : Boolean? = false

    private fun handleProgressEvent(flagValue: FlagValue) {
        when (flagValue.flag) {
            "event_show_select_profile_title" ->{
                showTitle()
                updateMaxProfileCount()
            }
            "event_must_create_profile_on_signin" -> {
                // Once creation has been opened, a further must-create event closes this screen
                // instead of starting ProfileActivity again.
                if (profileCreateRequested != true) openCreateProfile()
                else finish()
            }
            "switch_profile_progress_indicator" -> {
                // The value must be a Boolean, or the cast throws.
                val inProgress = flagValue.value as Boolean
                mProgressImage.visibility = if (inProgress) View.VISIBLE else View.GONE
            }
        }
    }

    override fun handleEvents(any: Any?) {
        if (any is FlagValue) {
            handleProgressEvent(any)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_profile)
        ButterKnife.bind(this)
        addSelectProfileFragment()
    }

    private fun showTitle() {
        mTitle.visibility = View.VISIBLE
    }

    private fun openCreateProfile() {
        // Set before the intent starts, so any later must-create event sees it and finishes this
        // activity.
        profileCreateRequested = true
        val intent = Intent(this, ProfileActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("is_create_profile", true)
        bundle.putBoolean("exit dialog",true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun updateMaxProfileCount(){
        val count = ConfigManager.getAuthMaxProfiles()
        if(count > 0) {
            maxProfileCount.text = String.format(
                getString(R.string.max_profile_header),
                count
            )
            maxProfileCount.visibility = View.VISIBLE
        }
        else
            maxProfileCount.visibility = View.GONE
    }

    override fun onBackPressed() {
        // The exit dialog appears only when this activity is the task's root and no fragment is on
        // the back stack. Otherwise the default back handling pops a fragment or closes the
        // activity.
        if (isTaskRoot && supportFragmentManager.backStackEntryCount == 0) {
            val dialogFragment = ExitConfirmationDialog()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            dialogFragment.show(fragmentTransaction, exitDialogTag)
        } else
            super.onBackPressed()
    }
}
