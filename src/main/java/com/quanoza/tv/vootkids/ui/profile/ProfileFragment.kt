/*
 * Shows the signed-in user's profiles as one Leanback row and handles clicks on them. onCreateView
 * reads the navigation source and builds the presenter and adapters. Each onResume asks the
 * presenter for avatars, and either avatar callback then requests the profile list, which
 * showProfiles draws or, for source 2, uses to skip straight to switching or home. Clicks arrive
 * as FlagValue events through onEventTrigger and either open ProfileActivity or ask the presenter
 * to switch profile. After a successful switch the code saves session state and requests gamer
 * login, and either gamer-login outcome ends in goToHome.
 */
package com.quanoza.tv.vootkids.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.common.model.FlagValue
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.model.request.SwitchProfileRequest
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.model.table.PlayerShowLanguageData
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.profilelistresponse.ProfileResponse
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.ui.createParentPin.ParentPinCreatorActivity
import com.quanoza.tv.vootkids.ui.home.HomeActivity
import com.quanoza.tv.vootkids.ui.parentZone.ParentZoneActivity
import com.quanoza.tv.vootkids.ui.puzzlepin.DigitPuzzlePinActivity
import com.quanoza.tv.vootkids.ui.settings.confirmpin.ConfirmPinActivity
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.ProfileLimitUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.WatchedDurationCache

/**
 * Displays the list of profiles for a user and allows :
 *
 *
 * 1. creation of profiles
 *
 *
 * 2. editing profile
 *
 *
 * 3. profile switching
 *
 */
class ProfileFragment : BaseRowsFragment(), ProfileView {

    /**
     * Holds a single ListRow wrapping mediaAdapter; showProfiles clears and re-adds it on every
     * load so rows never stack up.
     */
    private var rowAdapter: ArrayObjectAdapter? = null
    /**
     * Profile cards, followed by one blank Profile with isProfile set when the profile limit is
     * not reached.
     */
    private var mediaAdapter: BaseMediaListingAdapter? = null

    /**
     * Set from the first avatar asset. A failed avatar load leaves it unchanged, so it stays null
     * until a load succeeds.
     */
    private var imageBaseUrl: String? = null
    /**
     * Profile whose id matched the session child profile id during a load; it is not cleared
     * between loads and is the profile the edit button opens.
     */
    private var selectedProfile: Profile? = null

    /**
     * Created in onCreateView; the null-safe calls elsewhere drop requests made before then.
     */
    private var presenter: ProfilePresenter? = null

    /**
     * Shared by all three pin activities; onActivityResult matches on it.
     */
    private val pinRequestCode = 102

    /**
     * Source screen passed in the arguments; -1 when none was given.
     */
    private var navigationSource: Int? = -1

    /*
      * Handle profile flag event received as event bus from profile items like profile edit
      * button, profile switching item.
      *
      * @param eventFlag
      */
    private fun handleEvent(eventFlag: FlagValue) {
        when (eventFlag.flag) {
            "event_new_profile_click" -> {
                // The create event's value must be a Profile, or the cast throws;
                // openProfileScreen drops it anyway because the create flag is true.
                openProfileScreen(java.lang.Boolean.TRUE, eventFlag.value as Profile)
            }
            "parent_zone_button_click" -> openPinScreen(pinRequestCode)
            "event_profile_item_click" -> {
                if (eventFlag.value is Profile) {
                    val profile = eventFlag.value as Profile
                    val currentProfileId = SessionPrefs.getChildProfileId(DroozerApplication.getContext())
                    // Only in source 0 is a click on the active profile a no-op; other sources
                    // still switch or edit.
                    if (profile.id == currentProfileId && navigationSource == 0) {
                        // same profile being clicked. No more switch needed
                        return
                    }
                    val switchRequest = buildSwitchRequest(profile)
                    if (navigationSource == 1) {
                        openProfileScreen(java.lang.Boolean.FALSE, profile)
                    } else {
                        val context = DroozerApplication.getContext()
                        // Stored before the switch request; onSwitchProfileSuccess later
                        // overwrites it with the child name read from the session.
                        SessionPrefs.savePreviousProfileName(context, profile.name)
                        presenter?.switchProfile(switchRequest)
                    }
                }
            }
            "event_profile_edit_profile_button_click" -> openProfileScreen(java.lang.Boolean.FALSE, selectedProfile)
        }
    }

    private fun openPinScreen(requestCode: Int) {
        val activity = this.activity ?: return
        // Unsupported devices use a text pin, created on first use or confirmed afterwards;
        // supported devices use the digit puzzle. All three report back through onActivityResult.
        if (!AppUtils.isOnSupportedDevice()) {
            // Create a pin if none is stored yet, otherwise confirm the stored one
            if (TextUtils.isEmpty(SessionPrefs.getParentPin(DroozerApplication.getContext()))) {
                startActivityForResult(Intent(activity,
                        ParentPinCreatorActivity::class.java), requestCode)
            } else {
                val pinConfirmationIntent = Intent(activity,
                        ConfirmPinActivity::class.java)
                startActivityForResult(pinConfirmationIntent, requestCode)
            }


        } else {
            startActivityForResult(Intent(activity,
                    DigitPuzzlePinActivity::class.java), requestCode)
        }
    }


    /**
     * For example, base "base", icon "owl" and color "blue" give "base/owl/blue.png". Without a
     * known base (the avatars failed) there is no URL; a null buddy field is written as the text null.
     */
    private fun buildAvatarUrl(profileItem: Profile): String? {
        if (imageBaseUrl == null) return null
        // Null buddy fields are concatenated as the text null rather than skipped.
        return imageBaseUrl + "/" + profileItem.buddy?.icon + "/" + profileItem.buddy?.color +
                ".png"
    }

    private fun refreshPresenter() {
        presenter?.loadAvatars()
    }

    private fun initialize() {
        createPresenter()
        setupAdapter()
    }

    private fun setupAdapter() {
        rowAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        mediaAdapter = BaseMediaListingAdapter("profile")
        // Only rowAdapter is handed to the rows fragment; mediaAdapter reaches the screen through
        // the ListRow built in showProfiles.
        adapter = rowAdapter
    }

    private fun readArguments() {
        // If there are no arguments this becomes null, which matches no source branch; newInstance
        // always stores the key.
        navigationSource = arguments?.getInt("extra_profile_navigation_source")
    }


    private fun createPresenter() {
        presenter = ProfilePresenter(this, mNetworkManager)
    }

    private fun isProfileLimitReached(): Boolean {
        val profilCount = SessionPrefs.getProfileCount(DroozerApplication.getContext())
        // A missing stored count counts as 0.
        val count = if (profilCount != null) profilCount else 0
        val limit = ProfileLimitUtils.getAuthMaxProfiles()
        // A limit of 0 or less never counts as reached; with limit 4, a count of 4 hides the add
        // card and 3 shows it.
        return limit > 0 && count >= limit
    }

    /*
     * Whether a profile is already selected in the session.
     */
    private fun hasUserId() = SessionPrefs.getChildProfileId(DroozerApplication.getContext())?.isNotEmpty()

    private fun goToHome() {
        val activity = this.activity
        // Outside HomeActivity it starts home and finishes the current activity; inside it, only a
        // bus event is sent for the host to act on.
        if (activity != null && activity !is HomeActivity) {
            val profileIntent = Intent(activity, HomeActivity::class.java)
            startActivity(profileIntent)
            activity.finish()
        } else {
            EventLogger.logEventFlag(mRxBus, "switch_to_home")
        }
    }

    private fun openParentZone() {
        val activity = this.activity ?: return
        AnalyticsFacade.trackParentZoneAccessed()
        val parentZoneIntent = Intent(activity, ParentZoneActivity::class.java)
        startActivity(parentZoneIntent)
    }

    private fun openProfileScreen(isCreateProfile: Boolean?, profile: Profile?) {
        val activity = this.activity ?: return

        val profileIntent = Intent(activity, ProfileActivity::class.java)
        profileIntent.putExtra("is_create_profile", isCreateProfile)
        // True only for source 0.
        profileIntent.putExtra("is_switch_profile", navigationSource == 0)
        // Only edits carry the clicked profile; a create intent has none.
        if (isCreateProfile != java.lang.Boolean.TRUE) {
            profileIntent.putExtra("clicked_profile_item", profile)
        }
        startActivity(profileIntent)
    }


    /*
     * Switch user to profile represented by given item.
     * @param profile
     */
    private fun switchProfile(profile: Profile?) {
        // Used by the single-profile path; unlike a click, it does not save the previous profile
        // name first.
        val request = buildSwitchRequest(profile)
        presenter?.switchProfile(request)
    }

    /*
     * Shows error dialog.
     * @param message
     */
    private fun showErrorDialog(title: String?, message: String?) {
        // With no activity, a null fragment manager is passed through.
        DialogUtils.showErrorDialog(activity?.supportFragmentManager, title, message)
    }

    private fun loadProfiles() {
        val context = DroozerApplication.getContext()
        presenter?.loadProfile(SessionPrefs.getUserId(context))
    }

    private fun buildSwitchRequest(profile: Profile?): SwitchProfileRequest {
        val request = SwitchProfileRequest()
        val context = DroozerApplication.getContext()
        request.uId = SessionPrefs.getUserId(context)
        request.deviceId = DeviceUtils.getAndroidId()
        request.profileId = profile?.id
        // imgUrl is the avatar URL that showProfiles built, so it is null if avatars never loaded.
        request.buddyUrl = profile?.imgUrl
        return request
    }

    override fun showProfiles(profileResponse: ProfileResponse?) {
        // The row is rebuilt before the null checks, so a null response or null profile list
        // leaves an empty row and sends no events.
        rowAdapter?.clear()
        mediaAdapter?.clear()
        val row = ListRow(mediaAdapter)
        rowAdapter?.add(row)

        if (profileResponse == null) {
            return
        }

        val profiles: List<Profile> = profileResponse.profiles ?: return
        // Opened from source 2 with a profile already selected: go straight home.
        if (navigationSource == 2 &&
                hasUserId() == true) {
            goToHome()
            return
        }
        // A single profile from source 2 is switched to directly.
        if (!profiles.isNullOrEmpty() && profiles.size == 1) {
            if (navigationSource == 2) {
                val context = DroozerApplication.getContext()
                SessionPrefs.saveProfileCount(context, profiles.size)
                profiles[0].imgUrl = buildAvatarUrl(profiles[0])
                switchProfile(profiles[0])
                PlayerShowLanguageData.getInstance()
                        .syncLanguageProfiles(profiles)

                return
            }

        }
        if (!profiles.isNullOrEmpty()) {
            val context = DroozerApplication.getContext()
            SessionPrefs.saveProfileCount(context, profiles.size)
            PlayerShowLanguageData.getInstance().syncLanguageProfiles(profiles)

            // Each profile gets its avatar URL, its list index as position, and the settings flag;
            // the one matching the session id becomes selectedProfile.
            for ((idx, profile) in profiles.withIndex()) {
                profile.imgUrl = buildAvatarUrl(profile)
                profile.position = idx
                profile.isFromSettings = navigationSource == 1
                val profileId = SessionPrefs.getChildProfileId(DroozerApplication.getContext())
                if (profileId == profile.id) {
                    selectedProfile = profile
                }
            }
            mediaAdapter?.addAllItems(profiles)

            // Appended after the profiles so the add card is always last.
            if (!isProfileLimitReached()) {
                val profile = Profile()
                profile.isProfile = true
                mediaAdapter?.add(profile)
            }
            EventLogger.logEventFlag(mRxBus, "event_show_select_profile_title")
        } else {
            // If no profiles are present then force user to create profile.
            if (navigationSource == 1) {
                EventLogger.logEventFlag(mRxBus, "event_must_create_profile_from_settings")
            }
            EventLogger.logEventFlag(mRxBus, "event_must_create_profile_on_signin")
        }
    }

    override fun onGamerLoginFailed(response: GamerLoginResponse?) {
        DebugLog.logMessage("gamer login failure")
        // A failed gamer login still leads home, like a successful one.
        goToHome()
    }

    override fun onAvatarsFailed(response: AvatarsResponse?) {
        // Profiles still load; their avatar URLs are null unless an earlier avatar load succeeded.
        loadProfiles()
    }

    override fun onAvatarsLoaded(response: AvatarsResponse?) {
        // An empty assets list gives null, the same as a failure.
        imageBaseUrl = response?.assets?.firstOrNull()?.url
        loadProfiles()
    }

    override fun onSwitchProfileFailed(switchProfileResponse: BaseResponse) {
        // Callbacks can arrive after detachment, when getString would throw.
        if (!isAdded) {
            return
        }
        showErrorDialog(getString(R.string.error), switchProfileResponse.status?.message)
    }

    override fun onGamerLoginSuccess(response: GamerLoginResponse?) {
        DebugLog.logMessage("gamer login success")
        SessionPrefs.saveGamerLogin(response)
        goToHome()
    }


    override fun onSwitchProfileSuccess(switchProfileResponse: SwitchProfileResponse?) {
        if (!isAdded) {
            return
        }
        val context = DroozerApplication.getContext()
        // The outgoing child name is read before saveSwitchedProfile stores the new profile.
        SessionPrefs.savePreviousProfileName(context, SessionPrefs.getChildNameMixPanel(DroozerApplication.getContext()))
        SessionPrefs.saveSwitchedProfile(switchProfileResponse)
        SessionPrefs.saveStickersAchieved(DroozerApplication.getContext(), "0")
        AnalyticsFacade.trackProfileSwitched(switchProfileResponse)
        // Super properties are added only when more than one profile was counted.
        if (SessionPrefs.getProfileCount(DroozerApplication.getContext()) != null) {
            if (SessionPrefs.getProfileCount(DroozerApplication.getContext())!! > 1) {
                AnalyticsFacade.addProfileSuperProperties(switchProfileResponse)
            }
        }
        // Both gamer-login callbacks call goToHome, so this ends the switch flow.
        presenter?.loadGamerLogin()
        WatchedDurationCache.getInstance().clearCache()
        DataMonkTracker.getOrCreate(mNetworkManager).onProfileSwitched()
        AppState.setProfileSwitched(true)
        AppHelper.refreshPlayNext()

    }

    override fun showProgressDialog(progressBarStatus: Boolean) {
        // Progress state is forwarded on the bus for the host to draw.
        EventLogger.logEventWithValue(mRxBus, "switch_profile_progress_indicator", progressBarStatus)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showNoInternetDialog() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Parent zone opens only on RESULT_OK with the confirmed-or-created extra set; a cancelled
        // pin does nothing.
        if (pinRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("extra_pin_confirmed_or_created", false) == true) {
                openParentZone()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are read first because nothing here loads data; loading starts in onResume.
        readArguments()
        initialize()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onEventTrigger(event: Any?) {

        if (event == "event_header_tab_key_down_focus") {
            // The header key-down string moves focus into the rows; every event still reaches
            // super afterwards.
            view?.requestFocus()
        } else if (event is FlagValue) {
            handleEvent(event)
        }
        super.onEventTrigger(event)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads avatars and then profiles, so edits made in ProfileActivity appear
        // on return.
        refreshPresenter()
    }

    companion object {

        fun newInstance(navigationSource: Int?): ProfileFragment {
            val profileFragment = ProfileFragment()
            val extras = Bundle()
            // A null source is stored as -1, which matches no branch.
            extras.putInt("extra_profile_navigation_source", navigationSource
                    ?: -1)
            profileFragment.arguments = extras
            return profileFragment
        }
    }
}
