/*
 * A fragment for editing an existing child profile: renaming it, changing its age group, opening
 * the buddy and favourites editors, or deleting it. onCreate reads the profile from the arguments
 * and records its starting age group, onCreateView binds the views and creates the presenter, and
 * onViewCreated fills the form. onResume copies buddy, image and favourite data back from the
 * hosting ProfileActivity. Done trims, validates and builds an UpdateProfileRequest, and Delete
 * asks for confirmation before calling the presenter. The presenter answers through the
 * EditProfileView callbacks, which re-enable the buttons and then track the change or clean up
 * after a delete.
 */
package com.quanoza.tv.vootkids.ui.profile.editprofile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.data.model.request.createprofile.Buddy
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.model.request.editprofile.DeleteProfileRequest
import com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest.UpdateProfileRequest
import com.quanoza.tv.vootkids.data.model.table.PlayerShowLanguageData
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.patchwall.WatchHistoryManager
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.ui.customView.DroozerAgeGroupCustomView
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.profile.ProfileActivity
import com.quanoza.tv.vootkids.ui.profile.ProfileAgeGroupHelperFragment
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.UserPrefs
import com.quanoza.tv.vootkids.util.config.AppConstants
import com.quanoza.tv.vootkids.n.validation.markIfTooShort
import java.util.Calendar

/**
 * Implements EditProfileView, so EditProfilePresenter reports progress, success and errors back
 * through the override methods below.
 */
class EditProfileFragmentProfile : ProfileAgeGroupHelperFragment(), EditProfileView {

    @BindView(R.id.editProfileName)
    lateinit var editProfileName: DroozerTextView
    @BindView(R.id.name)
    lateinit var mName: DroozerEditText
    @BindView(R.id.dob_text)
    lateinit var mDobText: DroozerTextView
    @BindView(R.id.name_text)
    lateinit var mNameHeader: DroozerTextView
    @BindView(R.id.error_text)
    lateinit var mErrorTextView: DroozerTextView
    @BindView(R.id.buddy_arrow)
    lateinit var mBuddyArrow: ImageView
    @BindView(R.id.edit_your_buddy_text)
    lateinit var mBuddyText: DroozerTextView
    @BindView(R.id.delete_button)
    lateinit var mDeleteButton: DroozerButton
    @BindView(R.id.done_button)
    lateinit var mDoneButton: DroozerButton
    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView
    @BindView(R.id.edit_your_buddy_container)
    lateinit var mEditYourBuddyContainer: View
    @BindView(R.id.edit_your_favourites_container)
    lateinit var mEditYourFavContainer: View
    @BindView(R.id.view1)
    lateinit var mView1: View
    @BindView(R.id.view2)
    lateinit var mView2: View
    @BindView(R.id.view3)
    lateinit var mView3: View
    @BindView(R.id.favourite_arrow)
    lateinit var mFavouriteArrow: ImageView
    @BindView(R.id.edit_your_favourites_text)
    lateinit var mFavouriteText: DroozerTextView

    /**
     * The profile being edited, taken from the arguments in onCreate. selectAgeGroup,
     * updateAgeGroupFromBirthYear and onResume change it in place.
     */
    private var profile: Profile? = null
    private var presenter: EditProfilePresenter? = null

    /**
     * Set only inside buildUpdatedProfile, then read by trackChangedFields and later by
     * trackProfileChange when the update succeeds.
     */
    private var nameChanged: Boolean = false
    private var ageGroupChanged: Boolean = false

    private var finishOnResume: Boolean = false
    /**
     * Stays -1 unless onCreate finds an ageGroupId. buildUpdatedProfile compares the current group
     * against this value to set ageGroupChanged.
     */
    private var originalAgeGroupId = -1

    /**
     * These nullable flags start false and are overwritten in onResume with values from the
     * ProfileActivity's profile.
     */
    private var buddyIconChanged: Boolean? = false
    private var buddyColorChanged: Boolean? = false
    private var favouritesChosen: Boolean? = false
    private var buddyRowChosen: Boolean? = false
    private var navigateOnResume: Boolean? = false

    /**
     * method which initiates the views
     */
    private fun initViews() {
        // Sends IME actions from the name field to onNameEditorAction, which always returns false,
        // so the default handling still runs.
        mName.setOnEditorActionListener { v, actionId, event -> onNameEditorAction(v, actionId, event) }

        val edit_your_profile_text = resources.getString(R.string.edit_profile_uppercase_text)
        // The title shows the profile name, shortened by buildTitle, and falls back to the
        // upper-case edit text when there is no name.
        editProfileName.text = buildTitle(edit_your_profile_text, profile)
        mName.setText(profile?.name)
        val dob = profile?.dob?.split("-".toRegex(), 3)

        // A stored ageGroupId other than -1 is used as it is. A null profile also passes this
        // test, which sets selectedGroupId to null.
        if (profile?.ageGroupId != -1) {
            selectedGroupId = profile?.ageGroupId
        } else {
            if (profile?.dob != null) {
                // Only the text before the first dash is used and is read as the birth year. The
                // split with limit 0 and dropLastWhile drop trailing empty parts.
                val birthYear = profile?.dob?.split("-".toRegex(),
                        0)?.dropLastWhile({ it.isEmpty() })?.toTypedArray()
                if (birthYear != null) {
                    updateAgeGroupFromBirthYear(birthYear[0])
                }
            }
        }
        // Called after selectedGroupId is set, so the age group cards show the current choice.
        refreshSelection()
        // Puts the cursor after the name that was just filled in, ready for editing.
        moveCursorToEnd()


    }

    private fun onNameEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> Handler().post {
            }

            // PREVIOUS only hides the keyboard. Other actions fall through to the default
            // handling.
            EditorInfo.IME_ACTION_PREVIOUS -> hideKeyboard()
        }

        return false
    }

    private fun validateInput(): Boolean {
        // The checks run in order and stop at the first failure, so only one message shows at a
        // time. An empty name is reported before a missing age group, and the age group before the
        // short-name check.
        val nameEmpty = mName.markIfTooShort()
        val dobEmpty = !isAnyAgeGroupSelected()


        if (nameEmpty) {
            val message = getString(R.string.profile_name_and_dob_empty)
            showError(message)
            return false
        } else if (dobEmpty) {
            // A missing age group is shown as a dialog, while name problems appear in the inline
            // error text.
            showErrorDialog(getString(R.string.error), getString(R.string.profile_dob_empty), true)
            return false
        } else if (mName.markIfTooShort(2)) {
            val message = getString(R.string.profile_name_limit)
            showError(message)
            return false
        }

        return true
    }

    /**
     * Each read runs validateInput again, so reading this property can also show an error.
     */
    private val isFormValid: Boolean
        get() {
            if (!validateInput()) return false

            return if (!isAnyAgeGroupSelected()) false else true

        }

    private fun finishEditing() {
        // If the deleted profile is the active child, its stored child preferences are cleared
        // before leaving.
        val child_id = UserPrefs.getChildProfileId(DroozerApplication.getContext())
        if (child_id == profile?.id) {
            UserPrefs.clearChildPrefs()
        }

        // The back navigation runs 200 ms later, on the thread that posted it.
        Handler().postDelayed({ goBack() }, 200)
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun goBackIfAttached() {
        // The update response can arrive after the fragment has been detached, so back is pressed
        // only while an activity is present.
        if (activity != null) {
            activity?.onBackPressed()
        }
    }

    private fun trimName() {
        // Trimming rewrites the field before validation, so surrounding spaces neither count
        // toward the length checks nor get saved.
        if (mName.text != null) {
            mName.setText(mName.text.toString().trim())
        }
    }

    private fun saveProfileLocally() {
        // Runs after a delete and passes the deleted profile to trackProfileDeleted.
        profile?.let { AnalyticsFacade .trackProfileDeleted(it)}
    }

    private fun trackProfileChange(profile: Profile) {

        // A buddy or favourites change recorded on ProfileActivity counts as an edit even when the
        // name and age group are unchanged.
        var breakOut = false

        val activity_ = activity
        if (activity_ is ProfileActivity) {
            breakOut = activity_.isBuddyUpdated || activity_.isFavouritesUpdated
        }

        if (breakOut || nameChanged || ageGroupChanged) {

            // The buddy colour and icon labels are recorded only when onResume copied true values
            // for them.
            if (buddyColorChanged!!) {
                UserPrefs.addMediaId("Buddy Icon Color")
            }
            if (buddyIconChanged!!) {
                UserPrefs.addMediaId("Buddy Icon")
            }

            // The true flag marks a real change. After it, the updated profile details go to
            // DataMonkTracker. With no change, only trackProfileUpdated(profile, false) runs.
            AnalyticsFacade.trackProfileUpdated(profile, true)

            //Sending modified profile details to data monk
            val dataMonkTracker = DataMonkTracker.getOrCreate(mNetworkManager)
            val userInfoBuilder = DataMonkTracker.buildFromProfile(profile)
            dataMonkTracker.sendUserInfo(userInfoBuilder)

        } else {
            AnalyticsFacade.trackProfileUpdated(profile, false)
        }
    }

    private fun moveCursorToEnd() {
        // Selects the position after the last character, so typing continues at the end of the
        // name.
        mName.setSelection(mName.text.length)
    }

    private fun showError(message: String) {
        mErrorTextView.visibility = View.VISIBLE
        mErrorTextView.text = message
    }

    private fun showErrorDialog(title: String?, message: String?) {
        DialogUtils.showErrorDialog(activity?.supportFragmentManager, title, message)

    }



    private fun showDeleteConfirmDialog() {
        // Deletion starts only from onPositive. Choosing No does nothing and leaves the form as it
        // is.
        DialogUtils.showConfirmDialog(
                context,
                getString(R.string.delete_profile_dialog),
                getString(com.zendanor.readersdk.R.string.yes),
                getString(R.string.NO),
                object : DialogUtils.DialogCallback {
                    override fun onPositive() {
                        // Disabling both buttons first stops a second delete or update from
                        // starting while the request runs. showDeleteSuccess and showDeleteError
                        // turn them back on.
                        setButtonsEnabled(false)
                        deleteProfile()
                    }

                    override fun onNegative() {

                    }
                })
    }

    private fun sendUpdateRequest() {
        val updateRequest = UpdateProfileRequest()
        updateRequest.uId = UserPrefs.getUserId(DroozerApplication.getContext())
        updateRequest.profileId = profile?.id
        // buildUpdatedProfile must run before trackChangedFields, because it sets the
        // ageGroupChanged and nameChanged flags that trackChangedFields reads.
        updateRequest.profile = buildUpdatedProfile()

        trackChangedFields()
        presenter?.updateProfile(updateRequest)
    }

    /**
     * Records a label through UserPrefs.addMediaId for each changed part: favourites, when
     * ProfileActivity flags them, plus age group and name, from the flags set by
     * buildUpdatedProfile.
     */
    private fun trackChangedFields() {

        val activity_ = activity
        if (activity_ is ProfileActivity) {

            if (activity_.isFavouritesUpdated) {
                UserPrefs.addMediaId("Favorites")
            }
        }
        if (ageGroupChanged) {
            UserPrefs.addMediaId("Age Group")
        }
        if (nameChanged) {
            UserPrefs.addMediaId("Name")
        }

    }

    /**
     * Done and Delete are always switched together, so neither request can start while the other
     * is in progress.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        mDoneButton.isEnabled = enabled
        mDeleteButton.isEnabled = enabled
    }

    /**
     * Scales the view up slightly while it has focus.
     */
    @OnFocusChange(R.id.done_button, R.id.delete_button)
    fun ZoomEffect(view: View, hasFocus: Boolean) {
        val scale = if (hasFocus) 1.1f else 1.0f
        view.animate().scaleX(scale).scaleY(scale)
                .setDuration(100)
                .start()
    }

    /**
     * Forwards focus to the age group card so it can update its own look, and colours the age
     * heading while any of the three cards has focus.
     */
    @OnFocusChange(R.id.age_group_2_4, R.id.age_group_8, R.id.age_group_5_7)
    fun onAgeGroupContainerFocused(view: View, hasFocus: Boolean) {
        if (view is DroozerAgeGroupCustomView) {
            view.onFocusChange(view, hasFocus)
        }
        if (hasFocus)
            mDobText.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.tiffany_blue))
        else
            mDobText.setTextColor(resources.getColor(R.color.color_e3e4e2))
    }

    @OnClick(R.id.done_button)
    fun onDoneClick() {
        // The name is trimmed before the validation sound plays and before isFormValid is checked.
        trimName()

        SoundPlayer.playSound(2)
        if (isFormValid) {
            // The buttons stay disabled until showProfileUpdated or showUpdateError re-enables
            // them.
            setButtonsEnabled(false)
            sendUpdateRequest()
        }
    }

    @OnClick(R.id.delete_button)
    fun onDeleteClick() {
        SoundPlayer.playSound(2)
        showDeleteConfirmDialog()
    }

    @OnClick(R.id.edit_your_buddy_container)
    fun onEditYourBuddyClick() {
        SoundPlayer.playSound(2)
        // Sends a snapshot of the current form through mRxBus. The buddy editor's changes come
        // back through ProfileActivity in onResume.
        EventLogger.logEventWithValue(mRxBus, "event_launch_edit_your_buddy", buildBuddyProfile())
    }

    @OnClick(R.id.edit_your_favourites_container)
    fun onEditYourFavourites() {
        SoundPlayer.playSound(2)
        EventLogger.logEventWithValue(mRxBus, "event_launch_edit_your_favourites", buildBuddyProfile())
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @OnFocusChange(R.id.name)
    fun setBackGroundColor(view: View, hasFocus: Boolean) {
        // Focus highlights the field and its heading. Losing focus restores white text and hides
        // the keyboard. Either way the inline error is cleared.
        if (hasFocus) {

            (view as DroozerEditText).setTextColor(resources.getColor(R.color.email_hint))
            view.setHintTextColor(resources.getColor(R.color.email_hint))
            mNameHeader.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.tiffany_blue))
        } else {
            (view as DroozerEditText).setTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
            view.setHintTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
            mNameHeader.setTextColor(resources.getColor(R.color.color_e3e4e2))
            hideKeyboard()
        }
        mErrorTextView.visibility = View.GONE
        view.setBackground(resources.getDrawable(R.drawable.signin_edit_text_background))
    }

    @OnFocusChange(R.id.edit_your_buddy_container)
    fun setBuddyBackground(view: View, hasFocus: Boolean) {
        // While the buddy row has focus, mView1 and mView2 are hidden and the row gets the
        // highlighted background and dark text. They are shown again on blur.
        if (hasFocus) {
            mView1.visibility = View.INVISIBLE
            mView2.visibility = View.INVISIBLE
            view.setBackgroundResource(R.drawable.back_button_background)
            mBuddyText.setTextColor(resources.getColor(R.color.dark_blue_grey))
            mBuddyArrow.setColorFilter(resources.getColor(R.color.dark_blue_grey))
        } else {
            mView1.visibility = View.VISIBLE
            mView2.visibility = View.VISIBLE
            view.setBackgroundColor(resources.getColor(R.color.transparent))
            mBuddyText.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
            mBuddyArrow.setColorFilter(resources.getColor(com.zendanor.readersdk.R.color.white))
        }
    }

    @OnFocusChange(R.id.edit_your_favourites_container)
    fun setFavouriteBackground(view: View, hasFocus: Boolean) {
        // Does the same as the buddy row, but hides mView2 and mView3 around the favourites row.
        if (hasFocus) {
            mView2.visibility = View.INVISIBLE
            mView3.visibility = View.INVISIBLE
            view.setBackgroundResource(R.drawable.back_button_background)
            mFavouriteText.setTextColor(resources.getColor(R.color.dark_blue_grey))
            mFavouriteArrow.setColorFilter(resources.getColor(R.color.dark_blue_grey))
        } else {
            mView2.visibility = View.VISIBLE
            mView3.visibility = View.VISIBLE
            view.setBackgroundColor(resources.getColor(R.color.transparent))
            mFavouriteText.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
            mFavouriteArrow.setColorFilter(resources.getColor(com.zendanor.readersdk.R.color.white))
        }
    }

    private fun updateAgeGroupFromBirthYear(birthYear: String) {
        // Get current year for
        // age calculation
        val calender = Calendar.getInstance()
        // The age is the difference between the current year and the birth year, so month and day
        // are ignored.
        val currentYear = calender.get(Calendar.YEAR)

        // Calculate age from
        // selected year
        val age = currentYear - Integer.parseInt(birthYear)

        // Ages under 5 map to typeOne, 5 to 7 to typeTwo, and 8 or more to typeThree. For example,
        // a birth year six years before the current one gives age 6 and typeTwo. A birth year
        // later than the current year gives a negative age, which maps to typeOne.
        if (age < 5) {
            profile?.ageGroupId = (AppConstants.typeOne)
        } else if (5 <= age && age < 8) {
            profile?.ageGroupId = (AppConstants.typeTwo)
        } else if (age >= 8) {
            profile?.ageGroupId = (AppConstants.typeThree)
        }

        if (profile?.ageGroupId != null) {
            selectedGroupId = profile?.ageGroupId
        }
    }

    private fun deleteProfile() {
        val uid = UserPrefs.getUserId(DroozerApplication.getContext())
        val profileId = profile?.id
        val parentKs = UserPrefs.getParentKs(DroozerApplication.getContext())

        // The request carries the user id, profile id and parent key from UserPrefs. The result
        // comes back through showDeleteSuccess or showDeleteError.
        val deleteProfileRequest = DeleteProfileRequest(uid, profileId, parentKs)

        presenter?.deleteProfile(deleteProfileRequest)
    }

    override fun selectAgeGroup(ageGroup: DroozerAgeGroupCustomView) {
        // Writes both selectedGroupId and profile.ageGroupId, so buildUpdatedProfile can compare
        // the choice with originalAgeGroupId.
        selectedGroupId = ageGroup.mGroupId
        profile?.ageGroupId = (selectedGroupId)
    }

    private fun buildUpdatedProfile(): Profile {
        val newProfile = Profile()
        newProfile.name = mName.text.toString().trim()

        // The !! requires a non-null profile and ageGroupId. For example, an original group of 2
        // with a new selection of 3 gives ageGroupChanged true.
        ageGroupChanged = !profile?.ageGroupId?.equals(originalAgeGroupId)!!
        // The null-safe String equals compares the stored name with the trimmed text. A name
        // changed only by spaces counts as unchanged.
        nameChanged = !profile?.name.equals(newProfile.name)

        newProfile.preferences = Preferences()
        // Only name, buddy icon and colour, favourite characters and age group go into the update.
        // The buddy and favourite values are whatever onResume last copied in.
        newProfile.buddy = Buddy()
        newProfile.buddy?.icon = profile?.buddy?.icon
        newProfile.buddy?.color = profile?.buddy?.color
        newProfile.preferences?.characters = profile?.preferences?.characters
        newProfile.ageGroupId = (selectedGroupId)

        return newProfile
    }

    /**
     * Unlike the update payload, this snapshot also carries image URL and dob, and sets
     * mIsCreateProfile to false.
     */
    private fun buildBuddyProfile(): Profile {
        val newProfile = Profile()
        newProfile.mIsCreateProfile = false
        newProfile.mImageUrl = profile?.imgUrl
        newProfile.name = profile?.name
        newProfile.dob = profile?.dob

        newProfile.preferences = Preferences()
        newProfile.buddy = Buddy()
        newProfile.preferences?.characters = profile?.preferences?.characters
        newProfile.buddy?.icon = profile?.buddy?.icon
        newProfile.buddy?.color = profile?.buddy?.color
        newProfile.ageGroupId = (selectedGroupId)

        return newProfile
    }

    private fun hideKeyboard() {
        try {
            // If context is null, the cast throws. The catch logs the error instead of crashing.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mName.windowToken, 0)
        } catch (e: Exception) {
            DebugLog.logException(e)
        }

    }

    override fun showProgressDialog(show: Boolean) {
        mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showProfileUpdated(profile: Profile?) {
        val child_id = UserPrefs.getChildProfileId(DroozerApplication.getContext())
        // The parameter shadows the field. When the updated profile is the active child, its buddy
        // image is saved from the ProfileActivity profile, or from this fragment's profile when
        // that URL is null.
        if (child_id == profile?.id && activity is ProfileActivity) {
            if ((activity as ProfileActivity).profile != null) {
                val context = DroozerApplication.getContext()
                val buddyProfile = (activity as ProfileActivity).profile
                val buddyImageUrl = buddyProfile?.mImageUrl
                if (buddyImageUrl == null) {
                    UserPrefs.saveChildBuddyUrl(context, this.profile?.imgUrl)
                } else {
                    UserPrefs.saveChildBuddyUrl(context, buddyImageUrl)
                }
            }
        }

        // Buttons are re-enabled before tracking. The back navigation is then posted 200 ms later
        // and runs only if the fragment is still attached.
        setButtonsEnabled(true)

        if (profile != null) {
            trackProfileChange(profile)
        }
        Handler().postDelayed({ goBackIfAttached() }, 200)
    }

    override fun showDeleteSuccess() {
        setButtonsEnabled(true)
        val profile_count = UserPrefs.getProfileCount(DroozerApplication.getContext())
        // If no count is stored, minus(1) is skipped and null is saved.
        UserPrefs.saveProfileCount(DroozerApplication.getContext(), profile_count?.minus(1))
        saveProfileLocally()
        PlayerShowLanguageData.getInstance().deleteProfileShowLanguage(profile?.id)
        // An empty id is passed when profile is null.
        presenter?.removeChildRecentItems(profile?.id ?: "")
        AppHelper.refreshPlayNext()
        WatchHistoryManager.deleteHistoryVideos(context)
        if (AppState.verifiedAge) {
            // we have verified age
            finishOnResume = true
        }

        // With an activity present and age not verified, the fragment leaves at once. Otherwise
        // navigateOnResume makes onResume call finishEditing later.
        if (activity != null && !AppState.verifiedAge) {
            finishEditing()
        } else {
            navigateOnResume = true
        }


    }

    override fun showDeleteError(message: String) {
        setButtonsEnabled(true)
        // Re-enables the buttons so the user can retry after the error dialog.
        showErrorDialog(getString(R.string.error), message)
    }

    override fun showUpdateError(message: String) {
        setButtonsEnabled(true)
        showErrorDialog(getString(R.string.error), message)
    }

    override fun showNoInternetDialog() {

    }

    /**
     * Builds the title from the profile name, or from the passed default title when the profile has no name
     *
     * @param profile the profile whose name is used, may be null
     * @return String builded title
     */
    fun buildTitle(defaultTitle: String, profile: Profile?): String {
        // For example, a 20-character name becomes its first 15 characters plus "...", 18
        // characters in all. A null or empty name keeps defaultTitle, which gets the same cut.
        var title = defaultTitle
        //use the profile name as the title if there is one, and cut the title if it is too long
        if (profile != null && !TextUtils.isEmpty(profile.name)) {
            title = profile.name!!
        }
        if (!TextUtils.isEmpty(title)) {
            if (title.length > 15) {
                title = title.substring(0, 15)
                title += "..."
            }
        }
        return title
    }

    override fun onResume() {
        super.onResume()

        // Finishes a delete that succeeded while the fragment could not leave straight away.
        if (navigateOnResume == true)
            finishEditing()

        if (activity is ProfileActivity) {
            val profileActivity = activity as ProfileActivity?
            if (profileActivity!!.profile != null && profileActivity.profile!!.buddy != null) {
                // The buddy fields are copied only if the local profile already has a buddy.
                // Otherwise the safe calls skip them.
                profile?.buddy?.icon = profileActivity.profile?.buddy?.icon
                profile?.buddy?.color = profileActivity.profile?.buddy?.color
                profile?.imgUrl = profileActivity.profile?.mImageUrl
            }

            if (profileActivity.profile != null) {

                buddyIconChanged = profileActivity.profile?.isBuddyIconChanged
                buddyColorChanged = profileActivity.profile?.isBuddyColorChanged
                favouritesChosen = profileActivity.profile?.isFavouritesChoosen
                buddyRowChosen = profileActivity.profile?.isBuddyRowChoosen

                // Returns focus to the buddy or favourites row the user last opened, with buddy
                // checked first.
                if (buddyRowChosen!!) {
                    mEditYourBuddyContainer.requestFocus()
                } else if (favouritesChosen!!) {
                    mEditYourFavContainer.requestFocus()
                }
            }

            if (profileActivity!!.profile?.preferences != null) {
                if (profileActivity.profile?.preferences?.characters != null) {
                    if (profile?.preferences != null) {
                        // Copies favourite characters only when both profiles have preferences, so
                        // a profile without preferences keeps none.
                        profile?.preferences?.characters = profileActivity.profile?.preferences?.characters
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs here because it needs the views bound in onCreateView and the profile
        // read in onCreate.
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)
        // ButterKnife must bind before any @BindView field is read. The presenter is created with
        // this fragment as its view.
        ButterKnife.bind(this, view)
        presenter = EditProfilePresenter(this, mNetworkManager)
        return view
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // The profile is read only if the argument is present and is a Profile. Otherwise profile
        // stays null and originalAgeGroupId keeps -1.
        if (null != bundle && null != bundle.getSerializable("clicked_profile_item") && bundle.getSerializable("clicked_profile_item") is Profile)
            profile = bundle.getSerializable("clicked_profile_item") as Profile
        val ageGroupId = profile?.ageGroupId
        if (ageGroupId != null) {
            // Captured once, before any selection, so later comparisons show whether the age group
            // changed.
            originalAgeGroupId = ageGroupId
        }
    }

}
