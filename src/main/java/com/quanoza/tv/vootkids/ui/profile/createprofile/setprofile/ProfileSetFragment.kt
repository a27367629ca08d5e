/*
 * Shows the chosen profile's name, age and image, and on "Let's Go" asks ProfileSetPresenter to
 * switch to that profile. A successful switch is stored in UserPrefs, some caches and trackers are
 * reset, and a gamer login is started. Both gamer-login callbacks re-enable the buttons and go
 * home. The two buttons stay disabled from submit until one of those callbacks, or a failed
 * switch, turns them back on. The profile comes from the arguments in onCreate. The presenter is
 * created only in onViewCreated, so a click before then is ignored.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.setprofile

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.airbnb.lottie.LottieAnimationView
import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.data.model.request.SwitchProfileRequest
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.ui.customView.DroozerButton
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.home.HomeActivity
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.UserPrefs
import com.quanoza.tv.vootkids.util.WatchedDurationCache
import com.quanoza.tv.vootkids.age.AgeCalculator
import com.quanoza.tv.vootkids.util.ImageLoader
import java.text.SimpleDateFormat

class ProfileSetFragment : BaseFragment(), ProfileSetView {
    @BindView(R.id.age)
    lateinit var mAge: DroozerTextView

    @BindView(R.id.profile_image)
    lateinit var mProfileImage: ImageView

    @BindView(R.id.profile_name)
    lateinit var mProfileName: DroozerTextView

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.new_profile_button)
    lateinit var mNewProfileButton: DroozerButton

    @BindView(R.id.lets_go_button)
    lateinit var mLetsGoButton: DroozerButton

    /**
     * Comes from the "create_profile_name" argument. It stays null if that argument is missing or
     * not a Profile, and then the views keep their layout defaults and the switch request carries
     * no profile id or image.
     */
    private var profile: Profile? = null
    private var presenter: ProfileSetPresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The type check keeps a wrong argument type from throwing on the cast; profile simply
            // stays null.
            if (it.getSerializable("create_profile_name") is Profile) {
                profile = it.getSerializable("create_profile_name") as Profile
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_set_profile, container, false)
        // Binding must happen here so the lateinit views exist before onViewCreated fills them.
        ButterKnife.bind(this, fragmentView)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupProfileViews()
        // Views are set up first and the presenter second; the presenter uses mNetworkManager
        // supplied by BaseFragment.
        initPresenter()
    }

    /**
     * Provide profile image, name and age from profile object.
     */
    private fun setupProfileViews() {
        profile?.let {
            // Falls back to the profile_title string when the profile has no name, and is cut to
            // 15 characters.
            val name = formatTitle(resources.getString(R.string.profile_title), profile)
            mProfileName.text = name
            mAge.text = getString(R.string.text_aged_placeholder, computeAgeText())
            ImageLoader.loadImage(mProfileImage, it.mImageUrl)
            mProfileImage.scaleX = 1.4f
            mProfileImage.scaleY = 1.4f
        }

        // Posting defers the focus request until after the current message, when the freshly
        // created view can take focus.
        Handler().post { mLetsGoButton.requestFocus() }

        // hide or show NEW PROFILE button
        mNewProfileButton.visibility = if (isProfileLimitReached) View.GONE else View.VISIBLE
    }

    override fun showProgressDialog(show: Boolean) {
        mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNoInternetDialog() {
    }

    /**
     * Make the view Zoom effect when focus changes
     */
    @OnFocusChange(R.id.lets_go_button,
            R.id.new_profile_button)
    /**
     * Grows the focused button to 110% and returns it to 100% when focus leaves, over 100 ms.
     */
    fun ZoomEffect(v: View, hasFocus: Boolean) {
        val scale = if (hasFocus) 1.1f else 1.0f
        v.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(100)
                .start()
    }

    @OnClick(R.id.new_profile_button)
    fun createProfile() {
        // Does not navigate by itself; it only posts this flag on mRxBus for a subscriber to act
        // on.
        EventLogger.logEventFlag(mRxBus, "evet_create_profile_and_clear_backstack")
    }

    private val isProfileLimitReached: Boolean
        get() {
            // A missing count is treated as zero. A max of zero or less means no limit. For
            // example, max 4 with 4 profiles hides NEW PROFILE, while max 0 never does.
            val profileCount = UserPrefs.getProfileCount(DroozerApplication.getAppContext()) ?: 0
            val maxProfiles = ConfigManager.getAuthMaxProfiles()
            return maxProfiles > 0 && profileCount >= maxProfiles
        }

    /**
     * Computes the age text of the profile from its date of birth
     */
    private fun computeAgeText(): String {
        // dob is split on "-" into at most three parts and reordered as
        // parts[2]/parts[1]/parts[0]. For example, "2015-06-20" becomes "20/06/2015" for the
        // dd/MM/yyyy parser.
        var dateSplit: List<String>? = null
        if (profile?.dob != null) {
            dateSplit = profile!!.dob!!.split("-".toRegex(), 3)
        }

        if (dateSplit != null && dateSplit.isNotEmpty()) {
            // get the date object from the dob parts in "dd/MM/yyyy" format
            @SuppressLint("SimpleDateFormat") val dateString = SimpleDateFormat("dd/MM/yyyy")
            val displayAge = dateString.parse(dateSplit[2] + "/" + dateSplit[1] + "/" + dateSplit[0])

            // compute age from that date object
            val ageDiff = AgeCalculator.calculateAge(displayAge)

            // Whole years show as a bare number such as "5". Under a year, months use the singular
            // or plural string, for example age_in_month with "1". Under a month, days are used
            // the same way.
            return when {
                ageDiff.years > 0 -> ageDiff.years.toString()
                ageDiff.months > 0 -> if (ageDiff.months == 1) getString(R.string.age_in_month, ageDiff.months.toString()) else getString(R.string.age_in_months, ageDiff.months.toString())
                ageDiff.days == 1 -> getString(R.string.age_in_day, ageDiff.days.toString())
                else -> getString(R.string.age_in_days, ageDiff.days.toString())
            }

        }

        // Returned when there is no dob, so the age placeholder is filled with an empty string.
        return ""

    }

    @OnClick(R.id.lets_go_button)
    fun submitProfile() {
        // presenter is null until onViewCreated has run, so the click does nothing before then.
        if (presenter != null) {
            // Buttons are disabled to block repeat submissions and are re-enabled in the
            // gamer login callbacks or when the switch request fails.
            setButtonsEnabled(false)

            // Make call with the profile request to backend onclick of "Let's Go"
            presenter?.submitSwitchProfile(buildSwitchProfileRequest())
        }
    }

    /**
     * Create a profile request from the profile that is selected
     * @return the profile request to be sent to the backend to select a profile
     */
    private fun buildSwitchProfileRequest(): SwitchProfileRequest {
        // The request carries the user id, the Android id, and the profile's id and image URL. The
        // presenter copies that buddyUrl onto the switch response.
        val profileRequest = SwitchProfileRequest()
        profileRequest.uId = UserPrefs.getUserId(DroozerApplication.getAppContext())
        profileRequest.deviceId = DeviceUtils.getAndroidId()

        profileRequest.profileId = profile?.mProfileId
        profileRequest.buddyUrl = profile?.mImageUrl
        return profileRequest
    }

    /**
     * The gamer login is saved before navigating, so the next screen can read it from UserPrefs.
     */
    override fun onGamerLoginSuccess(data: GamerLoginResponse?) {
        DebugLog.logMessage("gamer login success")

        UserPrefs.saveGamerLogin(data)
        setButtonsEnabled(true)
        navigateToHome()
    }

    /**
     * The failure is not stored, but the user is still taken home.
     */
    override fun onGamerLoginFailure(response: GamerLoginResponse?) {
        setButtonsEnabled(true)
        DebugLog.logMessage("gamer login failure")
        navigateToHome()
    }

    override fun onSwitchProfileSuccess(data: SwitchProfileResponse?) {
        // The callback can arrive after the fragment is detached, when getString and activity
        // would no longer work.
        if (!isAdded) {
            return
        }

        // save previous profile name into user pref
        UserPrefs.savePreviousProfileName(DroozerApplication.getAppContext(), UserPrefs.getChildNameMixPanel(DroozerApplication.getAppContext()))
        //save profile switch response into user pref
        UserPrefs.saveSwitchedProfile(data)

        // By this point the previous profile's name has been saved before saveSwitchedProfile
        // replaces the current profile's data.
        AnalyticsFacade.trackProfileSwitched(data)

        // Removes duration of previously active profile
        WatchedDurationCache.getInstance().clearCache()
        // This starts the second request. Its callbacks, not this method, re-enable the buttons
        // and leave the screen.
        presenter?.loadGamerLogin()

        //Play Next refresh
        AppHelper.refreshPlayNext()
        // Both calls go to the same shared tracker from getOrCreate: first scheduling its batch
        // work, then requesting a token.
        DataMonkTracker.getOrCreate(mNetworkManager).scheduleBatchWork()
        DataMonkTracker.getOrCreate(mNetworkManager).requestToken()

    }

    override fun onSwitchProfileFailure(response: BaseResponse) {
        // Same detached-fragment guard as the success path.
        if (!isAdded) {
            return
        }

        setButtonsEnabled(true)
        // The message may be null if the response has no status.
        showErrorDialog(getString(R.string.error), response.status?.message)
    }

    /**
     * The profile limit is checked again on each call, so NEW PROFILE visibility is refreshed
     * whenever the buttons are toggled.
     */
    private fun setButtonsEnabled(enable: Boolean) {
        mLetsGoButton.isEnabled = enable
        mNewProfileButton.isEnabled = enable

        // show NEW PROFILE button only if the user can add any more profiles else hide it
        mNewProfileButton.visibility = if (!isProfileLimitReached) View.VISIBLE else View.GONE
    }

    private fun initPresenter() {
        // The presenter keeps this fragment as its view and calls it back on the request results.
        presenter = ProfileSetPresenter(this, mNetworkManager)
    }

    private fun showErrorDialog(title: String, message: String?) {
        // With no activity attached, a null fragment manager is passed to DialogUtils.
        DialogUtils.showErrorDialog(activity?.supportFragmentManager, title, message)
    }

    private fun navigateToHome() {
        val act = activity
        // Outside HomeActivity, this starts HomeActivity with refresh_home and finishes the
        // current activity. Inside HomeActivity, or with no activity, it posts "switch_to_home" on
        // the bus.
        if (act != null && act !is HomeActivity) {
            val intent = Intent(act, HomeActivity::class.java)
            intent.putExtra("refresh_home", true)
            startActivity(intent)
            act.finish()
        } else {
            EventLogger.logEventFlag(mRxBus, "switch_to_home")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Format title, cutting it to 15 chars followed by "..." when longer
     *
     * @param defaultTitle [String]
     * @param profile [Profile]
     * @return [String]
     */
    fun formatTitle(defaultTitle: String, profile: Profile?): String {
        // A 20-character name such as "ABCDEFGHIJKLMNOPQRST" becomes "ABCDEFGHIJKLMNO...". Names
        // of 15 characters or fewer are returned unchanged.
        var title = defaultTitle
        if (profile != null && !TextUtils.isEmpty(profile.name)) {
            title = profile.name!!
        }
        if (!TextUtils.isEmpty(title) && title.length > 15) {
            title = title.substring(0, 15) + "..."
        }
        return title
    }
}
