/*
 * Lets a user pick favourite characters for a profile that is being created or edited. It hosts a
 * FavouritesListFragment that shows the items and reports each loaded item's id into favouriteIds.
 * Item clicks arrive as FlagValue events through handleEvents and update selectedIds,
 * selectedPositions, the count text and the button label. On the complete button, edit mode shows
 * an error below five picks, and otherwise hands the profile back over the event bus. Create mode
 * fills in defaults and sends a CreateProfileRequest through ChooseFavouritesPresenter, whose
 * success comes back in onProfileSwitched and passes the profile to the attached
 * ProfileSelectionListener.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.common.model.FlagValue
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.data.model.request.createprofile.CreateProfileRequest
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.FavouriteItem
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.profile.ProfileSelectionListener
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.UserPrefs

/**
 * Lifecycle order matters here: onCreate reads the profile from the arguments before onCreateView
 * uses it for the title and the existing picks, and views are bound before any update method sets
 * text on them.
 */
class ChooseFavouritesFragment : BaseFragment(), ChooseFavouritesView {
    //region Properties

    @BindView(R.id.complete_button)
    lateinit var mCompleteButton: DroozerButton

    @BindView(R.id.new_profile_text)
    lateinit var mPageTitle: DroozerTextView

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView
    /**
     * Shows how many items are picked, and is hidden while none are.
     */
    @BindView(R.id.no_items_selected_text)
    lateinit var mSelectedItemCountText: DroozerTextView

    /**
     * Taken from the profile in onCreate, and stays false when no Profile argument is present.
     */
    private var isCreateProfile: Boolean? = false

    /**
     * Profile passed in the arguments; it is handed on to the list fragment, filled with the
     * picks, and returned to the listener or the bus.
     */
    private var profile: Profile? = null

    /**
     * Created in onCreateView, so it exists before the complete button can be clicked.
     */
    private var presenter: ChooseFavouritesPresenter? = null

    /**
     * Set only when the host context implements ProfileSelectionListener, and cleared in onDetach.
     */
    private var listener: ProfileSelectionListener? = null

    /**
     * Ids the user has picked, in pick order; seeded from the profile's existing characters and
     * later topped up by fillDefaultFavourites.
     */
    private var selectedIds = ArrayList<String>()
    /**
     * Ids of the loaded items that have a non-null id, in list order; fillDefaultFavourites draws
     * from it by index.
     */
    private var favouriteIds: ArrayList<String>? = ArrayList()

    /**
     * Maps an item's mPosition to whether it is picked; fillDefaultFavourites reads it with
     * indices of favouriteIds, so the two agree only while mPosition matches list order.
     */
    private val selectedPositions = SparseBooleanArray()

    //endregion

    //region Fragment Lifecycle Methods

    @OnFocusChange(R.id.complete_button)
    fun ZoomEffect(view: View, hasFocus: Boolean) {
        (if (hasFocus) 1.1f else 1f).let { view.animate().scaleX(it).scaleY(it).setDuration(100).start() }
    }

    /**
     * The list fragment is added only after the view exists, because it goes into
     * R.id.row_container inside this layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFavouriteItems()
    }

    private fun showFavouriteItems() {
        val fragment = FavouritesListFragment.newInstance()
        val bundle = Bundle()
        // Each time the list reports loaded items, their non-null ids are appended to favouriteIds
        // in list order.
        fragment.setListener(object : FavouritesListFragment.FavouritesListener {
            override fun onItemsLoaded(characterList: List<FavouriteItem>) {
                for (item in characterList) {
                    if (item.mId != null) {
                        favouriteIds?.add(item.mId!!)
                    }
                }
            }
        })
        // The list gets the same profile under the same key that onCreate reads.
        bundle.putSerializable("create_profile_name", profile)
        fragment.arguments = bundle
        replaceFragment(fragment, R.id.row_container, ChooseFavouritesFragment::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The type check guards the cast: missing arguments or a value that is not a Profile leave
        // profile null and isCreateProfile false.
        if (arguments != null && arguments.getSerializable("create_profile_name") is Profile) {
            profile = arguments.getSerializable("create_profile_name") as Profile
            isCreateProfile = profile?.mIsCreateProfile
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_choose_favourites, container, false)
        ButterKnife.bind(this, view)
        // Views must already be bound here, because this call sets the title and count text.
        refreshTitleAndSelection()
        initPresenter()
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion

    //region Listener Methods

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProfileSelectionListener) {
            listener = context
        }
    }

    override fun handleEvents(resultObject: Any?) {
        super.handleEvents(resultObject)
        // A key-down focus event from the list moves focus to the complete button, while FlagValue
        // events carry item clicks.
        if (resultObject == "event_profile_favourite_key_down_focus") {
            mCompleteButton.requestFocus()
        } else if (resultObject is FlagValue) {
            handleFavouriteClick(resultObject)
        }
    }

    override fun onProfileSwitched(response: SwitchProfileResponse?) {
        response?.let {
            if (activity != null) {
                // Increments the stored profile count and treats a missing value as 0, so a stored
                // 2 becomes 3; this runs only with a response and an attached activity.
                var count: Int = UserPrefs.getProfileCount(DroozerApplication.getContext()) ?: 0
                UserPrefs.saveProfileCount(DroozerApplication.getContext(), ++count)
                AnalyticsFacade.trackProfileCreated(response)
            }
        }
        // These DataMonk calls run whether or not response is null.
        with(DataMonkTracker) {
            getOrCreate(mNetworkManager).scheduleBatchWork()
            getOrCreate(mNetworkManager).requestToken()
            getOrCreate(mNetworkManager).sendUserInfo(buildFromSwitchResponse(response))
        }
        // The new profile's id is copied in before the profile is handed to the listener.
        profile?.mProfileId = response?.id
        listener?.onProfileSelected(profile)
    }

    override fun showError(message: String?) {
        val activity: FragmentActivity? = activity

        DialogUtils.showErrorDialog(activity?.supportFragmentManager, getString(R.string.error), message)
    }

    override fun showProgressDialog(show: Boolean) {
        // The Lottie view serves as the progress indicator.
        mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNoInternetDialog() {

    }

    override fun getScreenNameForAnalytics(): String? {
        return "Choose Your Favorites Screen Loaded"
    }

    //endregion

    //region Listener Methods
    @OnClick(R.id.complete_button)
    fun onCompleteClick() {
        SoundPlayer.playSound(2)

        // In edit mode, fewer than five picks show an error dialog and end the click, but only
        // when an activity is attached. Create mode never blocks and tops up the picks with
        // defaults instead.
        if (!isCreateProfile!! && selectedIds.size < 5) {
            val activity: FragmentActivity? = activity
            if (activity != null && activity.supportFragmentManager != null) {
                DialogUtils.showErrorDialog(activity.supportFragmentManager, getString(com.quanoza.atv.vootkids.R.string.error), resources.getString(R.string.select_5_shows))
                return
            }
        } else if (isCreateProfile!!) {
            fillDefaultFavourites()
        }

        // Nothing is saved or sent with zero ids, for example in create mode when no favourites
        // loaded and none were picked.
        if (selectedIds.size > 0) {
            // A fresh Preferences replaces any existing one, so only characters is set on the
            // outgoing profile.
            profile?.preferences = Preferences()
            profile?.preferences?.characters = selectedIds
            profile?.isFavouritesChoosen = true
            if (isCreateProfile == true) {
                // Create mode submits to the server, and the result returns through
                // onProfileSwitched or showError.
                presenter?.submitProfile(buildCreateProfileRequest())
            } else {
                // Edit mode posts the updated profile on the bus and leaves the screen, with no
                // network call made here.
                EventLogger.logEventWithValue(mRxBus, "event_update_profile_favourites", profile)
                activity?.onBackPressed()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    //endregion

    //region Private Methods

    private fun buildCreateProfileRequest(): CreateProfileRequest {
        // Gathers the user id and parentKS from stored prefs and the device id from the device,
        // with the edited profile as the payload.
        val request = CreateProfileRequest()
        request.uId = UserPrefs.getUserId(DroozerApplication.getContext())
        request.parentKS = UserPrefs.getParentKs(DroozerApplication.getContext())
        request.deviceId = DeviceUtils.getAndroidId()
        request.deviceBrand = "android"
        request.profile = profile
        return request
    }


    private fun handleFavouriteClick(value: FlagValue) {
        // Only clicks flagged profile_favourite_item_click that carry a FavouriteItem are handled,
        // and the item's mIsSelected decides whether the click adds or removes its id.
        if (value.flag == "profile_favourite_item_click" && value.value != null && value.value is FavouriteItem) {
            val item = value.value as FavouriteItem
            if (item.mIsSelected == true) {
                // An item with a null mId is not recorded, but the count and label are still
                // refreshed.
                item.mId?.let {
                    selectedIds.add(it)
                    selectedPositions.put(item.mPosition!!, true)
                }
                updateSelectedCount(selectedIds.size)
                updateButtonLabel(selectedIds.size)
            } else {
                // Removes only ids already in selectedIds; for any other id nothing changes.
                if (selectedIds.contains(item.mId)) {
                    if (item.mIsSelected != true) {
                        selectedIds.remove(item.mId)
                        selectedPositions.put(item.mPosition!!, false)
                        updateSelectedCount(selectedIds.size)
                        updateButtonLabel(selectedIds.size)
                    }
                }
            }
        }
    }

    private fun initPresenter() {
        presenter = ChooseFavouritesPresenter(this, mNetworkManager)
    }

    private fun refreshTitleAndSelection() {
        // Create mode starts the button at Skip because nothing is picked yet.
        if (isCreateProfile == true) {
            mPageTitle.text = buildTitle(resources.getString(R.string.new_profile_uppercase_text), profile)
            updateButtonLabel(0)
        } else {
            mPageTitle.text = buildTitle(resources.getString(R.string.edit_profile_uppercase_text), profile)
        }
        // An existing non-empty character list becomes the starting selection, copied so that
        // picks do not touch the profile's list until completion.
        if (profile?.preferences != null && profile?.preferences?.characters != null &&
                !profile!!.preferences!!.characters!!.isEmpty()) {
            selectedIds = ArrayList(profile!!.preferences!!.characters!!)
            updateSelectedCount(selectedIds.size)
        }

    }

    private fun updateButtonLabel(count: Int) {
        // Only create mode relabels the button: 0 picks shows Skip and any higher count shows
        // Next.
        if (isCreateProfile!!) {
            if (count == 0) {
                mCompleteButton.text = resources.getString(R.string.skip)
            } else {
                mCompleteButton.text = resources.getString(R.string.next)
            }
        }
    }

    // Tops the selection up to five with loaded favourites that the user has not picked
    private fun fillDefaultFavourites() {
        // With nothing picked, takes the first five loaded ids, or all of them if there are fewer;
        // 8 loaded gives ids 0 to 4, and 3 loaded gives all 3.
        if (selectedIds.isEmpty()) {
            if (favouriteIds?.size!! >= 5) {
                selectedIds.addAll(0, favouriteIds!!.subList(0, 5))
            } else {
                selectedIds.addAll(0, favouriteIds!!)
            }
        } else {
            if (favouriteIds != null) {
                if (selectedIds.size < 5) {
                    // Walks the loaded ids in order, skipping positions marked picked and ids
                    // already chosen, and stops once five are held; for example, 2 picks gain the
                    // first 3 free ids.
                    for (i in favouriteIds!!.indices) {
                        if (!selectedPositions.get(i) && !selectedIds.contains(favouriteIds!![i])) {
                            selectedIds.add(favouriteIds!![i])
                            if (selectedIds.size > 4) {
                                break
                            }
                        }
                    }
                }
            }

        }
    }

    private fun updateSelectedCount(size: Int?) {
        // Visibility follows selectedIds rather than size; one pick uses the singular string and
        // any other count the plural one, so 3 fills no_shows_selected with 3.
        if (selectedIds.isNotEmpty()) {
            mSelectedItemCountText.visibility = View.VISIBLE
            if (size != null && size.toInt() == 1) {
                mSelectedItemCountText.text = getString(R.string.one_show_selected, size.toString())
            } else {
                mSelectedItemCountText.text = getString(R.string.no_shows_selected, size.toString())
            }
        } else {
            mSelectedItemCountText.visibility = View.GONE
        }
    }

    /**
     * Uses the profile's non-empty name in place of the default, and cuts titles over 15
     * characters to their first 15 plus three dots; a 20-character name keeps 15 characters.
     */
    fun buildTitle(defaultTitle: String, profile: Profile?): String {
        var title = defaultTitle
        profile?.name?.let {
            if (!TextUtils.isEmpty(it)) {
                title = it
            }
        }
        if (!TextUtils.isEmpty(title) && title.length > 15) {
            title = title.substring(0, 15) + "..."
        }
        return title.toString()
    }

    companion object {

        /**
         * Returns a fragment with no arguments, so onCreate leaves profile null unless arguments
         * are set afterwards.
         */
        fun newInstance(): ChooseFavouritesFragment {
            return ChooseFavouritesFragment()
        }
    }

    //endregion
}
