/*
 * Lets the user pick a buddy icon and color while creating or editing a profile. onCreate resets
 * the selection state kept statically on Color and ProfileBuddyItem and reads the arguments, then
 * onCreateView binds views, sets titles, builds the presenter and a horizontal color list, and
 * requests avatars. onAvatarsLoaded builds one item per icon with an image URL for the current
 * color, fills the color list and shows a list fragment carrying those items. Color and buddy
 * click events arriving through handleEvents update the pending Buddy, and the next button fills
 * any unpicked part before posting an add-profile event, sending an update request through the
 * presenter, or posting an update event and going back.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.model.FlagValue
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.util.config.AppConstants
import com.quanoza.tv.vootkids.data.model.request.createprofile.Buddy
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.model.request.editprofile.updateprofilerequest.UpdateProfileRequest
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.Color
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.profile.ProfileActivity
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.util.SoundPlayer

class ProfileBuddyFragment : BaseFragment(), ProfileBuddyView {

    companion object Factory {

        /**
         * A null flag is stored as false under the key that readArguments reads back.
         */
        fun newInstance(isSwitchProfile: Boolean?): ProfileBuddyFragment {
            val fragment = ProfileBuddyFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_switch_profile", isSwitchProfile ?: false)
            fragment.arguments = bundle
            return fragment
        }
    }
    @BindView(R.id.profile_buddy_recycler_view)
    lateinit var mBuddyRecyclerView: RecyclerView

    @BindView(R.id.next_button)
    lateinit var mButton: DroozerButton

    @BindView(R.id.create_your_buddy_text)
    lateinit var mPageSubTitle: DroozerTextView

    @BindView(R.id.new_profile_text)
    lateinit var mPageTitle: DroozerTextView

    private var presenter: ProfileBuddyPresenter? = null
    private var baseUrl: String? = null
    private var adapter: ProfileBuddyColorAdapter? = null
    /**
     * These two flags record whether the user picked an icon or a color, and applySelection uses
     * them to decide which parts still need a default.
     */
    private var buddyClicked = false
    private var colorClicked = false
    /**
     * buildProfileItems reuses this exact object for the matching icon, so the tapped item keeps
     * its state when the list is rebuilt for a new color.
     */
    private var selectedItem: ProfileBuddyItem? = null
    /**
     * Rebuilt in place and passed to the list fragment under "profile_buddy_item_list".
     */
    private var buddyItems = ArrayList<ProfileBuddyItem>()
    /**
     * Index of the last color, clamped at 0: five colors give 4 and an empty list gives 0, where
     * getOrNull then returns null.
     */
    fun getLastColorIndex() = if (colors.size - 1 < 0) 0 else colors.size - 1


    private var colors = ArrayList<Color>()
    private var icons: ArrayList<String>? = ArrayList()
    private var buddy = Buddy()
    private var profile: Profile? = null
    /**
     * Nullable, and every check compares it with true, so null behaves as edit mode.
     */
    private var isCreateProfile: Boolean? = false
    /**
     * Same clamp as getLastColorIndex, applied to the first asset's colors in a raw response; a
     * null anywhere in the chain gives 0.
     */
    fun getLastColorPosition(response: AvatarsResponse?): Int {
        val assetColors = response?.assets?.get(0)?.colors?.size
        val lastItem = if (assetColors != null) assetColors - 1 else 0
        return if (lastItem < 0) 0 else lastItem
    }

    private var isSwitchProfile = false
    /**
     * Read by saveProfile to decide which media ids to record after an update.
     */
    private var buddyIconChanged = false
    private var buddyColorChanged = false

    @OnFocusChange(R.id.next_button)
    fun ZoomEffect(view: View, hasFocus: Boolean) {
        // Grows the focused button to 110% and returns it to normal size when focus leaves,
        // animating over 100 ms.
        val scale = if (hasFocus) 1.1f else 1.0f
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(100)
            .start()
    }

    /**
     * Runs after avatars load and again on every color click, so the list fragment is recreated
     * with images in the newly chosen color.
     */
    private fun showNextFragment() {
        val profileBuddyListFragment = ProfileBuddyListFragment.newInstance()
        val bundle = Bundle()
        bundle.putSerializable("create_profile_name", profile)
        bundle.putSerializable("profile_buddy_item_list", buddyItems)
        profileBuddyListFragment.arguments = bundle
        replaceFragment(
            profileBuddyListFragment,
            R.id.row_container,
            ProfileBuddyFragment::class.java.simpleName
        )
    }

    /**
     * Clears and refills buddyItems, so a null or empty icon list leaves it empty; with baseUrl
     * "b", icon "cat" and color "red" an item gets "b/cat/red.png".
     */
    private fun buildProfileItems(list: List<String>?, color: String?) {
        if (buddyItems.isNotEmpty()) {
            buddyItems.clear()
        }
        if (!list.isNullOrEmpty()) {
            for (i in list) {
                var profileItem =
                    if (selectedItem != null && selectedItem!!.icon.equals(i)) {
                        selectedItem!!
                    } else {
                        ProfileBuddyItem()
                    }
                profileItem.imageUrl = buildImageUrl(i, color)
                profileItem.icon = i
                buddyItems.add(profileItem)
            }
        }
    }

    override fun handleEvents(event: Any?) {
        // A key-down focus event moves focus to the color row, and flagged values carry the color
        // and buddy clicks.
        if (event == AppConstants.eventProfileBuddyKeyDownFocus) {
            mBuddyRecyclerView.requestFocus()
        } else if (event is FlagValue) {
            handleBuddyEvent(event)
        }
    }

    override fun onAvatarsError(response: AvatarsResponse) {

    }

    override fun onAvatarsLoaded(response: AvatarsResponse) {
        // Only the first asset is used, and its icons become the items.
        baseUrl = response?.assets?.get(0)?.url
        icons = response?.assets?.get(0)?.icons as ArrayList<String>?
        if (profile?.buddy?.color != null) {
            buildProfileItems(icons, profile?.buddy?.color)
        } else {
            buildProfileItems(
                icons,
                response?.assets?.get(0)?.colors?.getOrNull(getLastColorPosition(response))?.colorName
            )
        }
        // Items are built before colors are parsed, and Color.lastPosition is set here before the
        // adapter is handed the colors.
        parseColors(response)
        adapter?.updateColors(colors)
        showNextFragment()
    }

    override fun showProgressDialog(isShow: Boolean) {
    }

    override fun showNoInternetDialog() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are static and shared across instances, so they are reset here to stop a
        // previous screen's selection carrying over.
        Color.lastPosition = 0
        ProfileBuddyItem.selectedPosition = 0
        ProfileBuddyItem.isFocusRequested = false
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            // The profile is taken only if the argument is a Profile; when it is missing,
            // isCreateProfile stays false and the screen runs in edit mode.
            val profileData = it.getSerializable("create_profile_name")
            if (profileData != null && profileData is Profile) {
                profile = profileData
                isCreateProfile = profile?.mIsCreateProfile
            }
            isSwitchProfile = it.getBoolean("is_switch_profile")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_profile_buddy, container, false)
        // Views are bound first because setTitles and initRecyclerView touch them, and the
        // presenter is created before fetchAvatars, whose null-safe call would otherwise do
        // nothing.
        ButterKnife.bind(this, v)
        setTitles()
        initPresenter()
        initRecyclerView()
        fetchAvatars()
        return v
    }

    private fun fetchAvatars() {
        presenter?.loadAvatars()
    }

    private fun initPresenter() {
        presenter = ProfileBuddyPresenter(this, mNetworkManager)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBuddyRecyclerView.layoutManager = layoutManager
        // The adapter starts without data; colors are supplied later by onAvatarsLoaded through
        // updateColors.
        adapter = ProfileBuddyColorAdapter(null, mRxBus)
        mBuddyRecyclerView.adapter = adapter
    }

    private fun setTitles() {
        if (isCreateProfile == true) {
            mPageTitle.text = buildTitle(getString(R.string.new_profile_uppercase_text), profile)
            mPageSubTitle.text = getString(R.string.create_your_buddy)
            mButton.text = getString(R.string.next)
        } else {
            mPageTitle.text =
                buildTitle(getString(R.string.edit_profile_uppercase_text), profile)
            mPageSubTitle.text = getString(R.string.edit_your_buddy)
            mButton.text = getString(R.string.done)
        }
    }

    /**
     * Create mode replaces the list and marks the last color selected. Edit mode appends and marks
     * the index whose name equals the profile's buddy color; the last match wins, and no match
     * leaves the 0 set in onCreate.
     */
    private fun parseColors(response: AvatarsResponse?) {
        if (isCreateProfile == true) {
            if (response?.assets?.get(0)?.colors != null) {
                val col = response.assets?.get(0)?.colors
                if (!col.isNullOrEmpty()) {
                    colors = ArrayList(col)
                }
                Color.lastPosition = getLastColorIndex()
            }
        } else {
            if (response?.assets?.get(0)?.colors != null) {
                val col = response.assets?.get(0)?.colors
                if (!col.isNullOrEmpty()) {
                    col?.forEachIndexed { index, color ->
                        if (color.colorName == profile?.buddy?.color) {
                            Color.lastPosition = index
                        }
                    }
                    colors.addAll(col)
                }
            }
        }
    }

    // Fills in the buddy icon and color the user did not pick with defaults or the profile's current values
    private fun applySelection(): Boolean {

        // Fails only when both lists are empty; if just one is empty, its default comes out null.
        if (colors.isEmpty() && icons?.isEmpty() == true) {
            return false
        }

        // With neither part picked, both are defaulted; with only a color picked, the icon is
        // defaulted, and with only an icon picked, the color is. When both are picked,
        // handleBuddyEvent has already filled buddy. Create mode defaults to the last color and
        // the first icon, while edit mode keeps the profile's current values.
        if (!buddyClicked && !colorClicked) {
            if (isCreateProfile == true) {
                buddy.color = colors.getOrNull(getLastColorIndex())?.colorName
                buddy.icon = (icons?.getOrNull(0))
            } else {
                buddy.color = profile?.buddy?.color
                buddy.icon = profile?.buddy?.icon
            }
        } else if (!buddyClicked) {
            if (isCreateProfile == true) {
                buddy.icon = icons?.getOrNull(0)
            } else {
                buddy.icon = profile?.buddy?.icon
            }
        } else if (!colorClicked) {
            if (isCreateProfile == true) {
                buddy.color = colors.getOrNull(getLastColorIndex())?.colorName
            } else {
                buddy.color = profile?.buddy?.color
            }
        }
        return true
    }

    private fun buildImageUrl(icon: String?, color: String?): String {
        // Kotlin templates render a null part as the text "null" rather than failing.
        return "$baseUrl/$icon/$color.png"
    }

    private fun handleBuddyEvent(event: FlagValue?) {
        if (event?.flag.equals("event_profile_color_click")) {
            colorClicked = true
            ProfileBuddyItem.focusEnabled = true
            // A value that is not a Color becomes null, so the rebuilt items and buddy.color get a
            // null color.
            val selectedColor = event?.value as? Color

            buildProfileItems(icons, selectedColor?.colorName)
            showNextFragment()
            adapter?.notifyDataSetChanged()
            buddyColorChanged = true
            profile?.isBuddyColorChanged = true
            buddy.color = selectedColor?.colorName
        } else if (event?.flag.equals("profile_buddy_clicked")) {
            buddyClicked = true
            if (event?.value is ProfileBuddyItem) {
                // The icon is copied to both the pending buddy and the profile's buddy, so
                // buildProfile sees it in switch mode.
                selectedItem = event.value as ProfileBuddyItem
                buddy.icon = selectedItem!!.icon
                buddyIconChanged = true
                profile?.isBuddyIconChanged = true
                profile?.buddy?.icon = buddy.icon
            }
        }
    }

    fun buildTitle(defaultTitle: String, profile: Profile?): String {
        var titleTemp = defaultTitle
        if (null != profile) {
            // A non-empty profile name replaces the default, and anything over 15 characters is
            // cut to 15 plus "...": a 20-character name becomes 18 characters.
            if (!TextUtils.isEmpty(profile.name)) {
                titleTemp = profile.name.toString()
            }
        }
        if (!TextUtils.isEmpty(titleTemp) && titleTemp.length > 15) {
            titleTemp = titleTemp.substring(0, 15)
            titleTemp += "..."
        }
        return titleTemp
    }

    @OnClick(R.id.next_button)
    fun onNextClick() {
        SoundPlayer.playSound(2)
        // The image URL is built in the same format as buildImageUrl. Create mode forwards the
        // profile as an event, switch mode sends an update request, and plain edit mode posts an
        // update event and goes back at once.
        val success = applySelection()
        if (success) {
            profile?.buddy = buddy
            profile?.mImageUrl = "$baseUrl/${buddy.icon}/${buddy.color}.png"
            profile?.isBuddyRowChoosen = true
            if (isCreateProfile == true)
                EventLogger.logEventWithValue(
                    mRxBus,
                    "event_add_profile_choose_fav_fragment",
                    profile
                )
            else if (isSwitchProfile) {
                updateProfile()
            } else {
                EventLogger.logEventWithValue(mRxBus, "event_update_profile_buddy", profile)
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The result returns through onProfileUpdated or onUpdateError.
     */
    private fun updateProfile() {
        val updateProfileRequest = UpdateProfileRequest()
        updateProfileRequest.uId = SessionPrefs.getUserId(DroozerApplication.getContext())
        updateProfileRequest.profileId = profile?.mProfileId
        updateProfileRequest.profile = buildProfile()
        presenter?.updateProfile(updateProfileRequest)
    }

    /**
     * Copies only name, birth date, age group, buddy and characters into fresh objects, so no
     * other profile fields are sent.
     */
    private fun buildProfile(): Profile {
        val child = Profile()
        child.name = profile?.name
        child.dob = profile?.dob
        setAgeGroup(child)
        child.preferences = Preferences()
        child.buddy = Buddy()
        child.buddy?.icon = profile?.buddy?.icon
        child.buddy?.color = profile?.buddy?.color
        child.preferences?.characters = profile?.preferences?.characters
        return child
    }

    private fun setAgeGroup(child: Profile?) {
        // An age group of -1 or null is treated as unknown and derived from the birth date; with
        // no birth date it stays unset.
        if (profile?.ageGroupId == -1 || profile?.ageGroupId == null) {
            if (!TextUtils.isEmpty(child?.dob)) {
                child?.ageGroupId = AppUtils.getAgeGroupFromDob(child?.dob)
            }
        } else {
            child?.ageGroupId = profile?.ageGroupId
        }
    }

    override fun onUpdateError(errorMsg: String?) {
        // The dialog is shown only while the fragment is attached, because getString needs the
        // attachment.
        if (isAdded)
            DialogUtils.showErrorDialog(activity?.supportFragmentManager, getString(R.string.error), errorMsg)
    }

    private fun goBack(fragment: ProfileBuddyFragment) {
        // Waits 200 ms on the current thread's looper before pressing back, after the update work
        // has run.
        Handler().postDelayed({
            fragment.activity?.onBackPressed()
        }, 200)
    }

    private fun saveProfile(child: Profile) {
        // Media ids are recorded only for the parts that changed, and only when the host is
        // ProfileActivity.
        if (activity != null && activity is ProfileActivity) {
            if (buddyColorChanged) {
                SessionPrefs.addMediaId("Buddy Icon Color")
            }
            if (buddyIconChanged) {
                SessionPrefs.addMediaId("Buddy Icon")
            }
            AnalyticsFacade.trackProfileUpdated(child, true)
        }
    }

    override fun onProfileUpdated(profile: Profile?) {

        // When the updated profile is the session's active child, the stored buddy URL comes from
        // this fragment's profile, not from the returned one.
        if (SessionPrefs.getChildProfileId(DroozerApplication.getContext()) == profile?.id) {
            SessionPrefs.saveChildBuddyUrl(DroozerApplication.getContext(), this.profile?.mImageUrl)
        }
        profile?.let { saveProfile(it) }

        goBack(this@ProfileBuddyFragment)
    }

    override fun getScreenNameForAnalytics(): String {

        // Create mode reports a fixed screen name, and edit mode returns an empty string.
        if (isCreateProfile == true) {
            return "Create Your Buddy Screen Loaded"
        }
        return ""
    }
}
