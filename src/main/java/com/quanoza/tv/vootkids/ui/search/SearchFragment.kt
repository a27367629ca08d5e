/*
 * Runs a leanback rows screen for search: a header row at index 0 holds the query field, and rows
 * for recent searches, dynamic, inline and result trays sit below it. searchPageType picks the
 * mode: 0 builds default trays and hands longer queries to SearchActivity, while 1 asks
 * SearchPresenter for suggestions and builds result rows in place. The presenter answers through
 * showHomePageItems, showSuggestions, showSearchRows and showRecommendation, which add rows to
 * rowsAdapter. Voice results from SpeechRecognizer feed the same query path as typed input.
 * Opening a row item tallies media types into AppState for analytics.
 */
package com.quanoza.tv.vootkids.ui.search

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkTracker
import com.quanoza.tv.vootkids.analytics.datamonk.ScreenNames
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BasePaginationAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.responseModel.home.CustomRowHeaderItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsAssets
import com.quanoza.tv.vootkids.data.responseModel.search.SearchHeaderItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.events.payload.HomeRowState
import com.quanoza.tv.vootkids.events.payload.SearchState
import com.quanoza.tv.vootkids.events.payload.ViewMode
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.util.config.AppConstants
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.SoundPlayer
import java.io.Serializable

/**
 * Serves as the presenter's SearchResultsView, its own row selection listener for pagination and
 * its own RecognitionListener, so all three callback streams read and change the same fields
 * below.
 */
class SearchFragment : BaseRowsFragment(), SearchResultsView, BaseOnItemViewSelectedListener<Any>, RecognitionListener {


    // others
    private var searchResultLaunched: Boolean = false
    /**
     * Created in initPresenter during onViewCreated. Before that it is null, and every call made
     * through ?. is skipped.
     */
    private var presenter: SearchPresenter? = null
    /**
     * Top-level rows. The header row is inserted at index 0 and localStorage rows at index 1, so
     * removeExtraRows keeps index 0 and clears everything after it.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    /**
     * Holds a single SearchHeaderItem at position 0. updateSearchHeader and showNoResults change
     * that item in place and then notify range (0, 1) so it is rebound.
     */
    private var searchHeaderAdapter: BaseMediaListingAdapter? = null
    /**
     * Tray definitions, taken from the arguments or from showHomePageItems. While it is null,
     * onNewQueryEntered ignores every query.
     */
    private var trayItems: ArrayList<HomePageItem>? = null
    /**
     * Taken from the first tray whose content type is recommendation, and passed to
     * loadRecommendations.
     */
    private var widgetType: String? = null
    /**
     * Current query. Typed input, voice input and SearchActivity's result all set it; analytics
     * and launchSearchActivity read it.
     */
    private var searchQuery: String? = null
    /**
     * Read from the arguments. The code treats 0 as the screen that builds default trays and
     * launches SearchActivity, and 1 as the screen that fetches suggestions in place.
     */
    private var searchPageType:Int = 0

    // voice search
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Built once in initSpeechRecognizer and reused for every startListening call. It stays null
     * when no recognition service is available.
     */
    private var speechIntent: Intent? = null
    /**
     * Overwritten by each onNewQueryEntered call and reported with search and exit analytics.
     */
    private var isVoiceSearch: Boolean = false

    // data monk tracker
    private var localStorageItems: List<HomeRowItem>? = null
    /**
     * References to the full item lists of the localStorage and dynamic rows, refreshed by
     * addRowItems. countMediaTypes tallies them when an item from that tray is opened.
     */
    private var dynamicItems: List<HomeRowItem>? = null
    /**
     * Id of the recommendation tray, copied onto the item that showRecommendation opens.
     */
    private var trayId: String? = null


    // logger
    private val logTag = SearchFragment::class.java.name

    // request codes
    private val searchRequestCode = 100
    /**
     * Matched in onRequestPermissionsResult. searchRequestCode is matched in onActivityResult.
     */
    private val permissionRequestCode = 101
    // set when a row item is opened; skips the next exit event without a query
    private var speechPending: Boolean = false




    /**
     * These helpers take the fragment as a parameter and reach its private members through it.
     */
    companion object {
        /**
         * Stores the values under the same keys that readArguments and onViewCreated read back. A
         * null isVoiceSearch is stored as false.
         */
        fun newInstance(searchPageType:Int = 0, searchQuery:String? = null, suggestedResults:ArrayList<HomePageItem>?,isVoiceSearch: Boolean?, searchResultLaunched: Boolean): SearchFragment {
            val searchFragment = SearchFragment()
            val args = Bundle()
            args.putInt("extra_search_page_type",searchPageType)
            args.putString("extra_search_query",searchQuery)
            args.putSerializable("extra_search_tray_items", suggestedResults)
            args.putBoolean("extra_is_voice_search", isVoiceSearch ?: false)
            args.putBoolean("is_search_result_launched",searchResultLaunched)

            searchFragment.arguments = args
            return searchFragment
        }

        /**
         * Rebinds only the header item at position 0.
         */
        private fun notifyHeaderChanged(searchFragment: SearchFragment) {
            searchFragment.searchHeaderAdapter?.notifyItemRangeChanged(0, 1)
        }

        /**
         * Starts pagination when the selected item is the last entry in its row. For example, in a
         * row of 20 items, selecting index 19 calls loadNextPage, whose guards block a second
         * request while one is pending.
         */
        private fun onItemSelected(searchFragment: SearchFragment, row: Any?, item: Any?) {
            DebugLog.logDebug(searchFragment.logTag,"onItemSelected")
            // Every row added to rowsAdapter is a ListRow backed by a BaseMediaListingAdapter, the
            // header row included.
            val rowItem = row as ListRow
            val objectAdapter = rowItem.adapter as BaseMediaListingAdapter

            val currentPosition = objectAdapter.indexOf(item)
            if (currentPosition == objectAdapter.size() - 1) {
                DebugLog.logDebug(searchFragment.logTag,"reached end")
                searchFragment.loadNextPage(rowItem)

            }
        }

        /**
         * Picks the paging scheme from the tray type. algoliaSource trays page by number and
         * re-send the current query for that tray name; nothing is requested while searchQuery is
         * null. Other trays page by offset.
         */
        private fun fetchNextPage(objectAdapter: BaseMediaListingAdapter, searchFragment: SearchFragment, rowItem: ListRow) {
            val isAlgoliaTray = objectAdapter.tray?.trayContentType != null && objectAdapter.tray?.trayContentType == "algoliaSource"
            if (isAlgoliaTray) {
                // Page number moves on by one, for example from 1 to 2, before the request is
                // sent.
                objectAdapter.pageIndex++
                searchFragment.searchQuery?.let {
                    searchFragment.presenter?.loadSearchResults(it, objectAdapter.tray?.trayName ?: "", objectAdapter.pageIndex, rowItem, true)
                }
            } else {
                // Offset is the item count without the progress item that loadNextPage just
                // appended. For example, 20 items plus the spinner give size 21 and offset 20.
                objectAdapter.pageIndex = objectAdapter.size() - 1
                searchFragment.presenter?.loadTraySearchResults(objectAdapter.tray?.nextPageAPI,objectAdapter.tray?.paginationType, objectAdapter.pageSize, objectAdapter.pageIndex, rowItem, true)
            }
        }

        /**
         * Runs from a posted message after onViewCreated returns. If the view is already gone,
         * view is null and nothing happens.
         */
        private fun requestViewFocus(searchFragment: SearchFragment) {
            searchFragment.view?.requestFocus()
        }
    }



    /**
     * On voice search button click
     */
    private fun onVoiceSearchClick() {
        DebugLog.logDebug(logTag,"on voice search click")
        checkAudioPermissionAndListen()
    }

    /**
     * Filter Algolia trays
     */
    private fun filterAlgoliaTrays(trayItems: List<HomePageItem>?): List<HomePageItem>? {
        // Returns null only when the input is null. A non-null list with no algoliaSource trays
        // gives an empty list, and loadAutoSuggestions receives that empty list.
        trayItems?.let {
            val algoliaTrays = ArrayList<HomePageItem>()
            for (tray in it) {
                if (tray.trayContentType == "algoliaSource") {
                    algoliaTrays.add(tray)
                }
            }
            return algoliaTrays
        }

        return null
    }

    /**
     * Refresh local storage row
     */
    private fun refreshLocalStorageRow() {
        // Reloads recent searches into the existing localStorage row, or creates the row when none
        // is found.
        var localStorageRowPresent = false
        rowsAdapter?.let {
            // The scan runs only when rows exist beyond the header. With the header alone the flag
            // stays false and a new row is added.
            if (it.size()> 1) {
                for (i in 0 until it.size()) {
                    val listRow = it.get(i) as ListRow
                    val objectAdapter = listRow.adapter
                    if (objectAdapter is BasePaginationAdapter) {
                        if (objectAdapter.tray?.trayContentType == "localStorage") {
                            val rowAdapter = listRow.adapter as BasePaginationAdapter
                            // Empties the row before reloading, so the fresh list does not pile
                            // onto stale entries.
                            rowAdapter.removeItems(0, listRow.adapter.size())
                            presenter?.loadRecentSearches(listRow)
                            localStorageRowPresent = true
                            break
                        }
                    }
                }
            }
        }

        if (!localStorageRowPresent) {
            addLocalStorageRows()
        }
    }

    /**
     * Remove local storage row
     */
    private fun removeLocalStorageRow() {
        // Removes only the first localStorage row. It runs after recent searches have been
        // cleared.
        rowsAdapter?.let {
            if (it.size()> 1) {
                for (i in 0 until it.size()) {
                    val listRow = it.get(i) as ListRow
                    val objectAdapter = listRow.adapter
                    if (objectAdapter is BasePaginationAdapter) {
                        if (objectAdapter.tray?.trayContentType == "localStorage") {
                            // The loop breaks right after the removal, so it never indexes into
                            // the shrunken adapter.
                            it.removeItems(i, 1)
                            break
                        }
                    }
                }
            }
        }
    }

    private fun requestAudioPermission() {
        // The answer arrives in onRequestPermissionsResult under permissionRequestCode.
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), permissionRequestCode)
    }



    /**
     * Writes the given content type onto the tray of each item. handleRowClick later reads it to
     * choose the analytics counters and the recent-search update.
     */
    private fun applyTrayContentType(rowsList: List<HomeRowItem>, trayContentType: String?) {
        rowsList.forEach { rowItem ->
            rowItem.mTray?.trayContentType = trayContentType
        }
    }

    /**
     * Zeroes all six tallies so that countMediaTypes starts each count from nothing.
     */
    private fun resetSearchCounters() {
        AppState.searchResultCount = 0
        AppState.episodeCount = 0
        AppState.audioCount = 0
        AppState.ebookCount = 0
        AppState.movieCount = 0
        AppState.seriesCount = 0
    }

    /**
     * Send search request to DataMonk
     */
    private fun trackSearchResults() {
        // Sends nothing while no query is set.
        this.getSearchQuery()?.let {
            DataMonkTracker.getOrCreate(mNetworkManager).trackSearch(ScreenNames.getSearch(), it)
        }
    }

    /**
     * Send search item clicks to analytics
     */
    private fun trackSearchEvent(isDynamicRow: Boolean, isLocalStorageRow: Boolean) {
        // The total passed here comes from updateSearchCounters, so every tracked event also
        // refreshes searchResultCount.
        AnalyticsFacade.trackSearchAction(
            this.getSearchQuery(),
            isVoiceSearch,
            isDynamicRow,
            isLocalStorageRow,
            AppState.episodeCount,
            AppState.ebookCount,
            AppState.audioCount,
            updateSearchCounters(),
            AppState.seriesCount,
            AppState.movieCount
        )
    }

    /**
     * Runs from onDestroy on page type 0 only.
     */
    private fun trackSearchExit() {
        if (getSearchQuery() != null) {
            //with query
            getSearchQuery()?.let { AnalyticsFacade.trackSearchExit(it, isVoiceSearch, updateSearchCounters()) }
        } else {
            // With no query, the exit is reported unless a row item was just opened; in that case
            // speechPending is only cleared.
            if (!speechPending)
                AnalyticsFacade.trackSearchExit(null, isVoiceSearch, updateSearchCounters())
            else {
                speechPending = false
            }
        }
    }

    /**
     * Count media types of the given rows
     */
    private fun countMediaTypes(rowsList: List<HomeRowItem>) {
        // Resets first, so the tallies describe only the given row list.
        resetSearchCounters()
        for (rowItem in rowsList) {
            val contentType = rowItem.mediaType
            when (contentType) {
                // The AppState fields are per-type tallies. seriesCount counts TV series,
                // episodeCount episodes, audioCount audio, ebookCount ebooks and movieCount movies.
                // Other media types are not counted.
                ConfigManager.tvSeriesType -> AppState.seriesCount++
                ConfigManager.episodeType -> AppState.episodeCount++
                ConfigManager.audioType -> AppState.audioCount++
                ConfigManager.ebookType -> AppState.ebookCount++
                ConfigManager.movieType -> AppState.movieCount++
            }
        }
    }



    /**
     * Shows no results layout
     * @param show - show
     */
    private fun showNoResults(show: Boolean) {
        DebugLog.logDebug(logTag,"showNoResultsLayout")
        // Showing the error also records a search event with neither row flag set, and appends the
        // dynamic and inline trays as fallback content.
        if (show) {
            trackSearchEvent(false, false)
            addDynamicRows()
        }
        val headerItem: SearchHeaderItem? = searchHeaderAdapter?.get(0) as SearchHeaderItem
        // Returns early when the flag already matches, so the header is rebound only on a change.
        // The event and rows above are added before this check.
        if (headerItem?.showNoResultsError == show) {
            return
        } else {
            headerItem?.showNoResultsError = show
        }

        // The rebind goes through runOnUiThread and is skipped when the fragment has no activity.
        activity?.runOnUiThread { notifyHeaderChanged(this@SearchFragment) }
    }

    /**
     * Show permission denied dialog
     */
    private fun showPermissionDeniedDialog() {
        // Shown when the microphone permission was refused and the system no longer offers a
        // rationale. OK opens this app's details page in system settings, where the permission can
        // be granted by hand.
        val builder = AlertDialog.Builder(context)

        builder.setMessage(getString(R.string.record_audio_permanently_declined_explanation))
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            startActivity(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.quanoza.atv.vootkids")))
        }

        builder.setNegativeButton(getString(R.string.cancel), DismissClickListener()).create()

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Request mic permission
     */
    private fun showPermissionRationale() {
        // Passes the same request code that requestAudioPermission uses.
        DialogUtils.requestAudioPermission(this, permissionRequestCode)
    }

    /**
     * Update rows list with pagination data
     */
    private fun addRowItems(rowsAdapter: BaseMediaListingAdapter, rowsList: List<HomeRowItem>?) {
        // Merges a fetched page into a row, first swapping out a trailing progress item. For
        // example, a row of 20 items plus a spinner that receives 10 items gets the first new item
        // in the spinner's slot and the other 9 appended, for 30 in all.
        var items: List<HomeRowItem>? = rowsList
        if (!rowsList.isNullOrEmpty()) {
            if (rowsAdapter.size() > 0) {

                val lastLoadingItem = rowsAdapter.get(rowsAdapter.size() - 1) as HomeRowItem
                // Only a progress item is replaced. Otherwise the whole list is appended.
                if (lastLoadingItem.isProgressBar) {
                    rowsAdapter.replace(rowsAdapter.size() - 1, rowsList[0])
                    items = rowsList.subList(1, rowsList.size)
                }
            }

            rowsAdapter.addAllItems(items)

            // Keeps the full localStorage or dynamic list for countMediaTypes.
            if (rowsAdapter.tray?.trayContentType == "localStorage") {
                this.localStorageItems = rowsAdapter.allItems as List<HomeRowItem>
            }
            if (rowsAdapter.tray?.trayContentType == "dynamic") {
                this.dynamicItems = rowsAdapter.allItems as List<HomeRowItem>
            }

            //update index and tray
            var i = 0
            // Renumbers every item from 0 and points it at this row's tray after each merge, so
            // positions stay contiguous across pages.
            for (rowItem in rowsAdapter.allItems as List<HomeRowItem>) {
                rowItem.mPosition = i
                rowItem.mTray = rowsAdapter.tray
                i++
            }
        }
    }

    private fun startVoiceListening() {
        // Does nothing when initSpeechRecognizer found no recognition service, because
        // speechRecognizer is then still null.
        speechRecognizer?.startListening(speechIntent)
    }

    /**
     * Opens SearchActivity for a result. It sends the current query, the trays and the voice flag
     * under the same keys that newInstance uses, and onActivityResult handles the reply.
     */
    private fun launchSearchActivity(isVoiceSearch:Boolean) {
        val i = Intent(activity, SearchActivity::class.java)
        i.putExtra("extra_search_query",searchQuery)
        i.putExtra("extra_search_tray_items", trayItems as Serializable?)
        i.putExtra("extra_is_voice_search",isVoiceSearch)
        i.putExtra("is_search_result_launched",true)
        startActivityForResult(i,searchRequestCode)
    }

    /**
     * Copies the query (an empty string when null) and both flags into the header item, then
     * rebinds it. clearFocusOnResume is true after a return from SearchActivity and false after a
     * voice result.
     */
    private fun updateSearchHeader(clearFocusOnResume:Boolean) {
        val headerItem: SearchHeaderItem? = searchHeaderAdapter?.get(0) as SearchHeaderItem
        headerItem?.let {
            it.searchQuery = searchQuery ?: ""
            it.clearFocusOnResume = clearFocusOnResume
            it.isSearchresultInitialLaunch = searchResultLaunched
            searchHeaderAdapter?.notifyItemRangeChanged(0,1)
        }
    }

    /**
     * Add search header
     */
    private fun addSearchHeader() {
        // Needs both adapters from initRowsAdapter. The header row goes in at index 0.
        val headerItem = SearchHeaderItem()
        headerItem.searchPageType = searchPageType
        headerItem.isSearchresultInitialLaunch = searchResultLaunched
        DebugLog.logDebug(logTag,"addSearchHeaderAdapter $searchQuery")
        searchQuery?.let { headerItem.searchQuery = it }
        searchHeaderAdapter?.add(headerItem)
        rowsAdapter?.add(0, ListRow(searchHeaderAdapter))
    }

    /**
     * Update counts of search types
     */
    private fun updateSearchCounters(): Int {
        // searchResultCount holds the total of the five tallies. For example, 2 series and 3
        // episodes give 5.
        AppState.searchResultCount = AppState.episodeCount + AppState.audioCount + AppState.ebookCount +
                AppState.movieCount + AppState.seriesCount
        return AppState.searchResultCount
    }

    /**
     * The voice flag is read separately in onViewCreated. is_search_result_launched falls back to
     * true when it is missing.
     */
    private fun readArguments() {
        arguments?.let {
            searchPageType = it.getInt("extra_search_page_type")
            searchQuery = it.getString("extra_search_query")
            trayItems = it.getSerializable("extra_search_tray_items") as ArrayList<HomePageItem>?
            searchResultLaunched = it.getBoolean("is_search_result_launched", true)
        }
    }

    /**
     * Check if mic permission approved
     */
    private fun checkAudioPermissionAndListen() {
        // Three outcomes: with the permission held, listening starts at once; without it, a
        // rationale is shown when the system asks for one, and otherwise the permission is
        // requested directly.
        when {
            ContextCompat.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED -> {
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    // Explain to the user why the microphone is needed
                    showPermissionRationale()
                } else {
                    requestAudioPermission()
                }
            }
            else -> startVoiceListening()
        }
    }

    /**
     * When the arguments carried trays, only the recommendation tray is looked up and no rows are
     * built here. Otherwise the presenter fetches the default trays, which arrive in
     * showHomePageItems.
     */
    private fun loadSearchTrays() {
        trayItems?.let {
            findRecommendationTray()
        }?: run {
            presenter?.loadDefaultSearchItems()
        }
    }

    /**
     * Takes the values from the first recommendation tray. When there is none, widgetType and
     * trayId keep their earlier values.
     */
    private fun findRecommendationTray() {
        trayItems?.let {
            for (tray in it) {
                if (tray.trayContentType == "recommendation") {
                    widgetType = tray.dataMonk?.widgetType
                    trayId = tray.trayId
                    break
                }
            }
        }
    }

    /**
     * Runs when the query is cleared on page type 1. It drops every row but the header, rebuilds
     * the recent-search, dynamic and inline rows, and hides the no-results error.
     */
    private fun resetSearchView() {
        removeExtraRows()
        addLocalStorageRows()
        addDynamicRows()
        showNoResults(false)
    }

    /**
     * This method never turns isLoadMoreData back on. An empty page stops paging. When totalItems
     * is known, paging continues while the row holds fewer items, e.g. 30 of 45. When it is
     * unknown, a full page means more may follow: 20 items with pageSize 20 continues, while 12
     * stops.
     */
    private fun updatePaginationState(homeRowListCount: Int, totalItems: Int?, rowsAdapter: BaseMediaListingAdapter) {
        if (rowsAdapter.isLoadMoreData) {
            if (homeRowListCount == 0) {
                rowsAdapter.isLoadMoreData = false
            } else {
                totalItems?.let {
                    rowsAdapter.isLoadMoreData = rowsAdapter.size() < it

                } ?: run {
                    rowsAdapter.isLoadMoreData = homeRowListCount >= rowsAdapter.pageSize
                }
            }
        }

        // Cleared in every case, so loadNextPage can fire again.
        rowsAdapter.isPaginationLoading = false
    }

    private fun handleActionEvent(searchEvent: SearchState) {
        // Maps the header's SearchState index to an action; indexes outside 0 to 3 are ignored.
        // Index 0 is typed input, so the voice flag is passed as false.
        when(searchEvent.index) {
            0 -> {
                //on new query entered
                onNewQueryEntered(searchEvent.searchQuery, false)
            }
            1 -> {
                //Fetch widget row
                fetchWidgetRow()
            }
            2 -> {
                //Clear recent searches
                onSearchRetry()
            }
            3 -> {
                //on Search Mic Clicked
               onVoiceSearchClick()
            }
        }
    }



    /**
     * Decides whether showSuggestions shows the no-results error. It is true once any row holds an
     * algoliaSource tray, and false when only the header exists.
     */
    private fun hasAlgoliaRow(): Boolean {
        rowsAdapter?.let {
            if (it.size()> 1) {
                for (i in 0 until it.size()) {
                    val listRow = it.get(i) as ListRow
                    val objectAdapter = listRow.adapter
                    if (objectAdapter is BasePaginationAdapter) {
                        if (objectAdapter.tray?.trayContentType  == "algoliaSource") {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Initialize search views
     */
    private fun initSearchViews() {
        // Order matters: the presenter must exist before any rows load, and addSearchHeader needs
        // the adapters that initRowsAdapter creates.
        setOnItemViewSelectedListener(this)
        initSpeechRecognizer()
        initPresenter()
        initRowsAdapter()
        addSearchHeader()
    }

    private fun initRowsAdapter() {
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        searchHeaderAdapter = BaseMediaListingAdapter("search_header")
        // Assigning the fragment's adapter makes rowsAdapter the list the screen draws.
        adapter = rowsAdapter
    }

    /**
     * Initialize presenter
     */
    private fun initPresenter() {
        presenter = SearchPresenter(this, mNetworkManager)
    }

    /**
     * Initialize speech recognizer
     */
    private fun initSpeechRecognizer() {
        // Without a recognition service, speechRecognizer and speechIntent stay null, and voice
        // search does nothing.
        if (SpeechRecognizer.isRecognitionAvailable(requireActivity())) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
            speechRecognizer?.setRecognitionListener(this)
            speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            speechIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en")
            speechIntent?.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                activity?.packageName)
            speechIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            // Asks for up to three candidates. onResults uses only the first.
            speechIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
        }
    }

    /**
     * Keeps only index 0. For example, with 5 rows it removes 4, starting at index 1.
     */
    private fun removeExtraRows() {
        rowsAdapter?.let {
            if (it.size()> 1) {
                val size = it.size()
                it.removeItems(1, size - 1)
            }
        }
    }

    /**
     * Requests the first page of a dynamic tray using the adapter's current pageSize and
     * pageIndex. Because isLoadMore is false, an empty answer removes the whole row in
     * showSearchRows.
     */
    private fun loadDynamicRowPage(trayItem: HomePageItem, rowItem: ListRow) {
        val rowAdapter = rowItem.adapter as BaseMediaListingAdapter
        presenter?.loadTraySearchResults(
            trayItem.nextPageAPI,
            trayItem.paginationType,
            rowAdapter.pageSize,
            rowAdapter.pageIndex, rowItem, false)
    }

    private fun loadInlineRowPage(trayItem: HomePageItem, rowItem: ListRow) {
        var rowsContentList : List<HomeRowItem>? = null
        // Embedded items come only from the first asset group.
        trayItem.assets?.let { homeRowsAssets ->
            val contentAssets : HomeRowsAssets? = homeRowsAssets[0]
            contentAssets?.let { rowsContentAssets ->
                rowsContentList = rowsContentAssets.items
            }
        }
        // An empty or missing embedded page is fetched the same way as a dynamic tray.
        if (rowsContentList.isNullOrEmpty()) {
            loadDynamicRowPage(trayItem, rowItem)
            return
        }
        showSearchRows(rowsContentList, rowItem, false, trayItem.totalItems)

        // Inline trays arrive with their first page embedded. When it is missing, the first page
        // is fetched as for a dynamic tray. When it is shorter than a section page, the next page
        // is requested at once. showSearchRows has already run, so
        // loadNextPage's guards see the updated pagination state.
        if (rowsContentList == null || rowsContentList!!.size < AppConstants.Paging.SECTION_PAGE_SIZE.toInt()) {
            loadNextPage(rowItem)
        }
    }

    /**
     * Appends one row for each dynamic or inline tray, each seeded with a progress item that the
     * first page replaces. index counts every tray, so header ids follow positions in trayItems; a
     * dynamic tray that is third in the list gets id 2.
     */
    private fun addDynamicRows() {
        trayItems?.let {
            var index = 0
            for (tItem in it) {
                if (tItem.trayContentType == "dynamic" || tItem.trayContentType == "inline") {
                    val headerItem = CustomRowHeaderItem(index.toLong(), tItem.title, tItem.trayIcon, tItem.iconBgColor)
                    val rowsAdapter = BaseMediaListingAdapter(tItem.trayLayout, tItem, tItem.dataMonk?.widgetType, true)
                    rowsAdapter.isLoadMoreData = true
                    val rowItem = ListRow(headerItem, rowsAdapter)
                    this.rowsAdapter?.add(rowItem)

                    rowsAdapter.add(HomeRowItem(true))

                    if (tItem.trayContentType == "dynamic") {
                        //dynamic tray
                        loadDynamicRowPage(tItem, rowItem)
                    } else { //inline tray
                        loadInlineRowPage(tItem, rowItem)
                    }
                }
                index ++
            }
        }
    }

    /**
     * Each localStorage row is inserted at index 1, just below the header, so with several such
     * trays a later one sits above an earlier one. Paging is turned off for these rows.
     */
    private fun addLocalStorageRows() {
        trayItems?.let {
            var index = 0
            for (tItem in it) {
                if (tItem.trayContentType == "localStorage") {
                    val headerItem = CustomRowHeaderItem(index.toLong(), tItem.title, tItem.trayIcon, tItem.iconBgColor)
                    val rowsAdapter = BaseMediaListingAdapter(tItem.trayLayout, tItem, tItem.dataMonk?.widgetType, true)
                    rowsAdapter.isLoadMoreData = false
                    val rowItem = ListRow(headerItem, rowsAdapter)
                    this.rowsAdapter?.add(1, rowItem)
                    rowsAdapter.add(HomeRowItem(true))

                    presenter?.loadRecentSearches(rowItem)
                }
                index ++
            }
        }

    }

    /**
     * Clears the stored recent searches through the presenter and removes their row straight away,
     * without waiting for a reply.
     */
    private fun onSearchRetry() {
        SoundPlayer.playSound(2)
        presenter?.clearRecentSearches()
        removeLocalStorageRow()
    }

    /**
     * On page type 1, each call cancels pending requests. An empty query restores the default
     * rows, and three or more characters after trimming fetch suggestions for algoliaSource trays.
     * On other page types only queries of three or more characters act, switching the view mode
     * and opening SearchActivity.
     */
    private fun onNewQueryEntered(query: String, isVoiceSearch: Boolean) {
        this.isVoiceSearch = isVoiceSearch
        DebugLog.logDebug(logTag,"onNewSearchQueryEntered")
        // Until trayItems is known, the query is dropped and searchQuery is left unchanged.
        if (trayItems == null) {
            return
        }
        searchQuery = query
        if (searchPageType == 1) {
            presenter?.disposeRequests()
            if (query.isEmpty()) {
                resetSearchView()
            } else if (query.trim().length >= 3) {
                DebugLog.logDebug(logTag,"get search results from presenter")
                presenter?.loadAutoSuggestions(searchQuery!!, filterAlgoliaTrays(trayItems))
            }
        } else if (query.trim().length >= 3) {
            mRxBus.send(ViewMode(ViewMode.modeFour, null))
            launchSearchActivity(isVoiceSearch)
        }
    }

    /**
     * Stops, cancels and releases the recognizer when the view goes away. A null recognizer turns
     * all three calls into no-ops.
     */
    private fun stopVoiceRecognizer() {
        speechRecognizer?.stopListening()
        speechRecognizer?.cancel()
        speechRecognizer?.destroy()
    }

    /**
     * Load more items
     */
    private fun loadNextPage(rowItem: ListRow) {
        // Skips rows marked complete and rows that already have a request in flight.
        val rowsAdapter = rowItem.adapter as BaseMediaListingAdapter
        if (rowsAdapter.isLoadMoreData && !rowsAdapter.isPaginationLoading) {
            rowsAdapter.isPaginationLoading = true

            val loadingItem = HomeRowItem(true)
            rowsAdapter.add(loadingItem)
            // The progress item is added first, and the fetch is posted so it runs after the
            // current main-thread message.
            Handler().post { fetchNextPage(rowsAdapter, this@SearchFragment, rowItem) }
        }
    }

    /**
     * The result arrives in showRecommendation, which opens the item directly.
     */
    private fun fetchWidgetRow() {
        SoundPlayer.playSound(5)
        //show new widget
        presenter?.loadRecommendations(widgetType)
    }


    // callbacks

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Deferred to a later main-thread message. The companion helper then checks whether the
        // selected item is the last in its row.
        Handler().post {
            onItemSelected(this@SearchFragment,
                row, item)
        }
    }

    /**
     * Recent-search and dynamic rows are built only on page type 0. Page type 1 only stores the
     * trays for later queries.
     */
    override fun showHomePageItems(suggestedResults: ArrayList<HomePageItem>?) {
        DebugLog.logDebug(logTag,"setSearchTraysResponse")
        this.trayItems = suggestedResults
        findRecommendationTray()
        if (searchPageType == 0) {
            addLocalStorageRows()
            addDynamicRows()
        }
    }

    fun getSearchQuery(): String?  {
        return searchQuery
    }

    /**
     * super sees every event first. A string key then refocuses the view, a HomeRowState opens an
     * item and a SearchState runs a header action.
     */
    override fun handleEvents(event: Any?) {
        super.handleEvents(event)
        when (event) {
            "event_header_tab_key_down_focus" -> view?.requestFocus()
            is HomeRowState -> handleRowClick(event.homeRowItem)
            is SearchState -> handleActionEvent(event)
        }
    }

    private fun handleRowClick(homeRowItem: HomeRowItem?) {
        // Set before navigating, so onDestroy's exit tracking skips the no-query exit event.
        speechPending = true
        Navigator.openItem(activity!!, homeRowItem)

        // count media types for analytics
        if(homeRowItem?.mTray?.trayContentType == "dynamic") {
            dynamicItems?.let {
                countMediaTypes(it)
            }
        }
        if (homeRowItem?.mTray?.trayContentType == "localStorage") {
            localStorageItems?.let {
                countMediaTypes(it)
            }
        }

        trackSearchEvent(homeRowItem?.mTray?.trayContentType == "dynamic", homeRowItem?.mTray?.trayContentType == "localStorage")

        //update recent search list
        if (homeRowItem != null && homeRowItem.mTray?.trayContentType == "algoliaSource") {
            presenter?.addRecentSearch(homeRowItem)
        }
    }

    /**
     * Interface callback from SearchPresenter
     */
    override fun showRecommendation(homeRowItem: HomeRowItem?) {
        // Gives the item a new tray with a fixed title and the recommendation trayId, in place of
        // any tray it carried, before opening it.
        homeRowItem?.mTray = HomePageItem()
        homeRowItem?.mTray?.title = "Surprise me"
        homeRowItem?.mTray?.trayId = trayId
        homeRowItem?.let {
            Navigator.openItem(activity!!, it)
        }
    }

    /**
     * Interface callback from SearchPresenter
     */
    override fun showSuggestions(suggestedResults: List<HomePageItem>?) {
        DebugLog.logDebug(logTag,"Received search main response : " + suggestedResults?.size)
        // Rebuilds every result row from scratch below the header. A tray whose searchResult is
        // null or empty gets no row but still advances index, so header ids match positions in the
        // response.
        removeExtraRows()
        trackSearchResults()
        if (suggestedResults!= null && suggestedResults.isNotEmpty()) {
            var index = 0
            for (tItem in suggestedResults) {
                tItem.searchResult?.let { htrayItem ->
                    htrayItem.items?.let {
                        if (it.size > 0) {
                            val headerItem = CustomRowHeaderItem(index.toLong(), tItem.title, tItem.trayIcon, tItem.iconBgColor)
                            val rowsAdapter = BaseMediaListingAdapter(tItem.trayLayout, tItem, tItem.dataMonk?.widgetType, true)
                            val rowItem = ListRow(headerItem, rowsAdapter)

                            rowsAdapter.isLoadMoreData = true

                            this.rowsAdapter?.add(rowItem)

                            showSearchRows(it, rowItem, false, htrayItem.totalItems)
                        }
                    }
                }
                index ++
            }

            // The error can show even for a non-empty response when no algoliaSource row was
            // added, e.g. when only dynamic trays came back. showNoResults(true) also appends the
            // dynamic trays.
            showNoResults(!hasAlgoliaRow())
        } else {
            showNoResults(true)
        }
    }

    override fun showProgressDialog(isShow: Boolean) {
        // The progress state goes out as an event on mRxBus; nothing is drawn here.
        EventLogger.logEventWithValue(mRxBus,"show_progress_indicator", isShow)
    }

    override fun showNoInternetDialog() {
    }

    /**
     * Three outcomes: a non-empty page is merged and its paging state updated; an empty load-more
     * page removes the trailing progress item and stops paging; an empty first page removes the
     * whole row.
     */
    override fun showSearchRows(rowsList: List<HomeRowItem>?, rowItem: ListRow?, isLoadMore: Boolean, totalItems: Int?) {
        DebugLog.logDebug(logTag,"Received search row response : " + rowsList?.size)
        // Every response, including an empty one, switches the view mode to modeFour.
        mRxBus.send(ViewMode(ViewMode.modeFour, null))
        val homeRowListCount = rowsList?.size ?: 0
        val rowsAdapter: BaseMediaListingAdapter

        rowsAdapter = rowItem?.adapter as BaseMediaListingAdapter
        if (!rowsList.isNullOrEmpty()) {
            addRowItems(rowsAdapter, rowsList)

            updatePaginationState(homeRowListCount, totalItems, rowsAdapter)

            val tray = (rowItem.adapter as BasePaginationAdapter).tray
            // The row's tray content type is copied onto the received items so handleRowClick can
            // classify them.
            applyTrayContentType(rowsList, tray?.trayContentType)

        } else if (isLoadMore) {
            if (rowsAdapter.size() > 0 && (rowsAdapter.get(rowsAdapter.size() - 1) as HomeRowItem).isProgressBar) {
                rowsAdapter.remove(rowsAdapter.get(rowsAdapter.size() - 1))
            }

            updatePaginationState(homeRowListCount, totalItems, rowsAdapter)
        } else {
            // Removes the row from the top-level list, not just its contents.
            this.rowsAdapter?.remove(rowItem)
        }
    }

    override fun onEndOfSpeech() {
        DebugLog.logDebug(logTag,"user stopped speaking")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only permissionRequestCode is handled. On denial, the settings dialog appears only when
        // the system would not show a rationale, which is the case after a permanent refusal.
        when(requestCode) {
            permissionRequestCode -> {
                when {
                    // If request is cancelled, the result array is empty.
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        startVoiceListening()
                    }
                    else -> {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            showPermissionDeniedDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        DebugLog.logDebug(logTag,"speech: on event $eventType")
    }

    /**
     * The recognizer is released together with the view, before the base class tears it down.
     */
    override fun onDestroyView() {
        stopVoiceRecognizer()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Exit tracking runs on page type 0 only, and before the presenter is destroyed.
        if (searchPageType == 0)
            trackSearchExit()
        presenter?.destroy()
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBeginningOfSpeech() {
        DebugLog.logDebug(logTag,"user has started to speak")
    }

    override fun onError(error: Int) {
        DebugLog.logDebug(logTag,"voice search error : $error")
        // Every recognizer error, whatever its code, switches the view mode back to modeFour.
        mRxBus.send(ViewMode(ViewMode.modeFour, null))
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        DebugLog.logDebug(logTag,"speech: on buffer received")
    }

    override fun onReadyForSpeech(params: Bundle?) {
        DebugLog.logDebug(logTag,"ready for speech")
        // Clearing the query here means that, after a normal listening cycle, the comparison in
        // onResults sees null.
        searchQuery = null
        mRxBus.send(ViewMode(ViewMode.modeOne, null))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from SearchActivity is handled. A returned query is shown in the
        // header, and the recent-search row is reloaded or created.
        if (requestCode == searchRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("extra_search_query")) {
                searchQuery = data.getStringExtra("extra_search_query")
                updateSearchHeader(true)
            }
            refreshLocalStorageRow()
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        DebugLog.logDebug(logTag,"speech: on partial results")
    }

    override fun onResults(results: Bundle?) {
        val matches: ArrayList<String>? = results
            ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

        // Only the first candidate is used. A missing or empty list does nothing.
        if (matches != null && matches.size > 0) {
            val searchResult = matches[0]
            if (searchResult != null && searchResult.isNotEmpty()) {
                DebugLog.logDebug(logTag,"received voice search : ${matches[0]}")
                mRxBus.send(ViewMode(ViewMode.modeTwo, matches[0]))

                // Listening stops before the query runs, but the recognizer is kept for later use.
                speechRecognizer?.stopListening()
                speechRecognizer?.cancel()

                // A phrase equal to the current query is not searched again. Any other phrase is
                // stored, shown and run as voice input.
                if (matches[0] != null && matches[0].isNotEmpty() && matches[0] != searchQuery) {
                    searchQuery = matches[0]
                    mRxBus.send(ViewMode(ViewMode.modeThree, searchQuery))
                    this.onNewQueryEntered(searchQuery!!, true)
                    updateSearchHeader(false)
                } else {
                    mRxBus.send(ViewMode(ViewMode.modeFour, null))
                }
            }
        }
    }

    override fun onRmsChanged(rmsdB: Float) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in order: arguments first, then the adapters and presenter, then tray loading.
        readArguments()
        initSearchViews()
        loadSearchTrays()

        // On page type 1, a query passed in runs immediately with its stored voice flag.
        if (searchPageType == 1)
            searchQuery?.let {
                onNewQueryEntered(it, arguments?.getBoolean("extra_is_voice_search") ?: false)
            }

        Handler().post { requestViewFocus(this@SearchFragment) }

    }

    /**
     * Negative-button handler that only dismisses the dialog.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }


}
