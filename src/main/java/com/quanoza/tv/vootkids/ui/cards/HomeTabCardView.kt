/*
 * Shows one TV header tab as an icon, an optional label and a buddy image, and redraws them
 * whenever focus or selection changes. setData stores a HomeTabItem, warms the image cache with
 * its three icon URLs, sets the label, icon size and edge padding, and draws the unfocused look.
 * applyFocusState chooses one of three looks: focused, selected but unfocused, or plain. Two
 * shared flags link cards: the static HomeTabItem.clickedTabId, which selection rendering and
 * clicks write and the D-pad handler reads, and ProfileStateUtils.tabFocusSuppressed, which blocks
 * the focused look until restoreFocus clears it.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem
import com.quanoza.tv.vootkids.events.payload.TabSelection
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceUtils
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.ProfileStateUtils
import com.quanoza.tv.vootkids.util.SessionPrefs
import com.quanoza.tv.vootkids.utils.glide.GlideProvider

class HomeTabCardView(context: Context) : BaseCard(context), View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.img_buddy)
    lateinit var mImgBuddy: ImageView

    @BindView(R.id.header_icon_container)
    lateinit var mLytContainer: LinearLayout

    @BindView(R.id.img_icon)
    lateinit var mImgIcon: ImageView

    @BindView(R.id.lyt_icon)
    lateinit var mLytIcon: ViewGroup

    @BindView(R.id.txt_label)
    lateinit var mTxtLabel: DroozerTextView

    /**
     * Null until setData receives a HomeTabItem. Every reader uses safe calls, so an unbound card
     * renders the plain branch, and applyIconResource(null) leaves the icon as it is.
     */
    private var tabItem: HomeTabItem? = null


    init {
        // The views are inflated and bound here, before any setData call, because reading a
        // lateinit view that was never bound would throw.
        init(context)
    }

    override fun setData(baseItem: BaseItem) {

        // Any other BaseItem type is ignored, and the previous tabItem and views stay as they
        // were.
        if (baseItem is HomeTabItem) {
            tabItem = baseItem
            // Preload the selected, out-of-focus and deselected icons.
            preloadAllIcons()
            bindLabel()
            updateIconSize()
            // The unfocused look is drawn first; scheduleFocusRefresh may then queue a switch to
            // the focused look for the selected tab.
            applyFocusState(false)
            scheduleFocusRefresh()
            updateContainerPadding()
        }
    }

    // Renders label, icon padding, icon and buddy for the given focus state.
    private fun applyFocusState(hasFocus: Boolean) {
        if (hasFocus) {
            mTxtLabel.visibility = View.VISIBLE
            val padding = context.resources.getDimension(R.dimen.size_12dp).toInt()
            mLytIcon.setPadding(padding, padding, padding, padding)
            // A server URL takes precedence; only when it is null does the local drawable id
            // apply. The other two branches follow the same rule.
            tabItem?.tabIconSelected?.let { loadIcon(it) } ?: applyIconResource(tabItem?.iconSelectedResource)
            updateBuddyVisibility(hasFocus)
        } else {
            if (tabItem?.selected == true) {
                mTxtLabel.visibility = View.GONE
                val padding = context.resources.getDimension(R.dimen.size_12dp).toInt()
                mLytIcon.setPadding(padding, padding, padding, padding)
                tabItem?.tabOutOfImage?.let { loadIcon(it) } ?: applyIconResource(tabItem?.tabOutOfIconResource)
                // A selected tab that is drawn unfocused records itself as the current tab, and
                // dispatchKeyEvent reads that value.
                HomeTabItem.clickedTabId = tabItem?.tabId
                updateBuddyVisibility(hasFocus)
            } else {
                mTxtLabel.visibility = View.GONE
                val padding = context.resources.getDimension(R.dimen.home_tab_icon_padding).toInt()
                mLytIcon.setPadding(padding, padding, padding, padding)
                tabItem?.tabIconDeSelected?.let { loadIcon(it) } ?: applyIconResource(tabItem?.iconDeSelectedResource)
                updateBuddyVisibility(hasFocus)
            }
        }
    }

    // Shows the child buddy only for the focused Home tab.
    private fun updateBuddyVisibility(hasFocus: Boolean) {
        if (hasFocus && tabItem?.tabId?.equals("home", ignoreCase = true) == true) {
            mImgBuddy.visibility = View.VISIBLE
            val buddyUrl = SessionPrefs.getChildBuddyUrl(DroozerApplication.getAppContext())
            // The view has already been made visible, so with no stored URL it shows whatever
            // image it last held.
            if (buddyUrl == null) return
            val dim = this.resources.getDimension(R.dimen.home_tab_icon_size_normal).toInt()
            ImageLoader.loadImage(mImgBuddy, buddyUrl, null, false, false, dim, dim, false)
        } else {
            mImgBuddy.visibility = View.GONE
        }
    }

    private fun applyIconResource(resId: Int?) {
        // Ids of zero or below are skipped, leaving the previous icon in place.
        if (resId != null && resId > 0) {
            mImgIcon.setImageResource(resId)
        }
    }

    private fun loadIcon(url: String) {
        val iconSize = context.resources.getDimension(R.dimen.home_tab_icon_size_normal).toInt()
        ImageLoader.loadImage(mImgIcon, url, null, false, false, iconSize, iconSize, false)
    }

    /**
     * Preloading at the same square size that loadIcon requests lets a later focus change find the
     * bitmap already cached.
     */
    private fun preloadIcon(url: String) {
        val iconSize = context.resources.getDimension(R.dimen.home_tab_icon_size_normal).toInt()
        GlideProvider.getGlide(DroozerApplication.getAppContext())
                .asBitmap()
                .load(url)
                .preload(iconSize, iconSize)
    }

    private fun preloadAllIcons() {
        tabItem?.tabIconSelected?.let { preloadIcon(it) }
        tabItem?.tabOutOfImage?.let { preloadIcon(it) }
        tabItem?.tabIconDeSelected?.let { preloadIcon(it) }
    }

    private fun getTabIconSize(): Int {
        val size = if (tabItem?.shrinkIons == true) {
            context.resources.getDimension(R.dimen.home_tab_icon_size_small)
        } else {
            context.resources.getDimension(R.dimen.home_tab_icon_size_normal)
        }
        return size.toInt()
    }

    // For a selected tab with normal-size icons, re-apply the focused state after layout.
    private fun scheduleFocusRefresh() {
        if (tabItem?.selected != true || tabItem?.shrinkIons == true) return
        // post runs the refresh on a later message-loop pass, after the current binding and layout
        // work has finished.
        post { restoreFocus(this) }
    }

    private fun restoreFocus(holder: HomeTabCardView) {
        // Clear focus-suppression flag so Home focus can be re-rendered.
        ProfileStateUtils.tabFocusSuppressed = false
        // If not focused, request focus; otherwise render the focused state directly.
        if (!holder.hasFocus()) {
            // A successful requestFocus leads to onFocusChanged, which draws the focused look
            // through onFocusChange.
            holder.requestFocus()
        } else {
            holder.applyFocusState(true)
        }
    }

    private fun updateContainerPadding() {
        DebugLog.logDebug("HomeCard", "position : " + tabItem?.itemPosition + " size : " + tabItem?.listSize)
        tabItem?.apply {
            // Only the first and last tabs get padding. Example: screen 1920, icon 100, listSize
            // 5, section_padding_start 48 gives size 500 + 96 = 596 and pad 1324. The first tab
            // then gets 662 on its right and the last tab gets 662 on its left. When pad is zero
            // or below, the padding is left as it was.
            if (itemPosition == 0 || itemPosition == (listSize - 1)) {
                val size = this@HomeTabCardView.getTabIconSize() * listSize + (this@HomeTabCardView.context.resources
                        .getDimension(R.dimen.section_padding_start) * 2).toInt()
                val pad = DeviceUtils.getScreenWidth(DroozerApplication.getAppContext()) -
                        size
                if (pad > 0) {
                    if (itemPosition == 0) {
                        mLytContainer.setPadding(0, 0, pad / 2, 0)
                    } else {
                        mLytContainer.setPadding(pad / 2, 0, 0, 0)
                    }
                }
            } else {
                // Middle tabs are reset explicitly, which clears any padding left from an earlier
                // binding as an edge tab.
                mLytContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun updateIconSize() {
        mLytIcon.layoutParams.width = getTabIconSize()
        mLytIcon.layoutParams.height = getTabIconSize()
    }

    private fun bindLabel() {
        mTxtLabel.text = tabItem?.label
        mLytContainer.tag = tabItem?.label
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // trayTitleColor must be a valid color such as "#RRGGBB".
        val trayTitleColor = tabItem?.trayTitleColor ?: "#ffffff"
        this@HomeTabCardView.mTxtLabel.setTextColor(Color.parseColor(trayTitleColor))
    }

    override fun init(context: Context) {
        // Inflating with this as the root attaches the layout directly to the card.
        val view = LayoutInflater.from(context).inflate(R.layout.card_home_tab, this)
        ButterKnife.bind(this, view)
        isClickable = true
        // Both the container and the card get the same listener, so a click on either one reaches
        // onClick.
        mLytContainer.setOnClickListener(this)
        setOnClickListener(this)
        DroozerApplication.getInstance().appComponent.inject(this)
    }

    @OnFocusChange
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Focus rendering is suppressed while ProfileStateUtils.tabFocusSuppressed is set.
        applyFocusState(hasFocus && !ProfileStateUtils.tabFocusSuppressed)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A card without focus passes every key through unchanged.
        return if (this.hasFocus().not()) {
            super.dispatchKeyEvent(event)
        } else {
            if ((tabItem != null) && (event != null) && (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.action ==
                            KeyEvent.ACTION_DOWN)) {
                // On these three tabs, D-pad down is consumed: the card sends a bus event and
                // returns true instead of letting default focus traversal run.
                if ((HomeTabItem.clickedTabId == "profile_id") || (HomeTabItem.clickedTabId == "search")
                        || (HomeTabItem.clickedTabId == "settings_id")) {
                    mRxBus.send("event_header_tab_key_down_focus")
                    true
                } else
                    super.dispatchKeyEvent(event)
            } else {
                super.dispatchKeyEvent(event)
            }
        }
    }

    override fun onClick(v: View) {
        // A second click on the already selected settings tab is ignored.
        if (tabItem?.tabId == "settings_id" && HomeTabItem.clickedTabId == tabItem?.tabId) {
            return
        }
        // The id is stored before the event is sent, so any handler that reads clickedTabId sees
        // the new tab.
        HomeTabItem.clickedTabId = tabItem?.tabId
        mRxBus.send(TabSelection(tabItem, true))
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // The superclass runs first so framework focus bookkeeping is done before the icons are
        // redrawn.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Routes framework focus changes through the tabFocusSuppressed check in onFocusChange.
        onFocusChange(null, gainFocus)
    }
}
