/*
 * Builds a TV home screen from leanback rows: row 0 holds the tab header (headerAdapter) and every
 * row below it is a content tray. onCreateView wires the adapters and presenter and asks for the
 * feed and the tabs, and the presenter answers through showTabs, showHomePage, showTrays and
 * showRewards. Picking a tab is a round trip over the bus: publishTabSelected posts a
 * TabSelection, and handleEvents passes it to selectTabItem, which marks the tab and reloads the
 * trays. Each tray starts with a progress placeholder, HomeRowItem(true), which arriving data
 * replaces; focusing the last item of a row requests the next page. onResume runs the pending
 * refreshes and any tab selection that was deferred while the fragment was paused.
 */
package com.quanoza.tv.vootkids.ui.home

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseModel
import com.quanoza.tv.vootkids.base.BasePaginationAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.home.CustomRowHeaderItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabResponse
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.events.payload.TabSelection
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.HomeRowHelper
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.config.AppConstants

/**
 * Serves both as the HomeView the presenter reports to and as the item-selection listener that
 * drives pagination and tab scaling.
 */
class HomeFragment : BaseRowsFragment(), HomeView, BaseOnItemViewSelectedListener<Any> {
    private var presenter: HomePresenter? = null
    private var rowAdapter: ArrayObjectAdapter? = null
    private var headerAdapter: BaseMediaListingAdapter? = null
    private var selectedTab: HomeTabItem? = null
    /**
     * Last shrink state pushed to the tab items; setTabsShrunk compares against it so unchanged
     * focus does not rebind the header.
     */
    private var tabsShrunk: Boolean = false
    /**
     * When true, openItem ignores HomeRowState events, so no item is opened.
     */
    private var autoLoadSuppressed: Boolean = false
    /**
     * Together with pendingItem, holds a tab selection deferred until onResume; it is replayed
     * only when pendingItem is a HomeTabItem.
     */
    private var pendingAction: String? = null
    private var pendingItem: Any? = null
    private val tag = HomeFragment.javaClass.simpleName
    private val pendingActionAutoLoad = "PENDING_ACTION_AUTO_LOAD_FIRST_TAB"
    /**
     * View of the selected item in row 0, cached after tabs or trays load so scrollToTop can
     * return focus to it.
     */
    private var selectedView: View? = null

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Only acts when the row still has more data and no request is in flight, so repeated focus on
     * the last item cannot stack requests.
     */
    private fun loadNextPage(row: ListRow) {
        val adapter = row.adapter as BaseMediaListingAdapter
        if (adapter.isLoadMoreData && !adapter.isPaginationLoading) {
            // pageIndex is the item count taken before the placeholder is added, e.g. a row with
            // 20 items requests with pageIndex 20.
            adapter.pageIndex = adapter.size()
            // Set before the request is posted and cleared only by updatePaginationState when the
            // reply arrives.
            adapter.isPaginationLoading = true
            adapter.add(HomeRowItem(true))
            Handler().post {
                // Recommendation trays page through loadRowItems and carry followUpId and
                // totalItems from the previous reply; a tray without a trayNumber sends no
                // request.
                if (adapter.tray?.trayContentType == "recommendation") {
                    adapter.tray.trayNumber?.let { trayNumber ->
                        presenter?.loadRowItems(selectedTab?.dataMonk?.pageType,
                                adapter.widgetType,
                                adapter.pageSize,
                                adapter.pageIndex,
                                row,
                                true,
                                adapter.followUpId,
                                adapter.totalItems, trayNumber)
                    }
                } else {
                    // Every other tray pages through the tray's nextPageAPI with isUpdate true, so
                    // an empty reply only removes the placeholder instead of dropping the row.
                    presenter?.loadRowsPage(adapter.tray?.nextPageAPI,
                            adapter.tray.paginationType,
                            adapter.pageSize,
                            adapter.pageIndex,
                            row, true,
                            adapter.tray?.trayName,
                            adapter.tray?.trayNumber)
                }
            }
        }
    }

    /**
     * Posted so selection happens after the current layout pass; if the fragment is not resumed,
     * the first tab is stored for onResume to publish.
     */
    private fun postSelectFirstTab(items: List<HomeTabItem>) {
        Handler().post {
            if (!items.isEmpty()) {
                if (isResumed) {
                    publishTabSelected(items[0])
                } else {
                    pendingAction = pendingActionAutoLoad
                    pendingItem = items[0]
                }
            }
        }
    }

    /**
     * Needs at least one tray besides the header row. Dynamic trays that are favourites or have
     * isClearPresent == 1 are emptied, given a placeholder and reloaded from pageIndex 0.
     */
    private fun refreshDynamicRows() {
        if (rowAdapter != null && rowAdapter!!.size() > 1) {
            var i = 0
            while (i < rowAdapter!!.size()) {
                val row = rowAdapter!![i] as ListRow
                val tray = (row.adapter as? BasePaginationAdapter)?.tray
                tray?.let {
                    if (tray.trayContentType == "dynamic" && (HomeRowHelper.isFavouriteTray(tray.trayName) || tray.isClearPresent == 1)) {
                        val adapter = row.adapter as BaseMediaListingAdapter
                        // Marking the row as loading first keeps loadNextPage from firing while
                        // the reload is outstanding.
                        adapter.isPaginationLoading = true
                        adapter.removeItems(0, row.adapter.size())
                        adapter.add(HomeRowItem(true))
                        adapter.isLoadMoreData = true
                        adapter.pageIndex = 0
                        loadPaginatedRow(adapter.tray, row)
                    }
                }
                i++
            }
        }
    }

    /**
     * Reloads only the first rewards tray found; the return stops the scan after it.
     */
    private fun refreshRewardsRows() {
        if (rowAdapter != null && rowAdapter!!.size() > 1) {
            var i = 0
            while (i < rowAdapter!!.size()) {
                val row = rowAdapter!![i] as ListRow
                val rewardsTray = (row.adapter as? BasePaginationAdapter)?.tray
                rewardsTray?.let {
                    // The placeholder added below is a HomeRowItem progress item, which
                    // appendRowItems swaps for the first reward when showRewards answers.
                    if (rewardsTray.trayLayout == "rewardsTray") {
                        val adapter = row.adapter as BaseMediaListingAdapter
                        adapter.removeItems(0, row.adapter.size())
                        adapter.add(HomeRowItem(true))
                        loadRewardsRow(adapter.tray, row)
                        return
                    }
                }
                i++
            }
        }
    }

    /**
     * Numbers tabs consecutively from position and returns the next free slot, e.g. three tabs
     * starting at 1 get 1, 2, 3 and the call returns 4.
     */
    private fun addTabItems(list: List<HomeTabItem>, adapterSize: Int, position: Int): Int {
        var position = position
        list.forEach {
            it.listSize = adapterSize
            it.itemPosition = position++
            headerAdapter?.add(it)
        }
        return position
    }

    /**
     * Pushes the shrink flag into every tab item and rebinds the whole header row, only when the
     * state actually changes and the header adapter exists.
     */
    private fun setTabsShrunk(shrunk: Boolean) {
        val adapter = headerAdapter
        val isDifferent = tabsShrunk != shrunk
        if (isDifferent && adapter != null) { // don't request update if no change
            tabsShrunk = shrunk
            DebugLog.logMessage("shrinking top tabs")
            (adapter.allItems as MutableList<HomeTabItem>).forEach { it.shrinkIons = tabsShrunk }
            adapter.notifyItemRangeChanged(0, adapter.size())
        }
    }

    /**
     * Stamps the section's trayNumber onto each item's tray; items without a tray are skipped.
     */
    private fun setTrayNumbers(list: List<HomeRowItem>?, trayNumber: Int) {
        list?.forEach {
            it.mTray?.let { tray ->
                tray.trayNumber = trayNumber
            }
        }
    }

    /**
     * Inserts the header row backed by headerAdapter; a null index adds nothing.
     */
    private fun addRowAt(index: Int?) {
        index?.let {
            rowAdapter?.add(index, ListRow(headerAdapter))
        }
    }

    /**
     * The profile tab is built locally rather than from the tab response, and showTabs always puts
     * it at position 0.
     */
    private fun addProfileTab(size: Int, position: Int) {
        val adapter = headerAdapter
        adapter?.let {
            adapter.add(HomeTabItem(
                    "profile_id", DroozerApplication.getContext().resources.getString(R.string.profiles),
                    R.drawable.home_tab_profile_normal,
                    R.drawable.home_tab_profile_selected,
                    R.drawable.home_tab_profile_selected,
                    size,
                    position))
        }
    }

    /**
     * If resumed, the matching tab is published now. Otherwise it is also published at once, and
     * pendingItem is set to Unit, which is not a HomeTabItem, so onResume does not publish it a
     * second time.
     */
    private fun postSelectTab(items: List<HomeTabItem>, tabId: String?) {
        Handler().post {
            if (!items.isEmpty()) {
                if (isResumed) {
                    publishTabSelected(findTabById(items, tabId))
                } else {
                    pendingAction = pendingActionAutoLoad
                    publishTabSelected(findTabById(items, tabId))
                    pendingItem = Unit
                }
            }
        }
    }

    /**
     * A trailing progress placeholder is replaced by the first new item and the rest are appended,
     * e.g. [a, b, progress] plus [c, d] gives [a, b, c, d]. Then every item is renumbered from 0.
     */
    private fun appendRowItems(adapter: BaseMediaListingAdapter, items: List<out BaseModel>?, isRewardsTray: Boolean) {
        var items = items
        if (items != null && !items.isEmpty()) {
            val adapterSize = adapter.size()
            if (adapterSize > 0 && adapter[adapterSize - 1] is HomeRowItem && (adapter[adapterSize - 1] as HomeRowItem).isProgressBar) {
                adapter.replace(adapterSize - 1, items[0])
                items = items.subList(1, items.size)
            }
            adapter.addAllItems(items)
            var position = 0
            // Tray items also get a reference to the adapter's tray, while rewards only get
            // rewardsPosition.
            if (!isRewardsTray) {
                (adapter.allItems as MutableList<HomeRowItem>).forEach {
                    it.mPosition = position++
                    it.mTray = adapter.tray
                }
            } else {
                (adapter.allItems as MutableList<BaseModel>).forEach { it -> it.rewardsPosition = position++ }
            }
        }
    }

    /**
     * Keeps row 0, the tab header, and removes every tray below it.
     */
    private fun clearSecondaryRows() {
        val rowAdapter = rowAdapter
        if (rowAdapter != null) {
            rowAdapter.removeItems(1, rowAdapter.size() - 1)
            rowAdapter.notifyItemRangeChanged(1, rowAdapter.size() - 1)
        }
    }

    private fun fetchTabs() {
        presenter?.loadHomeTabs()
    }

    /**
     * Replacing the item at its own position makes the adapter rebind it with the cleared
     * selection state.
     */
    private fun deselectTab() {
        selectedTab?.let {
            it.selected = false
            headerAdapter?.replace(it.itemPosition, selectedTab)
            headerAdapter?.notifyArrayItemRangeChanged(it.itemPosition, 1)
        }
    }

    /**
     * Scrolls the rows grid to the header and asks the cached item view to take focus.
     */
    fun scrollToTop() {
        findGridViewFromRoot(view).scrollToPosition(0)
        selectedView?.requestFocus(View.FOCUS_UP)
    }

    private fun fetchFeed() {
        presenter?.loadHomeData()
    }

    /**
     * Falls back to the first tab when no id matches, so the list must not be empty; both callers
     * check this first.
     */
    private fun findTabById(list: List<HomeTabItem>, tabId: String?): HomeTabItem {
        for (tab in list) {
            if (tab.tabId.equals(tabId)) {
                return tab
            }
        }
        return list[0]
    }

    /**
     * Decides whether the row may page again. An empty reply stops paging. With totalItems known,
     * paging continues while the row holds fewer items, e.g. 20 of 25. Without it, a short page
     * stops paging, e.g. 7 items against a pageSize of 10.
     */
    private fun updatePaginationState(count: Int, totalItems: Int?, adapter: BaseMediaListingAdapter) {
        if (adapter.isLoadMoreData) {
            if (count == 0) {
                adapter.isLoadMoreData = false
            } else {
                if (totalItems != null) {
                    adapter.isLoadMoreData = adapter.size() < totalItems
                } else {
                    adapter.isLoadMoreData = count >= adapter.pageSize
                }
            }
        }
        // Always cleared, even when isLoadMoreData was already false, so the row is never left
        // blocked.
        adapter.isPaginationLoading = false
    }

    /**
     * Focus on the header row expands the tabs. Focus on any tray row shrinks them and sets
     * AppState.tabFocusSuppressed.
     */
    private fun onRowSelected(adapter: BaseMediaListingAdapter) {
        if ("home_header" == adapter.trayId) {
            DebugLog.logDebug("TabScaling", "header row selected")
            setTabsShrunk(false)
        } else {
            DebugLog.logDebug("TabScaling", "non-header row selected")
            setTabsShrunk(true)
            AppState.tabFocusSuppressed = true
        }
    }

    private fun setupRows() {
        // The fragment listens to its own rows so that item selection reaches onItemSelected.
        onItemViewSelectedListener = this
        createPresenter()
        setupAdapter()
    }

    private fun setupAdapter() {
        rowAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        headerAdapter = BaseMediaListingAdapter("home_header")
        // Hands the tray list to the rows fragment; the header row is inserted into it later by
        // showTabs.
        adapter = rowAdapter
    }

    private fun createPresenter() {
        // The presenter calls back into this fragment through HomeView and uses the base class's
        // network manager.
        presenter = HomePresenter(this, mNetworkManager)
    }

    private fun addSettingsTab(size: Int, position: Int) {
        val adapter = headerAdapter
        adapter?.let {
            adapter.add(HomeTabItem("settings_id", DroozerApplication.getContext().resources.getString(R.string.settings),
                    R.drawable.home_tab_settings_normal,
                    R.drawable.home_tab_settings_selected,
                    R.drawable.home_tab_settings_selected,
                    size,
                    position))
        }
    }

    private fun loadMastHeadRow(tray: HomePageItem, row: ListRow) {
        presenter?.loadTrayRow(tray, selectedTab?.dataMonk?.pageType, row)
    }

    /**
     * Asks for the first recommendation page with isUpdate false, so an empty reply removes the
     * row; nothing is requested without a trayNumber.
     */
    private fun loadRecommendationRow(tray: HomePageItem, row: ListRow) {
        val adapter = row.adapter as BaseMediaListingAdapter
        tray.trayNumber?.let {
            presenter?.loadRowItems(selectedTab?.dataMonk?.pageType,
                    tray.dataMonk?.widgetType,
                    adapter.pageSize,
                    adapter.pageIndex,
                    row,
                    false,
                    null,
                    null,
                    it)
        }
    }

    /**
     * First page of a dynamic tray; it also serves the reload in refreshDynamicRows, which resets
     * pageIndex to 0 beforehand.
     */
    private fun loadPaginatedRow(tray: HomePageItem, row: ListRow) {
        val adapter = row.adapter as BaseMediaListingAdapter
        presenter?.loadRowsPage(tray.nextPageAPI,
                tray.paginationType,
                adapter.pageSize,
                adapter.pageIndex,
                row,
                false, tray.trayName,
                tray.trayNumber)
    }

    /**
     * Sections show the items embedded in their first asset straight away. If there are none, or
     * fewer than SECTION_PAGE_SIZE, more are requested through loadNextPage, which only fires if
     * showTrays left isLoadMoreData true.
     */
    private fun loadSectionRow(tray: HomePageItem, row: ListRow) {
        var list: List<HomeRowItem>? = null
        if (tray.assets != null && tray.assets?.size!! > 0) {
            list = tray.assets?.get(0)?.items
            if (!list.isNullOrEmpty()) {
                val list = tray.assets?.get(0)?.items
                tray.trayNumber?.let {
                    setTrayNumbers(list, it)
                }
                showTrays(list, row, false, null, tray.totalItems)
            }
        }
        if (list == null || list.size < AppConstants.SECTION_PAGE_SIZE.toInt()) {
            // With no embedded items the placeholder is removed first, so loadNextPage computes
            // pageIndex 0 and adds a fresh placeholder.
            if (list.isNullOrEmpty()) row.adapter.let { (it as BaseMediaListingAdapter).removeItems(0, it.size()) }
            loadNextPage(row)
        }
    }

    /**
     * Clears every tray under the header before asking the presenter for the new tab's content; a
     * null url only clears.
     */
    private fun loadTabContent(url: String?) {
        val rowAdapter = rowAdapter
        if (rowAdapter != null) {
            rowAdapter.removeItems(1, rowAdapter.size() - 1)
            rowAdapter.notifyItemRangeChanged(1, rowAdapter.size() - 1)
        }
        url?.let {
            presenter?.loadRowContent(url)
        }
    }

    /**
     * Stores the clicked tab id in the HomeTabItem companion and posts a TabSelection, which comes
     * back through handleEvents to selectTabItem.
     */
    private fun publishTabSelected(item: HomeTabItem) {
        HomeTabItem.clickedTabId = item.tabId
        mRxBus.post(TabSelection(item, false))
    }

    private fun loadRewardsRow(tray: HomePageItem, row: ListRow) {
        presenter?.loadRewards(row)
    }

    /**
     * Moves the selection flag from the old tab to the new one, records the label and a navigation
     * event, then either clears or reloads the trays. A null headerAdapter makes the !! throw, and
     * the catch absorbs it, so nothing is selected.
     */
    private fun selectTabItem(newSelected: HomeTabItem?) {
        try {
            if (newSelected != null && newSelected.itemPosition <= headerAdapter?.getAllItems()?.size!!) {
                deselectTab()
                newSelected.selected = true
                headerAdapter?.replace(newSelected.itemPosition, newSelected)
                headerAdapter?.notifyArrayItemRangeChanged(newSelected.itemPosition, 1)
                selectedTab = newSelected
                AppState.selectedTabLabel = newSelected.label
                newSelected.tabId?.let { AnalyticsFacade.trackSectionNav(it) }
                // These tab ids show no trays, so the rows below the header are just cleared.
                when (newSelected.tabId) {
                    "profile_id", "search", "settings_id", "play" -> {
                        clearSecondaryRows()
                    }
                    else -> {
                        loadTabContent(newSelected.nextPageUrl)
                    }
                }
                val rowViewHolder = findRowViewHolderByPosition(0)
                selectedView = rowViewHolder?.selectedItemViewHolder?.view
            }
        } catch (e: Exception) {
        }
    }

    private fun openItem(item: HomeRowItem) {
        if (!autoLoadSuppressed)
            Navigator.openItem(activity, item, true)
    }

    /**
     * Posted so the work runs after focus settles. Focus on a row's last item, which may be the
     * progress placeholder itself, triggers the next page, and loadNextPage's guards ignore
     * repeats.
     */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        Handler().post {
            DebugLog.logDebug("Pagination", "onItemSelected")
            val listRow = row as ListRow
            val adapter = listRow.adapter as BaseMediaListingAdapter
            val position = adapter.indexOf(item)
            if (position == adapter.size() - 1) {
                DebugLog.logDebug("Pagination", "reached end")
                loadNextPage(listRow)
            }
            onRowSelected(adapter)
        }
    }

    fun setAutoLoadSuppressed(value: Boolean) {
        this.autoLoadSuppressed = value
    }

    /**
     * The size counts the server tabs plus the profile and settings tabs, e.g. 4 server tabs give
     * size 6: profile at 0, the tabs at 1 to 4, settings at 5.
     */
    override fun showTabs(response: HomeTabResponse?) {
        response?.assets?.let {
            val size = it.size + 2
            addProfileTab(size, 0)
            addSettingsTab(size, addTabItems(it, size, 1))
            // The header row is inserted at index 0, so it stays first even if trays were already
            // added.
            addRowAt(0)
            // A non-empty "tabId" argument selects that tab; otherwise the first server tab is
            // selected.
            if (arguments != null && arguments!!.containsKey("tabId") && !TextUtils.isEmpty(arguments?.getString("tabId"))) {
                postSelectTab(it, arguments?.getString("tabId"))
            } else {
                postSelectFirstTab(it)
            }
        }
    }

    /**
     * Records followId and totalItems for the next page request. Non-empty data is appended. An
     * empty reply to a page request removes the trailing placeholder and stops paging, while an
     * empty first load removes the whole row.
     */
    override fun showTrays(rows: List<HomeRowItem>?, row: ListRow, isUpdate: Boolean, followId: String?, totalItems: Int?) {
        DebugLog.logDebug("Pagination", "setRowContentResponse")
        val count = rows?.size ?: 0
        val adapter = row.adapter as BaseMediaListingAdapter
        adapter.followUpId = followId
        adapter.totalItems = totalItems
        if (rows != null && !rows.isEmpty()) {
            appendRowItems(adapter, rows, false)
            updatePaginationState(count, totalItems, adapter)
        } else {
            if (isUpdate) {
                if (adapter.size() > 0 && (adapter.get(adapter.size() - 1) as HomeRowItem).isProgressBar) {
                    adapter.remove(adapter.get(adapter.size() - 1))
                }
                updatePaginationState(count, totalItems, adapter)
            } else {
                rowAdapter?.remove(row)
            }
        }
    }

    /**
     * Builds one row per tray, each starting with a progress placeholder, then picks a loader.
     * Layout is checked first (mastHead, then rewards) and content type second (recommendation,
     * then dynamic), with sections as the default.
     */
    override fun showHomePage(response: HomePageResponse?) {
        val assets = response?.assets ?: return
        var index = 0L
        assets.forEach { tray ->
            val headerItem = CustomRowHeaderItem(index++, tray.title, tray.trayIcon,
                    selectedTab?.tabIconColor)
            // Trays flagged isKidsCharacters use the charactersTray layout whatever their
            // trayLayout says.
            var layType = if (tray.isKidsCharacters == 1) "charactersTray" else tray.trayLayout

            if (tray.trayLayout.equals("mastHeadTray", true)) {
                tray.title = "Carousel"
            }

            val adapter = BaseMediaListingAdapter(layType, tray, tray.dataMonk?.widgetType, true)
            val row = ListRow(headerItem, adapter)
            rowAdapter?.add(row)
            adapter.add(HomeRowItem(true))
            // Masthead and rewards rows never page; every other layout starts with isLoadMoreData
            // true so its first reply can decide.
            if (tray.trayLayout != null && !tray.trayLayout.equals("mastHeadTray", true) && !tray.trayLayout.equals("rewardsTray", true)) {
                adapter.isLoadMoreData = true
            }
            if (tray.trayLayout.equals("mastHeadTray", true)) {
                loadMastHeadRow(tray, row)
            } else if (tray.trayLayout.equals("rewardsTray", true)) {
                loadRewardsRow(tray, row)
            } else if (tray.trayContentType == "recommendation") {
                loadRecommendationRow(tray, row)
            } else if (tray.trayContentType == "dynamic") {
                loadPaginatedRow(tray, row)
            } else {
                loadSectionRow(tray, row)
            }
        }
        // Caches the focused item of row 0 for scrollToTop.
        val rowViewHolder = findRowViewHolderByPosition(0)
        selectedView = rowViewHolder?.selectedItemViewHolder?.view
    }

    override fun showProgressDialog(show: Boolean) {

    }

    override fun showNoInternetDialog() {
    }

    /**
     * Routes bus events: tab selections update the header and trays, and row-state events open
     * their item unless autoLoadSuppressed is set.
     */
    override fun handleEvents(`object`: Any?) {
        super.handleEvents(`object`)
        if (`object` is TabSelection) {
            selectTabItem(`object`.tab)
        } else if (`object` is HomeRowState) {
            `object`.homeRowItem?.let { openItem(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupRows must run first so the presenter and adapters exist before any reply reaches
        // the show methods.
        setupRows()
        fetchFeed()
        fetchTabs()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onEventTrigger(item: Any?) {
        super.onEventTrigger(item)
        // This event returns focus to the fragment's root view.
        if (item == "event_profile_key_up_focus") {
            view?.requestFocus()
        }
    }

    /**
     * The work is posted so it runs after the resume completes. Refreshes are skipped while the
     * search tab is selected.
     */
    override fun onResume() {
        super.onResume()
        // AppState.homeRowsRefreshPending and AppState.rewardsRefreshPending are one-shot flags.
        // Each is reset after its refresh runs, so a later resume does not refresh again.
        Handler().post {
            if (AppState.homeRowsRefreshPending && selectedTab?.tabId != "search") {
                refreshDynamicRows()
                AppState.homeRowsRefreshPending = false
            }
            if (AppState.rewardsRefreshPending && selectedTab?.tabId != "search") {
                refreshRewardsRows()
                AppState.rewardsRefreshPending = false
                DebugLog.logDebug(tag, "Refreshing rewards")
            }

            // A first tab deferred by postSelectFirstTab is published here, and the return skips
            // the remaining steps of this pass.
            if (pendingAction == pendingActionAutoLoad) {
                if (pendingItem is HomeTabItem) {
                    pendingAction = null
                    publishTabSelected(pendingItem as HomeTabItem)
                    return@post
                }
            }
            if (AppState.homeRowsRefreshPending && selectedTab?.tabId != "search") {
              if(selectedTab?.nextPageUrl!=null) {
                  loadTabContent(selectedTab?.nextPageUrl)
                  DebugLog.logDebug(tag, "Refreshing home content")
              }
            }
        }
    }

    /**
     * Shows at most HOME_MAX_REWARDS rewards, e.g. 12 rewards with a limit of 5 show the first 5,
     * and appends a Lap(true) item after them. A null or empty reply removes the rewards row.
     */
    override fun showRewards(rewardItems: List<Lap>?, row: ListRow) {
        val rewardsAdapter = row.adapter as BaseMediaListingAdapter
        if (rewardItems?.isNotEmpty() == true) {
            var finalResponse = rewardItems.toList()
            val maxItems = AppConstants.HOME_MAX_REWARDS.toInt() // only the top rewards are shown
            if (finalResponse.size <= maxItems) {
                appendRowItems(rewardsAdapter, finalResponse, true)
            } else {
                appendRowItems(rewardsAdapter, finalResponse.subList(0, maxItems), true)
            }
            rewardsAdapter.add(Lap(true))
        } else {
            rowAdapter?.remove(row)
        }
    }
}
