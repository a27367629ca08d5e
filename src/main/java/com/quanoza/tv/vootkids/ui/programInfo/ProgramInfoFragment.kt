/*
 * Shows a program's details page as Leanback rows, one row per tray in the response. Each onResume
 * re-reads the argument item, clears the rows and asks the presenter for channel details or
 * program details; showProgramInfo then builds a ListRow per asset and starts that row's first
 * load by content type. showItems fills rows, swapping the trailing progress item for real items
 * and setting the load-more flags. Selecting a row's last item leads through onRowReachedEnd,
 * loadMoreItems and fetchNextPage to the next page. Bus events open items, show the season list,
 * or change season and sort order; season, mediaIndex and the kept episodes tray join every
 * dynamic fetch.
 */
package com.quanoza.tv.vootkids.ui.programInfo

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.responseModel.home.CustomRowHeaderItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.events.payload.EmptyState
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.events.payload.LaunchOptionList
import com.quanoza.tv.vootkids.events.payload.Position
import com.quanoza.tv.vootkids.events.payload.SeasonSelection
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.HomeRowHelper
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.config.AppConstants

class ProgramInfoFragment : BaseRowsFragment(), ProgramInfoView, BaseOnItemViewSelectedListener<Any> {

    /**
     * Holds one ListRow per tray; it is built in initialize before the base view exists and is
     * dropped in onDestroy.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var currentItem: HomeRowItem? = null
    private var presenter: ProgramInfoPresenter? = null
    /**
     * Season labels from the first asset of the last response; they feed the season list and
     * analytics.
     */
    private var seasons: ArrayList<String>? = null
    /**
     * The selected season, set by cacheSeasons or a SeasonSelection event, and sent with every
     * dynamic fetch.
     */
    private var season: String? = null
    /**
     * Set only for a dynamic tvEpisodesTray in showProgramInfo; SeasonSelection checks
     * isInitialized before it reloads this row.
     */
    private lateinit var mDynamicItem: HomePageItem
    private lateinit var mDynamicListRow: ListRow

    /**
     * Overwritten for each asset as rows are built, so appendRowItems reads the layout of the tray
     * handled most recently, not always that of its own row.
     */
    private var trayLayout: String? = null
    /**
     * Sort order from the last Position event; it is passed to every dynamic and paged fetch.
     */
    private var mediaIndex = 0

    /**
     * Query for channel details; Kotlin's nullable toString gives the text null when sbu is
     * absent.
     */
    private fun buildSbuParams(): Map<String, String> {
        val sbuParams = HashMap<String, String>()
        sbuParams["sbu"] = currentItem?.sbu.toString()
        sbuParams["pId"] = "52"
        return sbuParams
    }

    /**
     * Query for the first page of program details: 8 items from offset 0, with mediaTypeId only
     * when the item has a media type.
     */
    private fun buildMediaParams(): Map<String, String> {
        val mediaDetailsParams = HashMap<String, String>()
        mediaDetailsParams["mediaId"] = currentItem?.mId.toString()
        if (currentItem?.mediaType != null) {
            mediaDetailsParams["mediaTypeId"] = currentItem?.mediaType.toString()
        }
        mediaDetailsParams["pId"] = "52"
        mediaDetailsParams["limit"] = "8"
        mediaDetailsParams["offSet"] = "0"
        return mediaDetailsParams
    }

    /**
     * A missing media type or zeroValue counts as generic: onResume takes the channel path, and
     * dynamic fetches then send no media id.
     */
    private fun isGenericMediaType(): Boolean {
        return AppConstants.zeroValue == currentItem?.mediaType || currentItem?.mediaType == null
    }

    private fun isTvEpisodesTray(trayName: String?): Boolean {
        return "tvEpisodesTray" == trayName
    }

    private fun isScheduleTray(trayName: String?): Boolean {
        return "schedule" == trayName
    }

    /**
     * True only when the media type equals the configured TV series type; this gates the season
     * filter on the episodes tray.
     */
    private fun isSeriesMediaType(): Boolean {
        return ConfigManager.getTvSeriesType() == currentItem?.mediaType
    }

    /**
     * The presenter and rows adapter are created before the base class builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initialize()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initialize() {
        createPresenter()
        createRowsAdapter()
    }

    /**
     * Destroys the presenter and drops adapter, listener and bus references so none outlives the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
        rowsAdapter = null
        seasons = null
        presenter = null
        onItemViewClickedListener = null
        mRxBus = null
    }

    /**
     * The page reloads on every resume; clearing the rows first keeps trays from being added twice
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        currentItem = getArgumentItem()
        rowsAdapter?.clear()
        sendDataMonkEvent()
        if (isGenericMediaType()) {
            presenter?.fetchChannelDetails(buildSbuParams())
        } else {
            val mediaParams = buildMediaParams()
            presenter?.fetchProgramDetails(mediaParams, trayNumber, currentItem, currentItem?.mediaType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering this fragment lets each selection reach onItemSelected, which drives
        // pagination.
        onItemViewSelectedListener = this
    }

    private fun createRowsAdapter() {
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        adapter = rowsAdapter
    }

    private fun createPresenter() {
        presenter = ProgramInfoPresenter(this, mNetworkManager)
    }

    /**
     * The base class handles the event first, then this screen reacts to its own event types.
     */
    override fun handleEvents(event: Any?) {
        super.handleEvents(event)
        when (event) {
            is HomeRowState -> {
                openItem(event.homeRowItem)
            }
            is EmptyState -> {
                // The season list is launched only when both the season labels and the current
                // season are known; otherwise only the tap is tracked.
                AnalyticsFacade.trackSeasonSelectorTapped("Shows", AppState.selectedTabLabel, currentItem, currentItem?.mPosition, false)
                val seasonList = seasons
                val selectedSeason = season
                if (seasonList != null && selectedSeason != null) {
                    mRxBus.send(LaunchOptionList(seasonList, selectedSeason))
                }
            }
            is SeasonSelection -> {
                AnalyticsFacade.trackSeasonSelected("Shows",AppState.selectedTabLabel,currentItem,currentItem?.mPosition,false,event.seasonSelected,seasons)
                season = event.seasonSelected
                // Only a dynamic episodes tray is reloaded; without one the season is only kept.
                if (::mDynamicItem.isInitialized) {
                    resetDynamicRow()
                    loadDynamicPage(mDynamicItem, mDynamicListRow)
                }
            }
            is Position -> {
                // A sort toggle stores the new order, then empties the episodes row and fetches it
                // again from page 0.
                mediaIndex = event.position
                AnalyticsFacade.trackSortingToggled("Shows",AppState.selectedTabLabel,currentItem,currentItem?.mPosition,false,MixpanelTracker.sortOrderLabel(mediaIndex))
                resetDynamicRow()
                loadDynamicPage(mDynamicItem, mDynamicListRow)
            }
        }
    }

    override fun showProgressDialog(status: Boolean) {
        // Progress is shown or hidden by a bus event, not by a dialog owned here.
        EventLogger.logEventWithValue(mRxBus, "show_progress_indicator", status)
    }

    override fun showErrorDialog(message: String?) {
        // Runs only while attached, since getString and the activity's fragment manager need a
        // host.
        if (isAdded) {
            DialogUtils.showErrorDialog(activity?.supportFragmentManager, getString(R.string.error), message)
        }
    }

    override fun showNoInternetDialog() {}

    /**
     * A null response or null assets adds no rows.
     */
    override fun showProgramInfo(response: HomePageResponse?) {
        if (response?.assets != null) {
            for (i in response.assets!!.indices) {
                val item = response.assets!![i]
                val header = CustomRowHeaderItem(i.toLong(), item.title, item.trayIcon, item.iconBgColor)
                trayLayout = item.trayLayout
                // Season labels always come from the first asset, whatever i is, and a null or
                // empty list keeps the earlier value.
                val seasonsList = response.assets!![0]?.mSeasons
                if (seasonsList != null && seasonsList.size > 0) {
                    seasons = seasonsList
                }
                val trayNameIsTvEpisodeTray = isTvEpisodesTray(item.trayName)
                // The season filter is shown only on the dynamic episodes tray of a series.
                if (trayNameIsTvEpisodeTray && isSeriesMediaType() && item.trayContentType == "dynamic") {
                    header.isFilterEnabled = true
                }
                // A schedule tray is given the schedule layout whatever the response says.
                if (isScheduleTray(item.trayName))
                    trayLayout = "schedule"
                // Seasons are cached before this row loads, so the dynamic fetch below already
                // carries the season.
                if (trayLayout.equals("mediaDetail", ignoreCase = true))
                    cacheSeasons(response)
                val adapter = BaseMediaListingAdapter(trayLayout, item, item.dataMonk?.widgetType, true)
                val listRow = ListRow(header, adapter)
                rowsAdapter?.add(listRow)
                // Each new row starts with one progress item; appendRowItems replaces it with the
                // first real item.
                adapter.add(HomeRowItem(true))

                // Every tray with a layout other than mastHeadTray may load more pages.
                if (null != item.trayLayout && item.trayLayout != "mastHeadTray") {
                    adapter.isLoadMoreData = true
                }
                if (item.trayContentType == "recommendation") {
                    loadRecommendationPage(item, listRow)
                } else if (item.trayContentType == "dynamic") {
                    // Only the episodes tray is kept for reloading. Position comes only from its
                    // filter, and SeasonSelection reloads only once these fields are set.
                    if (trayNameIsTvEpisodeTray) {
                        mDynamicItem = item
                        mDynamicListRow = listRow
                    }
                    loadDynamicPage(item, listRow)
                } else {
                    loadDefaultRowPage(item, listRow)
                }
            }
        }
    }

    /**
     * Fills season only when none is chosen yet, so a season picked by the user survives reloads;
     * then stores it as mDefaultSeason on the first item of the first inner asset. Example:
     * mRecentItem in season 3 gives "3"; with no recent item and seasons ["1","2"] it gives "1".
     */
    private fun cacheSeasons(response: HomePageResponse?) {
        val irr_bigcard_item = response?.assets?.get(0)?.assets?.get(0)?.items?.get(0)
        if (irr_bigcard_item != null) {
            if (season == null) {
                // The recently watched item decides the season; otherwise the first listed season is used
                season = if (response?.assets?.get(0)?.assets?.get(0)?.items?.get(0)?.mRecentItem != null) {
                    response?.assets?.get(0)?.assets?.get(0)?.items?.get(0)?.mRecentItem?.season
                } else if (response?.assets != null && response.assets!!.size >= 1 && response.assets!![0]?.mSeasons != null && response.assets!![0]?.mSeasons?.size!! > 0) {
                    response.assets!![0]?.mSeasons?.get(0)
                } else {
                    null
                }
            }
            response?.assets?.get(0)?.assets?.get(0)?.items?.get(0)?.mDefaultSeason = season
        }
    }

    /**
     * Fetches the first recommendation page at the adapter's current page size and index, keyed by
     * the argument item's media type and id.
     */
    private fun loadRecommendationPage(item: HomePageItem, listRow: ListRow) {
        val adapter = listRow.adapter as BaseMediaListingAdapter
        presenter?.fetchRecommendations(getArgumentItem()?.mediaType, getArgumentItem()?.mId, item.dataMonk?.widgetType, adapter.pageSize, adapter.pageIndex, listRow, false, null, null, item.trayNumber)
    }

    /**
     * First dynamic page (isLoadMore false), filtered by the current season and sort order.
     */
    private fun loadDynamicPage(item: HomePageItem, listRow: ListRow) {
        val adapter = listRow.adapter as BaseMediaListingAdapter
        presenter?.fetchHomeRows(item.nextPageAPI, item.paginationType, adapter.pageSize, adapter.pageIndex, listRow, false, currentItem?.sbu, item.trayName, if (isGenericMediaType()) null else currentItem?.mId, trayNumber, season, mediaIndex)
    }

    private fun loadDefaultRowPage(item: HomePageItem, listRow: ListRow) {
        val items = if (item.assets != null) item.assets!![0]?.items else null
        // Without items of its own, the row's first page is fetched as for a dynamic tray, since
        // an empty first load removes the row.
        if (items.isNullOrEmpty()) {
            loadDynamicPage(item, listRow)
            return
        }
        showItems(items, listRow, false, null, item.totalItems)
        // A default row that came with less than a section page asks for more right away.
        if (items.size < AppConstants.SECTION_PAGE_SIZE) {
            loadMoreItems(listRow)
        }
    }

    /**
     * Three cases: a masthead row is filled up to its slider count, a non-empty page is appended,
     * and an empty result either ends paging or removes the row.
     */
    override fun showItems(items: List<HomeRowItem>?, listRow: ListRow, isLoadMore: Boolean, followUpId: String?, totalItems: Int?) {
        DebugLog.logDebug("Pagination", "setRowContentResponse")
        val itemSize = items?.size ?: 0

        val adapter = listRow.adapter as BaseMediaListingAdapter
        adapter.totalItems = totalItems
        adapter.followUpId = followUpId

        if (("mastHeadTray" == adapter.trayId)) {
            appendRowItems(adapter, items)

            // Only on a first load. Example: sliderCount 5 and 3 items fetch 2 more
            // recommendations, flagged as load-more so an empty answer keeps the row.
            if (!isLoadMore && (items == null || items.size < (adapter.tray?.sliderCount ?: 0))) {
                DebugLog.logDebug("DataMonk", "Loading remaining carousel items from datamonk")
                val fetchCount = (adapter.tray.sliderCount ?: 0) - (items?.size ?: 0)
                val argumentTrayNumber = getArgumentItem()?.mTray?.trayNumber
                if (argumentTrayNumber != null) {
                    // Nothing is fetched when the argument item has no tray number.
                    presenter?.fetchRecommendations(getArgumentItem()?.mediaType, getArgumentItem()?.mId, adapter.widgetType, fetchCount, 0, listRow, true, null, null, argumentTrayNumber)
                }
            }
        } else if (!items.isNullOrEmpty()) {
            appendRowItems(adapter, items)
            updateLoadMoreState(itemSize, totalItems, adapter)
        } else {
            // An empty next page drops the trailing progress item and stops paging; an empty first
            // page removes the whole row.
            if (isLoadMore) {
                if (adapter.size() > 0 && (adapter[adapter.size() - 1] as HomeRowItem).isProgressBar) {
                    adapter.remove(adapter[adapter.size() - 1])
                }
                updateLoadMoreState(itemSize, totalItems, adapter)
            } else {
                rowsAdapter?.remove(listRow)
            }
        }
    }

    /**
     * Opens the item, then closes this screen unless the item's media type matches.
     */
    private fun openItem(item: HomeRowItem?) {
        Navigator.openItem(activity!!, item)
        if (!HomeRowHelper.isMatchingMediaType(item!!)) {
            activity?.finish()
        }
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        // Posting defers the end-of-row check until the current selection callback has finished.
        Handler().post { onRowReachedEnd(row, item, this) }
    }

    private fun getArgumentItem(): HomeRowItem? {
        // Reads the item stored by newInstance under the same key.
        return arguments?.getSerializable("base_item") as HomeRowItem?
    }

    /**
     * isPaginationLoading blocks a second request until updateLoadMoreState clears it. The page
     * index is the current item count, set before the progress item is added.
     */
    private fun loadMoreItems(listRow: ListRow) {
        val adapter = listRow.adapter as BaseMediaListingAdapter
        if (adapter.isLoadMoreData && !adapter.isPaginationLoading) {
            adapter.setPageIndex(adapter.size())
            adapter.isPaginationLoading = true
            adapter.add(HomeRowItem(true))
            Handler().post { fetchNextPage(adapter, this, listRow) }
        }
    }

    /**
     * Prefers the tray number of the item's tray and falls back to the item's own mTrayNumber.
     */
    private val trayNumber: Int
        get() = if (currentItem?.mTray?.trayNumber != null) currentItem?.mTray?.trayNumber!! else currentItem?.mTrayNumber!!

    /**
     * Example: adapter [progress] and items [a, b, c] give [a, b, c], with a in the progress slot
     * and b, c added after it.
     */
    private fun appendRowItems(adapter: BaseMediaListingAdapter, items: List<HomeRowItem>?) {
        if (items != null && items.isNotEmpty()) {
            items.forEach {
                it.isProgramInfo = true
                it.mTrayNumber = trayNumber
            }
            // A trailing progress item is replaced by the first new item
            val newItems = if (adapter.size() > 0 && (adapter[adapter.size() - 1] as HomeRowItem).isProgressBar) {
                val progressItem = items[0]
                adapter.replace(adapter.size() - 1, progressItem)
                items.subList(1, items.size)
            } else {
                items
            }
            adapter.addAllItems(newItems)
            (adapter.allItems as List<HomeRowItem>).forEachIndexed { index, data ->
                data.mPosition = if (trayLayout.equals("mediaDetail",true)) {
                    currentItem?.mPosition
                } else {
                    (index)
                }

                data.mTray = adapter.tray
                // This writes the tray number into the adapter's tray object, which each item
                // shares.
                data.mTray?.trayNumber = trayNumber

            }
        }
    }

    /**
     * Empties the episodes row and sets page 0 with load-more on, so the next loadDynamicPage
     * starts again from the first page.
     */
    private fun resetDynamicRow() {
        if (mDynamicListRow.adapter is BaseMediaListingAdapter) {
            val adapter = mDynamicListRow.adapter as BaseMediaListingAdapter
            adapter.setPageIndex(0)
            adapter.isLoadMoreData = true
            adapter.clear()
        }
    }

    private fun sendDataMonkEvent() {
        if (currentItem?.mediaType != null && currentItem?.mId != null) {
            DataMonkTracker
                    .create(mNetworkManager)
                    .trackProgrammeInfoPage(currentItem!!.mediaType!!, currentItem!!.mId!!)
        }
    }

    /**
     * Example: totalItems 20 with 16 items in the adapter keeps load-more on; with no total, a
     * page shorter than pageSize ends it. An empty page always ends it, and the loading flag is
     * cleared in every case.
     */
    private fun updateLoadMoreState(itemSize: Int, totalItems: Int?, adapter: BaseMediaListingAdapter) {
        if (adapter.isLoadMoreData) {
            if (itemSize == 0) {
                adapter.isLoadMoreData = false
            } else {
                if (totalItems != null) {
                    adapter.isLoadMoreData = adapter.size() < totalItems
                } else {
                    adapter.isLoadMoreData = itemSize >= adapter.pageSize
                }
            }
        }
        adapter.isPaginationLoading = false
    }

    companion object {

        /**
         * The item is stored as a Serializable argument, so it is restored with the fragment.
         */
        fun newInstance(baseItem: HomeRowItem): ProgramInfoFragment {
            val fragment = ProgramInfoFragment()
            val args = Bundle()
            args.putSerializable("base_item", baseItem)
            fragment.arguments = args
            return fragment
        }

        /**
         * A page is requested only when the selected item is the last one in its row.
         */
        private fun onRowReachedEnd(row: Any?, item: Any?, fragment: ProgramInfoFragment) {
            val listRow: ListRow = row as ListRow
            val adapter: BaseMediaListingAdapter = listRow.adapter as BaseMediaListingAdapter
            if (adapter.size() > 0 && adapter.indexOf(item) == adapter.size() - 1) {
                DebugLog.logDebug("Pagination", "reached end")
                fragment.loadMoreItems(listRow)
            }
        }

        private fun fetchNextPage(adapter: BaseMediaListingAdapter, fragment: ProgramInfoFragment, listRow: ListRow) {
            // Recommendation trays page with their followUpId and total count; all other trays
            // page through the tray's nextPageAPI.
            if ((adapter.getTray() != null) && ("recommendation" == adapter.getTray()!!.trayContentType)) {
                if (fragment.presenter != null) {
                    fragment.presenter!!.fetchRecommendations(fragment.currentItem?.mediaType, fragment.currentItem?.mId, adapter.getWidgetType(), adapter.pageSize, adapter.pageIndex, listRow, false, adapter.followUpId, adapter.totalItems, fragment.trayNumber)
                }
            } else {
                val itemTrayNumber = fragment.currentItem?.mTrayNumber
                // No page is fetched when the current item has no mTrayNumber or the presenter is
                // gone.
                if (itemTrayNumber != null && fragment.presenter != null) {
                    fragment.presenter!!.fetchHomeRows(adapter.getTray().nextPageAPI, adapter.getTray().paginationType, adapter.pageSize, adapter.pageIndex, listRow, true, fragment.currentItem?.sbu, adapter.getTrayId(), if (fragment.isGenericMediaType()) null else fragment.currentItem?.mId, itemTrayNumber, fragment.season, fragment.mediaIndex)
                }
            }
        }
    }
}
