/*
 * Hosts the home screen, with HomeFragment in the rows container and at most one panel fragment in
 * the non-row container, chosen by TabSelection events. On creation and on each new intent, a deep
 * link is acted on, coming from the intent data, the URL kept in AppState or a serialized
 * base_item. Depending on the link, it opens an item, the player or programme info, or rebuilds
 * home on a given tab; with no link, home is built directly. panelTabId records which panel is
 * showing. showPanel uses it to skip re-creating the current panel, and back handling uses it to
 * choose between scrolling the trays to the top and asking before exit.
 */
package com.quanoza.tv.vootkids.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import app.common.model.FlagValue
import com.quanoza.tv.vootkids.analytics.events.tracking.ScreenTracker
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.payload.StickerInfoEvent
import com.quanoza.tv.vootkids.events.payload.TabSelection
import com.quanoza.tv.vootkids.recomendation.deeplink.DeeplinkBuilder
import com.quanoza.tv.vootkids.skills.SkillsRowsFragment
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerInfoDialog
import com.quanoza.tv.vootkids.ui.player.PlayerActivity
import com.quanoza.tv.vootkids.ui.profile.SwitchProfileFragment
import com.quanoza.tv.vootkids.ui.programInfo.ProgramInfoActivity
import com.quanoza.tv.vootkids.ui.rewards.RewardsDetailActivity
import com.quanoza.tv.vootkids.ui.search.BaseSearchActivity
import com.quanoza.tv.vootkids.ui.search.SearchFragment
import com.quanoza.tv.vootkids.ui.settings.SettingsFragment
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.SessionPrefs

/**
 * Home host. HomeFragment (tab row + trays) lives in the rows container; the profile, search,
 * settings and play tabs show their panel in the non-row container below the tab row.
 */
class HomeActivity : BaseSearchActivity() {

    @BindView(R.id.rows_container)
    lateinit var mRowsContainer: FrameLayout

    @BindView(R.id.non_row_container)
    lateinit var mNonRowsContainer: FrameLayout

    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    @BindView(R.id.lyt_deeplink_progress)
    lateinit var mDeeplinkProgressOnResume: View

    private var homeFragment: HomeFragment? = null
    /**
     * Holds the tab id of the panel now in the non-row container, or null when the rows are
     * showing alone.
     */
    private var panelTabId: String? = null

    override fun isBackgroundMusicRequired(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        ButterKnife.bind(this)

        // When a deep link is handled, handleDeeplink builds home itself if needed, so showHome
        // runs here only when there is no link.
        if (!handleDeeplink()) showHome(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first, because handleDeeplink reads the data and extras of the
        // activity's current intent, not the argument.
        setIntent(intent)
        // A new profile was switched in: tabs and trays are loaded again.
        if (intent?.getBooleanExtra("refresh_home", false) == true) {
            showHome(null)
        } else {
            handleDeeplink()
        }
    }

    /**
     * The rows are rebuilt from the tabs, so the first content tab (or tabId) is selected.
     */
    private fun showHome(tabId: String?) {
        // Removing the panel first resets panelTabId and hides the panel container, so the rebuilt
        // rows are not covered by an old panel.
        removePanel()
        val fragment = HomeFragment.newInstance()
        // An empty id is treated like null, so no tabId argument is passed to the fragment.
        if (!tabId.isNullOrEmpty()) {
            fragment.arguments = Bundle().apply { putString("tabId", tabId) }
        }
        homeFragment = fragment
        replaceFragment(fragment, R.id.rows_container, HomeFragment::class.java.simpleName)
    }

    /**
     * Returns true when a deep link was found; a tab deep link builds the home rows itself.
     */
    private fun handleDeeplink(): Boolean {
        // Intent data takes priority over the deep link URL kept in AppState.
        val uri: Uri? = intent?.data ?: AppState.getDeepLinkUrl()?.let { Uri.parse(it) }
        val item = intent?.getSerializableExtra("base_item") as HomeRowItem?
        if (item == null && uri == null) return false
        mDeeplinkProgressOnResume.visibility = View.VISIBLE
        var homeShown = false
        // A serialized base_item is checked first, so it wins over any URI found above.
        if (item != null) {
            Navigator.openItem(this, item)
        } else if (uri != null) {
            val source = AppState.getDeepLinkSource()
            when (val action = DeeplinkBuilder.parseDeeplink(uri)) {
                is DeeplinkBuilder.PlaybackAction -> {
                    val playItem = HomeRowItem()
                    playItem.mId = action.mediaId
                    // A subtitle that is not an integer gives a null media type; for example "12"
                    // becomes 12, but "abc" becomes null.
                    playItem.mediaType = action.subtitle?.toIntOrNull()
                    // A source kept in AppState overrides the source parsed from the link.
                    playItem.deepLinkSource = source ?: action.source
                    PlayerActivity.startPlayerActivity(this, action.mediaId, playItem.mediaType, null, playItem, true, playItem.deepLinkSource)
                }
                is DeeplinkBuilder.ProgramInfoAction -> {
                    val infoItem = HomeRowItem()
                    infoItem.mId = action.mediaId
                    // Only series are written as programme links; a handler link carries its type.
                    infoItem.mediaType = action.subtitle?.toIntOrNull() ?: ConfigManager.tvSeriesType
                    infoItem.deepLinkSource = source
                    startActivity(ProgramInfoActivity.newIntent(this, infoItem))
                }
                is DeeplinkBuilder.TabSelectionAction -> {
                    showHome(action.tabId)
                    // Setting this flag stops the fallback below from building home a second time.
                    homeShown = true
                }
            }
        }
        // Clearing the stored link, the intent data and base_item keeps a later call on the same
        // intent from opening the same target again.
        clearDeepLink()
        intent?.data = null
        intent?.removeExtra("base_item")
        mDeeplinkProgressOnResume.visibility = View.GONE
        // This leaves home behind an item, player or programme screen opened at launch. For
        // example, a PlaybackAction in the first onCreate finds homeFragment null and calls
        // showHome(null).
        if (!homeShown && homeFragment == null) showHome(null)
        return true
    }

    private fun showPanel(tabId: String?) {
        // Selecting the tab already shown keeps the existing panel. A null tab with no panel open
        // also returns here, because null equals null.
        if (tabId == panelTabId) return
        val panel: Fragment? = when (tabId) {
            "profile_id" -> SwitchProfileFragment.create()
            "search" -> SearchFragment.newInstance(0, null, null, false, false)
            "settings_id" -> SettingsFragment()
            "play" -> SkillsRowsFragment()
            else -> null
        }
        // Any tab id not mapped above, including null while a panel is open, closes the panel so
        // the rows show alone.
        if (panel == null) {
            removePanel()
            return
        }
        panelTabId = tabId
        mNonRowsContainer.visibility = View.VISIBLE
        replaceFragment(panel, R.id.non_row_container, panel.javaClass.simpleName)
    }

    private fun removePanel() {
        panelTabId = null
        mNonRowsContainer.visibility = View.GONE
        supportFragmentManager.findFragmentById(R.id.non_row_container)?.let {
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun handleEvents(`object`: Any?) {
        super.handleEvents(`object`)

        if (`object` is TabSelection) {
            showPanel(`object`.tab?.tabId)
        } else if (`object` is StickerInfoEvent) {
            // If no previous screen event is recorded, the source falls back to an empty string.
            StickerInfoDialog.newInstance(lap = `object`.lap, skillName = `object`.skillName, skillId = `object`.skillId, skillCleared = `object`.isSkillCleared,
                    background = `object`.lap?.bgColor, source = ScreenTracker.previousEventName() ?: "",
                    achievedStickerCount = SessionPrefs.getStickersAchieved(this)).show(supportFragmentManager, "sticker_info")
        } else if (`object` is FlagValue) {
            when (`object`.flag) {
                "switch_to_home" -> showHome(null)
                "show_progress_indicator" -> {
                    // For this flag the value must be a Boolean; any other type throws
                    // ClassCastException.
                    val show = `object`.value as Boolean
                    mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
                }
                "event_see_all_rewards_click" -> startActivity(Intent(this, RewardsDetailActivity::class.java))
            }
        }
    }

    /**
     * Back first brings the trays back to the tab row; on the tab row it asks before leaving.
     */
    override fun onBackPressed() {
        val fragment = homeFragment
        // For example, with no panel open and selectedPosition 3, back scrolls to the top. At
        // position 0, with a panel open, or with no home fragment, back shows the exit
        // confirmation.
        if (panelTabId == null && fragment != null && fragment.selectedPosition > 0) {
            fragment.scrollToTop()
        } else {
            ExitConfirmationDialog().show(supportFragmentManager, TAG_EXIT_CONFIRMATION_DIALOG)
        }
    }
}
