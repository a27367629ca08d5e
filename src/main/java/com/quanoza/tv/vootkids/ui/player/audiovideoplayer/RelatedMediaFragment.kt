/*
 * A Leanback rows screen shown beside the player that builds one tray row from a HomePageItem,
 * fills it through RecommendationsPresenter, and pages in more cards as focus reaches the row's
 * last card. onCreate reads the arguments, then onCreateView runs setupFragment, which creates the
 * presenter and rows adapter before loadHomePage adds the first ListRow, so that order must hold.
 * The presenter answers through showHomeRows, which appends the items, swaps out the loading
 * placeholder, renumbers positions and decides whether more pages remain. onItemSelected drives
 * loadMore and fetchMoreRows for paging, and playNext picks between the up-next screen, the first
 * card of the first row and a plain reload event.
 */
package com.quanoza.tv.vootkids.ui.player.audiovideoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkUtils
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager
import com.quanoza.tv.vootkids.data.responseModel.home.CustomRowHeaderItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.ui.player.PlayerActivity
import com.quanoza.tv.vootkids.ui.player.RecommendationsPresenter
import com.quanoza.tv.vootkids.ui.upnext.UpNextAnimationActivity
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.FreemiumUtils
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.UserPrefs
import app.common.model.FlagValue
import app.home.HomeView
import java.io.Serializable

/**
 * Acts as the presenter's HomeView and as its own selection listener, so presenter callbacks and
 * focus changes both arrive here.
 */
class RelatedMediaFragment : BaseRowsFragment(), HomeView, BaseOnItemViewSelectedListener<Any> {

    private var playerPresenter: RecommendationsPresenter? = null
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var mediaId: String? = null
    private var mediaTypeId: Int? = null
    private var baseItem: HomePageItem? = null
    private var currentItem: HomePageItem? = null
    /**
     * Set only by showRowItems and cleared by setupAdapter and onDestroy; when non-empty, playNext
     * opens the up-next screen instead of picking a card from the row.
     */
    private var upNextItems: List<HomeRowItem>? = null
    private val tag: String

    init {
        this.tag = RelatedMediaFragment.javaClass.simpleName
    }

    /**
     * Reading this property has a side effect for the favourites tray, because each read moves the
     * cursor on by one; playNext therefore reads it once into a local. Only the first row is
     * consulted. Any other tray always yields its card at index 0, and an empty first row yields
     * null.
     */
    private val nextItem: HomeRowItem?
        get() {
            var item: HomeRowItem? = null
            val size = this.rowsAdapter?.size()
            // The !! throws when rowsAdapter is null; playNext only reads this property after
            // checking rowsAdapter.
            if (size!! > 0) {
                // The favourites tray advances through its items using the stored position
                if (((rowsAdapter?.get(0) as ListRow).adapter as BaseMediaListingAdapter).tray
                        .trayName == "myStuffFavourites"
                ) {
                    // For the favourites tray, AppState's favourites cursor is an index
                    // into the row and advances by one per call. Once it reaches the row size, the
                    // result is null.
                    if (AppState.getFavouritesCursor()!! < (rowsAdapter?.get(0) as ListRow).adapter
                            .size()
                    ) {
                        item = (rowsAdapter?.get(0) as ListRow).adapter[AppState.getFavouritesCursor()!!] as
                                HomeRowItem
                        AppState.setFavouritesCursor(AppState.getFavouritesCursor()!!.plus(1))
                    }
                } else if (((rowsAdapter?.get(0) as ListRow).adapter.size() > 0)) {
                    item = (rowsAdapter?.get(0) as ListRow).adapter[0] as HomeRowItem
                }
            }
            return item
        }

    /**
     * Decides whether another page may be requested. An empty page stops paging. With a known
     * total, 9 cards against a total of 10 keeps paging on, but if the presenter reports a removed
     * row the count is taken as 9 + 1, which is not below 10, so paging stops. Without a total, a
     * full page (20 returned, page size 20) keeps paging on. The pagination-loading flag is
     * cleared in every case, which is what lets loadMore fire again.
     */
    private fun updateLoadMoreState(countReturned: Int, totalCount: Int?, adapter: BaseMediaListingAdapter) {
        if (adapter.isLoadMoreData()) {
            if (countReturned == 0) {
                adapter.setLoadMoreData(false)
            } else if (totalCount != null) {
                if (playerPresenter != null && playerPresenter!!.isRowRemoved()) {
                    adapter.setLoadMoreData(adapter.size() + 1 < totalCount)
                } else {
                    adapter.setLoadMoreData(adapter.size() < totalCount)
                }
            } else {
                adapter.setLoadMoreData(countReturned >= adapter.getPageSize())
            }
        }
        adapter.setPaginationLoading(false)
    }

    /**
     * The presenter and rowsAdapter must exist before loadHomePage, which adds its row through
     * getRowsAdapter and sends its requests through playerPresenter.
     */
    private fun setupFragment() {
        setOnItemViewSelectedListener(this)
        initPresenter()
        setupAdapter()
        loadHomePage(baseItem)
    }

    /**
     * The two calls differ only in their last flag, which is true only for the movie type. These
     * are first-page requests, so pagination is false and no follow-up id or total is passed.
     */
    private fun loadRecommendations(item: HomePageItem?, row: ListRow) {
        val adapter = row.adapter as BaseMediaListingAdapter

        if (playerPresenter != null) {
            val widgetType = item?.dataMonk?.widgetType
            if (this@RelatedMediaFragment.mediaTypeId == ConfigManager.movieType) {
                playerPresenter!!.loadRecommendations(this@RelatedMediaFragment.mediaId, this@RelatedMediaFragment.mediaTypeId, widgetType, adapter.getPageSize(), adapter.getPageIndex(), row, false, null, null, true)
            } else {
                playerPresenter!!.loadRecommendations(this@RelatedMediaFragment.mediaId, this@RelatedMediaFragment.mediaTypeId, widgetType, adapter.getPageSize(), adapter.getPageIndex(), row, false, null, null, false)
            }
        }
    }

    /**
     * Requests the first page of a dynamic tray, starting from the adapter's current page index.
     */
    private fun loadDynamicRow(item: HomePageItem?, row: ListRow) {
        val adapter = row.adapter as BaseMediaListingAdapter
        playerPresenter?.loadNextPage(item, row, false, adapter.getPageIndex(), adapter.getPageSize())
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?,
                                rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        // The check is posted to the handler, so it runs after the current selection callback
        // returns rather than inside it.
        Handler().post {
            val listRow = row as ListRow
            val adapter = listRow.adapter as BaseMediaListingAdapter

            if (adapter.size() > 0) {
                // Only focus on the last card triggers paging; selecting any other card does
                // nothing.
                if (adapter.indexOf(item) == adapter.size() - 1) {
                    loadMore(listRow)
                }
            }
        }
    }

    private fun loadMore(row: ListRow) {
        val adapter = row.adapter as BaseMediaListingAdapter
        // Skips the request while one is already in flight, so repeated focus on the last card
        // does not send duplicate requests.
        if (adapter.isLoadMoreData() && !adapter.isPaginationLoading()) {
            // The page index is set to the count of cards loaded so far, before the placeholder is
            // added; with 20 cards it becomes 20 and the row then holds 21 entries.
            adapter.setPageIndex(adapter.size())
            adapter.setPaginationLoading(true)
            // Appended as the loading entry that showHomeRows later looks for at the end of the
            // row.
            adapter.add(HomeRowItem(true))
            Handler().post { fetchMoreRows(adapter, this@RelatedMediaFragment, row) }
        }
    }

    /**
     * Uses currentItem, the item from the latest loadHomePage call, rather than baseItem.
     * Recommendation trays pass back the follow-up id and total that showHomeRows stored from the
     * previous response. A tray titled "Favourites" asks for page index + 1, and every other tray
     * asks for the index as set by loadMore.
     */
    private fun fetchMoreRows(adapter: BaseMediaListingAdapter, fragment: RelatedMediaFragment,
                              row: ListRow) {
        val tray = adapter.getTray()
        if (playerPresenter != null) {
            if (tray?.trayContentType == "recommendation") {
                playerPresenter!!.loadRecommendations(fragment.mediaId, fragment.mediaTypeId, fragment.currentItem?.dataMonk?.widgetType, adapter.getPageSize(), adapter.getPageIndex(), row, true, adapter.getFollowUpId(), adapter.getTotalItems(), false)
            } else if (fragment.currentItem?.title == "Favourites") {
                playerPresenter!!.loadNextPage(fragment.currentItem, row, true, adapter.getPageIndex() + 1, adapter.getPageSize())
            } else {
                playerPresenter!!.loadNextPage(fragment.currentItem, row, true, adapter.getPageIndex(), adapter.getPageSize())
            }
        }
    }

    private fun finishActivity(fragment: RelatedMediaFragment) {
        fragment.getActivity()?.finish()
    }

    /**
     * The total and follow-up id are stored even when the list is empty, so the next fetchMoreRows
     * sends the latest values.
     */
    override fun showHomeRows(list: List<HomeRowItem>?, row: ListRow, isPagination: Boolean, searchInfo: String?, totalCount: Int?) {
        val countReturned = list?.size ?: 0
        var index=0
        val adapter = row.adapter as BaseMediaListingAdapter
        adapter.setTotalItems(totalCount)
        adapter.setFollowUpId(searchInfo)
        if (list != null && !list.isEmpty()) {
            list.forEach {
                // Each incoming card is flagged with isPlayer before it reaches the row.
                it.isPlayer = true
            }
            var itemsToAdd = list
            if (adapter.size() > 0) {
                // A trailing loading placeholder is replaced by the first new item
                if ((adapter.get(adapter.size() - 1) as HomeRowItem).isProgressBar) {
                    // For example, 20 cards plus a placeholder with 20 new cards arriving: the
                    // placeholder becomes the first new card and the other 19 are appended, giving
                    // 40 cards.
                    val itemToShift = itemsToAdd[0]
                    adapter.replace(adapter.size() - 1, itemToShift)
                    itemsToAdd = itemsToAdd.subList(1, itemsToAdd.size)
                }
            }
            adapter.addAllItems(itemsToAdd)
            val allItems = adapter.getAllItems() as List<HomeRowItem>

            // Positions are renumbered across the whole row, so 40 cards get positions 0 to 39,
            // and each card is tied to this adapter's tray. trackItemClick later reports
            // mPosition.
            allItems.forEach {

                it.mPosition = index
                it.mTray = adapter.getTray()
                index += 1

            }
            updateLoadMoreState(countReturned, totalCount, adapter)
        } else {
            // An empty page during paging drops the trailing placeholder, and updateLoadMoreState
            // with a count of zero turns paging off.
            if (isPagination) {
                if (adapter.size() > 0) {
                    if ((adapter.get(adapter.size() - 1) as HomeRowItem).isProgressBar) {
                        adapter.remove(adapter.get(adapter.size() - 1))
                    }
                }
                updateLoadMoreState(countReturned, totalCount, adapter)
            } else {
                // An empty first load removes the row completely rather than leaving an empty tray
                // on screen.
                rowsAdapter?.remove(row)
            }
        }
    }

    fun getRowsAdapter(): ArrayObjectAdapter? {
        return rowsAdapter
    }

    /**
     * A null list is ignored, so any earlier up-next list is kept.
     */
    override fun showRowItems(list: List<HomeRowItem>?) {
        if (list != null) {
            upNextItems = list
        }
    }

    override fun handleEvents(event: Any) {
        if (event is FlagValue) {
            if (event.flag == "relatedVideos") {
                // Adds another row for the given item; the rows already on screen are not cleared.
                loadHomePage(event.value as HomePageItem?)
            }
        } else if (event is HomeRowState) {
            // An ebook card closes the running PlayerActivity, opens the item and finishes the
            // host. An audio card opens the item and finishes only the host. Any other card is
            // tracked and sent as a reload_player event on mRxBus.
            if (event.homeRowItem?.mediaType == ConfigManager.ebookType) {
                PlayerActivity.getInstance()?.finish()
                Navigator.openItem(context, event.homeRowItem)
                activity?.finish()
            } else if (event.homeRowItem?.mediaType == ConfigManager.audioType) {
                Navigator.openItem(context, event.homeRowItem)
                activity?.finish()
            } else {
                if (event.homeRowItem != null) {
                    // The tray number is copied onto the card first, so the tracked click carries
                    // it.
                    trackItemClick(applyTrayNumber(event.homeRowItem))
                }
                EventLogger.logEventWithValue(mRxBus, "reload_player", event.homeRowItem)
            }
        }
    }

    private fun trackItemClick(item: HomeRowItem?) {
        val contentType = MixpanelTracker.contentTypeName(item)
        AnalyticsFacade.trackCardClick(contentType,
            AppState.getSelectedTabLabel(),
            item, item?.mPosition,
            ConfigManager.isLinearType(item?.mediaType))
    }

    /**
     * Changes the item in place, setting mTrayNumber only when both the tray and its trayNumber
     * are present, and returns the same instance; null comes back unchanged.
     */
    private fun applyTrayNumber(item: HomeRowItem?): HomeRowItem? {
        if (item != null) {
            if (item.mTray != null) {
                if (item.mTray!!.trayNumber != null) {
                    item.mTrayNumber = item.mTray!!.trayNumber!!
                }
            }
        }
        return item
    }

    /**
     * Left empty, so progress requests from the HomeView contract show nothing here.
     */
    override fun showProgressDialog(isToShow: Boolean) {
    }

    /**
     * Left empty, so no-internet requests from the HomeView contract show nothing here.
     */
    override fun showNoInternetDialog() {
    }

    /**
     * The cases are checked in order and the first one that applies ends the call. A premium user
     * without an active subscription, on a card not marked upNextItem, gets the
     * subscription-expired screen. Next comes a stored up-next list, then the first row's next
     * card. When rowsAdapter is null, the card passed in is used. If rowsAdapter exists but
     * nextItem is null, nothing happens.
     */
    fun playNext(context: Context, item: HomeRowItem?) {
        if (FreemiumUtils.isPremiumUser()) {
            if (!UserPrefs.isActiveSubscription && item != null && !(item!!.upNextItem)) {
                Navigator.openSubscriptionExpired(requireActivity(), false, MixpanelTracker.subscriptionEventFor(item, "asset"))
                getActivity()?.finish()
                return
            }
        }

        if (upNextItems != null && !upNextItems!!.isEmpty()) {
            playerPresenter?.view?.showProgressDialog(true)
            val intent = Intent(getActivity(), UpNextAnimationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("upnext_items", upNextItems as Serializable)
            // A missing base item or tray number is sent as tray number 0.
            bundle.putInt("trayNumber", baseItem?.trayNumber ?: 0)
            intent.putExtras(bundle)
            startActivity(intent)
            // The host activity is finished 500 ms after the up-next screen is started, not
            // straight away.
            Handler().postDelayed({ finishActivity(this) }, 500)
            return
        }

        if (rowsAdapter != null) {
            val nextItem = nextItem
            if (nextItem != null) {
                if (nextItem.mediaType == ConfigManager.ebookType) {
                    PlayerActivity.getInstance()?.finish()
                    // The play id is preferred, and the card's mId is used when the play id is
                    // null or empty.
                    PlayerActivity.startPlayerActivity(context,
                        if (nextItem.mPlayId.isNullOrEmpty()) nextItem.mId else nextItem.mPlayId,
                        nextItem.mediaType,
                        nextItem.watchedDuration,
                        nextItem,
                        false, null)
                    getActivity()?.finish()
                } else {
                    EventLogger.logEventWithValue(mRxBus, "reload_player", nextItem)
                }
            }
        } else if (item?.mediaType == ConfigManager.ebookType) {
            PlayerActivity.getInstance()?.finish()
            PlayerActivity.startPlayerActivity(context,
                if (item?.mPlayId.isNullOrEmpty()) item?.mId else item?.mPlayId,
                item?.mediaType,
                item?.watchedDuration,
                item!!, false, null)

            getActivity()?.finish()
        } else {
            EventLogger.logEventWithValue(mRxBus, "reload_player", item)
        }
    }

    /**
     * Assigning to the inherited adapter is what displays the rows. The up-next list is reset, so
     * a rebuilt view does not reuse an old list.
     */
    private fun setupAdapter() {
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        adapter = rowsAdapter
        upNextItems = null
    }

    private fun initPresenter() {
        playerPresenter = RecommendationsPresenter(this, mNetworkManager)
    }

    /**
     * Each error is written three ways: as a Crashlytics log line, as a recorded non-fatal
     * exception, and through CrashlyticsManager.
     */
    private fun reportError(errorString: String) {
        val myCrashlytics = FirebaseCrashlytics.getInstance()
            myCrashlytics.log("ERROR" + errorString)
            myCrashlytics.recordException(Exception(errorString))
            CrashlyticsManager.sendCrashlyticsErrorEvent(errorString,
                "Related Media Error",
                DroozerApplication.getAppContext())
    }

    /**
     * After this, rowsAdapter is null, so a later playNext falls through to the branches that use
     * the card passed in.
     */
    override fun onDestroy() {
        super.onDestroy()
        onItemViewClickedListener = null
        if (playerPresenter != null) {
            playerPresenter!!.destroy()
        }

        rowsAdapter = null
        playerPresenter = null
        upNextItems = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadHomePage(item: HomePageItem?) {
        // Returns silently when there is no context or no item, so nothing is added.
        if (context == null || item == null)
            return
        try {
            // These fields overwrite the values read from the arguments in onCreate; later paging
            // and playNext use the latest item.
            currentItem = item
            mediaId = currentItem!!.mediaID
            mediaTypeId = currentItem!!.mediaTypeID
            // A null rowIndex throws here; the catch below reports it only when the exception has
            // a non-empty message.
            val rowId = currentItem!!.rowIndex!!
            val headerItem = CustomRowHeaderItem(rowId, currentItem!!.title,
                currentItem!!.trayIcon,
                null,
                ContextCompat.getColor(context!!, R.color.tiffany_blue))
            val adapter = BaseMediaListingAdapter(currentItem!!.trayLayout, currentItem, null, true)
            val row = ListRow(headerItem, adapter)
            // Each call appends a new row rather than replacing the current one.
            getRowsAdapter()?.add(row)
            adapter.setLoadMoreData(true)
            // A tray content type other than these two gets an empty row with no request.
            when {
                currentItem!!.trayContentType == "recommendation" -> loadRecommendations(currentItem, row)
                currentItem!!.trayContentType == "dynamic" -> loadDynamicRow(currentItem, row)
                else -> {
                }
            }
            // Episodes outside the "Favourites" tray also request row items, with page size 4
            // starting at index 0. upNextItems is filled only through showRowItems.
            if (currentItem!!.title != "Favourites" && mediaTypeId == ConfigManager.episodeType) {
                if (playerPresenter != null) {
                    playerPresenter!!.loadRowItems(mediaId, mediaTypeId, DataMonkUtils.defaultWidgetType(), 4, 0, row,
                        false, null, 20)
                }
            }
        } catch (e: Exception) {
            if (!TextUtils.isEmpty(e.localizedMessage)) {
                reportError(e.localizedMessage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments!=null){
            mediaId = this.arguments!!.getString("media_id")
            // Bundle.getInt returns 0 when the key is missing, so mediaTypeId is then 0 rather
            // than null.
            mediaTypeId = this.arguments!!.getInt("mediaTypeId")
            baseItem = this.arguments!!.getSerializable("base_item") as HomePageItem?
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Runs on every view creation, so a recreated view gets a new presenter and adapter and
        // reloads baseItem.
        setupFragment()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * Packs the media id, media type and base item under the keys that onCreate reads back.
         */
        fun newInstance(mediaId: String?, mediaTypeId: Int, baseItem: HomePageItem?): RelatedMediaFragment {
            val fragment = RelatedMediaFragment()
            val args = Bundle()
            args.putString("media_id", mediaId)
            args.putInt("mediaTypeId", mediaTypeId)
            args.putSerializable("base_item", baseItem)
            fragment.arguments = args
            return fragment
        }
    }
}
