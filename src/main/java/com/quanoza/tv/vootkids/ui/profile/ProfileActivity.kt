/*
 * Hosts the profile screens in one container and switches between them. onCreate picks the first
 * fragment from intent flags. Later steps arrive as FlagValue events through handleEvents and are
 * routed by flag string in onProfileEvent, which replaces the container content and pushes it on
 * the back stack. Most steps pass a profile along as a serializable argument under the key
 * create_profile_name. The activity also keeps its own profile and two flags that record buddy or
 * favourites updates, exposed as read-only properties, and onBackPressed chooses between
 * finishing, an exit confirmation, the profile list's own back handling or the default.
 */
package com.quanoza.tv.vootkids.ui.profile

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import app.common.model.FlagValue
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.data.model.request.createprofile.Buddy
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences
import com.quanoza.tv.vootkids.ui.home.ExitConfirmationDialog
import com.quanoza.tv.vootkids.ui.profile.createprofile.ProfileNameFragmentProfile
import com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites.ChooseFavouritesFragment
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyFragment
import com.quanoza.tv.vootkids.ui.profile.createprofile.setprofile.ProfileSetFragment
import com.quanoza.tv.vootkids.ui.profile.editprofile.EditProfileFragmentProfile

class ProfileActivity : BaseActivity(), ProfileSelectionListener {

    @BindView(R.id.profile_container)
    lateinit var mContainer: ViewGroup

    /**
     * Starts as an empty Profile and is replaced wholesale by the value of an update event; the
     * edit-buddy and edit-favourites events mark choices on whichever instance is held at that
     * moment.
     */
    private var profileData: Profile? = Profile()
    /**
     * Set from the "exit dialog" intent extra or by the must-create-from-settings event, and never
     * cleared here, so once on, back keeps showing the confirmation unless ProfileSetFragment is
     * on screen.
     */
    private var showExitDialog = false
    private var buddyUpdated = false
    private var favouritesUpdated = false

    private val exitDialogTag = "exit_confirmation_dialog"

    val isBuddyUpdated: Boolean
        get() = buddyUpdated

    val isFavouritesUpdated: Boolean
        get() = favouritesUpdated

    val profile: Profile?
        get() = profileData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        ButterKnife.bind(this)

        val extras = intent.extras
        logSectionEntry()

        // Bundle.getBoolean returns false for a missing key, so an absent extra leaves the exit
        // dialog off.
        if (extras != null && extras.getBoolean("exit dialog")) {
            showExitDialog = true
        }

        // When extras is non-null and the first test failed, the third test is always true, so any
        // extras bundle lacking both flags opens edit profile; the profile list appears only when
        // the intent has no extras. For example, extras holding only clicked_profile_item open
        // edit profile.
        if (extras != null && extras.getBoolean("is_create_profile")) {
            showCreateProfile()
        } else if (extras != null && extras.getBoolean("is_switch_profile")) {
            showBuddyProfile()
        } else if (extras != null && !extras.getBoolean("is_create_profile")) {
            showEditProfile()
        } else {
            showProfileList()
        }
    }

    fun logSectionEntry() {
        AnalyticsFacade.trackSectionNav("Entered User Profile Section")
    }


    override fun onProfileSelected(profile: Profile?) {
        val bundle = Bundle()
        // Uses the same create_profile_name key as the event-driven steps in onProfileEvent.
        bundle.putSerializable("create_profile_name", profile)
        val fragment = ProfileSetFragment()
        fragment.arguments = bundle
        replaceFragmentWithBackStack(fragment, mContainer.id, ProfileSetFragment::class.java.simpleName)
    }

    private fun showEditProfile() {
        val fragment: Fragment = EditProfileFragmentProfile()
        val extras = intent.extras
        // Putting the item back stores the same value again, or a null entry when the key was
        // absent; the whole extras bundle, flags included, then becomes the fragment's arguments.
        val iterClick = extras?.getSerializable("clicked_profile_item")
        extras?.putSerializable("clicked_profile_item", iterClick)
        fragment.arguments = extras
        addFragment(fragment, mContainer.id, EditProfileFragmentProfile::class.java.simpleName)
    }

    private fun showBuddyProfile() {
        val fragment = ProfileBuddyFragment.newInstance(true)
        val extras = intent.extras
        val iterClick = extras?.getSerializable("clicked_profile_item")
        // A missing clicked item, or one that isn't a Profile, becomes null, and
        // copyProfileForEdit then returns a copy whose copied values are all null.
        val profile = if (iterClick is Profile) iterClick else null
        extras?.putSerializable("create_profile_name", copyProfileForEdit(profile))
        fragment.arguments = extras
        addFragment(fragment, mContainer.id, ProfileBuddyFragment::class.java.simpleName)
    }

    private fun showProfileList() {
        addFragment(ProfileListFragment(), mContainer.id, ProfileListFragment::class.java.simpleName)
    }

    private fun showCreateProfile() {
        replaceFragment(ProfileNameFragmentProfile(), mContainer.id, ProfileNameFragmentProfile::class.java.simpleName)
    }

    override fun handleEvents(event: Any?) {
        if (event is FlagValue) {
            onProfileEvent(event)
        }
    }

    /**
     * Precondition: event.value must be a Profile, otherwise the cast throws ClassCastException;
     * the add-* branches check this before calling.
     */
    private fun buildEventBundle(event: FlagValue): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("create_profile_name", event.value as Profile)
        return bundle
    }

    /**
     * Builds an edit-mode copy, with mIsCreateProfile false, that takes id, image URL, name, dob,
     * age group, buddy icon and colour and favourite characters from the source. The copy gets new
     * Buddy and Preferences containers, so it never shares those objects with the source. A null
     * source gives a copy with all these values null.
     */
    private fun copyProfileForEdit(profile: Profile?): Profile {
        val copy = Profile()
        copy.mProfileId = profile?.id
        copy.mIsCreateProfile = false
        copy.mImageUrl = profile?.imgUrl
        copy.name = profile?.name
        copy.dob = profile?.dob
        copy.preferences = Preferences()
        copy.buddy = Buddy()
        if (copy.buddy != null) {
            copy.buddy!!.icon = profile?.buddy?.icon
        }
        if (copy.buddy != null) {
            copy.buddy!!.color = profile?.buddy?.color
        }
        if (copy.preferences != null) {
            copy.preferences!!.characters = profile?.preferences?.characters
        }
        copy.ageGroupId = if (profile != null && profile.ageGroupId != null)
            profile.ageGroupId
        else
            null
        return copy
    }

    /**
     * Unknown flags do nothing. The add-* branches act only when the value is a Profile, while the
     * other branches that read event.value cast it directly.
     */
    private fun onProfileEvent(event: FlagValue) {
        val flag = event.flag

        when (flag) {
            "evet_create_profile_and_clear_backstack" -> {
                val profileFragment = ProfileNameFragmentProfile()
                replaceFragmentWithBackStack(profileFragment,
                        mContainer.id, ProfileNameFragmentProfile::class.java.simpleName)
            }

            "event_must_create_profile_from_settings" -> {
                // From here on, back shows the exit confirmation instead of popping the creation
                // steps, unless ProfileSetFragment is showing.
                showExitDialog = true
                val fragment = ProfileNameFragmentProfile()
                replaceFragmentWithBackStack(fragment, mContainer.id, ProfileNameFragmentProfile::class.java.simpleName)
            }

            "event_add_profile_set_fragment" -> if (event.value is Profile) {
                val bundle = buildEventBundle(event)
                val fragment = ProfileSetFragment()
                fragment.arguments = bundle
                replaceFragmentWithBackStack(fragment, mContainer.id, ProfileSetFragment::class.java.simpleName)
            }

            "event_add_profile_buddy_fragment" -> if (event.value is Profile) {
                val bundle = buildEventBundle(event)
                val fragment = ProfileBuddyFragment.newInstance(false)
                fragment.arguments = bundle
                replaceFragmentWithBackStack(fragment, mContainer.id, ProfileBuddyFragment::class.java.simpleName)
            }
            "event_launch_edit_your_buddy" -> {
                // The mark goes on the activity's held profile, not on the one handed to the
                // fragment, and nothing here resets it.
                profileData?.isBuddyRowChoosen = true
                val bundleEditBuddy = buildEventBundle(event)
                val buddyFragment = ProfileBuddyFragment.newInstance(false)
                buddyFragment.arguments = bundleEditBuddy
                replaceFragmentWithBackStack(buddyFragment, mContainer.id, ProfileBuddyFragment::class.java.simpleName)
            }
            "event_launch_edit_your_favourites" -> {
                profileData?.isFavouritesChoosen = true
                val bundle = buildEventBundle(event)
                val favouritesFragment = ChooseFavouritesFragment.newInstance()
                favouritesFragment.arguments = bundle
                replaceFragmentWithBackStack(favouritesFragment, mContainer.id, ChooseFavouritesFragment::class.java.simpleName)
            }
            "event_update_profile_buddy" -> {
                // Records the update for isBuddyUpdated and adopts the event's profile as the
                // activity's profile; the cast throws if the value isn't a Profile.
                buddyUpdated = true
                profileData = Profile()
                profileData = event.value as Profile
            }
            "event_update_profile_favourites" -> {
                // Same as the buddy update, but sets the flag read by isFavouritesUpdated.
                favouritesUpdated = true
                profileData = Profile()
                profileData = event.value as Profile
            }
            "event_add_profile_choose_fav_fragment" -> if (event.value is Profile) {
                val bundle = buildEventBundle(event)
                val chooseFavouritesFragment = ChooseFavouritesFragment.newInstance()
                chooseFavouritesFragment.arguments = bundle
                replaceFragmentWithBackStack(chooseFavouritesFragment, mContainer.id, ChooseFavouritesFragment::class.java.simpleName)
            }
        }
    }

    override fun onBackPressed() {
        // Order matters: a ProfileSetFragment in the container finishes the activity even when the
        // exit dialog is enabled. The exit dialog then takes priority over the profile list's own
        // back handling, and only otherwise does the default back behaviour run.
        val fragment = supportFragmentManager.findFragmentById(R.id.profile_container)
        if (fragment is ProfileSetFragment) {
            finish()
        } else if (showExitDialog) {
            //show exit confirmation dialog
            val newFragment: DialogFragment = ExitConfirmationDialog()
            val fm = supportFragmentManager.beginTransaction()
            // show(FragmentTransaction, tag) adds the dialog under exitDialogTag and commits the
            // transaction.
            newFragment.show(fm, exitDialogTag)
        } else if (fragment is ProfileListFragment) {
            fragment.openSelectProfileOrFinish()
        } else {
            super.onBackPressed()
        }
    }
}
