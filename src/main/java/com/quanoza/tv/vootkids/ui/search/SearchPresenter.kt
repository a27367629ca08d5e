/*
 * Fetches search content for a SearchResultsView and hands each result back through it: network
 * loads go through VootApiClient callbacks, while recent searches are read from and written to a
 * file cache with RxJava. Each network load checks connectivity first and shows the no-internet
 * dialog instead when offline; otherwise it shows progress and hides it again in each callback it
 * overrides. The view is held nullably and cleared in destroy, so view updates after that are
 * skipped. Recent searches are kept per child profile, newest first, at most eight.
 */
package com.quanoza.tv.vootkids.ui.search

import android.annotation.SuppressLint
import androidx.leanback.widget.ListRow
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseModel
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse
import com.quanoza.tv.vootkids.data.responseModel.search.RecentSearch
import com.quanoza.tv.vootkids.firebase.FirebaseEventLogger
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.ApiRequestBuilder
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.DataMonkHelper
import com.quanoza.tv.vootkids.util.ModelFileCache
import com.quanoza.tv.vootkids.util.UserPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SearchPresenter(view: SearchResultsView?,
                      private val networkManager: VootApiClient)
    : BasePresenter {

    /**
     * Set through the constructor and cleared only by destroy; every use goes through a safe call,
     * so calls after destroy are skipped.
     */
    var view: SearchResultsView? = view
        private set

    /**
     * Holds only the handle of the latest loadAutoSuggestions request; the other loads keep no
     * handle and cannot be cancelled here.
     */
    private var disposable: Disposable? = null

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        view = null
    }

    fun disposeRequests() {
        // With no request started, disposable is null and nothing happens; an already disposed
        // request is left alone.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    @SuppressLint("CheckResult")
    fun clearRecentSearches() {
        ModelFileCache.prefetchRecentItems()
    }

    @SuppressLint("CheckResult")
    fun loadRecentSearches(listRow: ListRow) {
        // The read runs on the io scheduler and the result is delivered on the main thread, where
        // the view is updated.
        ModelFileCache.readModelSingle("recent_items")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model is RecentSearch) {
                        // A missing profile id falls back to an empty key, the same fallback
                        // saveRecentSearch writes under.
                        val childProfileId = UserPrefs.getChildProfileId(DroozerApplication.getContext()) ?: ""
                        // Recent searches are never paginated, and the total passed is the list's
                        // own size, null when this profile has no entry.
                        view?.showSearchRows(
                                model.itemsMap?.get(childProfileId),
                                listRow,
                                false,
                                model.itemsMap?.get(childProfileId)?.size
                        )
                    } else {
                        // A cached model of another type and a failed read both show an empty row
                        // with a total of 0.
                        view?.showSearchRows(
                                null,
                                listRow,
                                false,
                                0
                        )
                    }
                }, {
                    view?.showSearchRows(
                            null,
                            listRow,
                            false,
                            0
                    )
                })
    }

    /**
     * Loads one page of search rows for a tray; listRow and isPaginated are passed through
     * untouched for the view to use.
     */
    fun loadSearchResults(queryText: String, trayId: String, page: Int, listRow: ListRow?, isPaginated: Boolean) {
        if (ApiRequestBuilder.isOnline()) {
            view?.showProgressDialog(true)
            networkManager.fetchHomeRows(queryText, trayId, page, object : ResponseCallback<HomeRowsResponse>() {

                override fun onSuccess(response: HomeRowsResponse?) {
                    view?.showProgressDialog(false)
                    view?.showSearchRows(
                            response?.assets?.items,
                            listRow,
                            isPaginated,
                            response?.assets?.totalItems
                    )
                }

                // On failure the rows are null, but any total the error response carries is still
                // passed on.
                override fun onFailure(response: HomeRowsResponse?) {
                    view?.showProgressDialog(false)
                    view?.showSearchRows(
                            null,
                            listRow,
                            isPaginated,
                            response?.assets?.totalItems
                    )
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    /**
     * Same flow as loadSearchResults, but the request goes to a paged URL built from the query,
     * tray, start offset and size.
     */
    fun loadTraySearchResults(query: String?, tray: String?, start: Int, size: Int, listRow: ListRow, isPaginated: Boolean) {
        if (ApiRequestBuilder.isOnline()) {
            val url = ApiRequestBuilder.buildPagedUrl(query, tray, start, size, null, null)
            view?.showProgressDialog(true)
            networkManager.fetchRowContent("", url, object : ResponseCallback<HomeRowsResponse>() {

                override fun onSuccess(response: HomeRowsResponse?) {
                    view?.showProgressDialog(false)
                    view?.showSearchRows(
                            response?.assets?.items,
                            listRow,
                            isPaginated,
                            response?.assets?.totalItems
                    )
                }

                override fun onFailure(response: HomeRowsResponse?) {
                    view?.showProgressDialog(false)
                    view?.showSearchRows(
                            null,
                            listRow,
                            isPaginated,
                            response?.assets?.totalItems
                    )
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    /**
     * Unlike the other loads, this one keeps its request handle so disposeRequests can cancel it;
     * errors and failures both show null suggestions.
     */
    fun loadAutoSuggestions(queryText: String, suggestions: List<HomePageItem>?) {
        if (ApiRequestBuilder.isOnline()) {
            view?.showProgressDialog(true)
            disposable = networkManager.fetchHomePageItems(queryText, suggestions, object : ResponseCallback<List<HomePageItem>>() {

                override fun onError(e: Throwable) {
                    view?.showProgressDialog(false)
                    view?.showSuggestions(null)
                }

                override fun onSuccess(response: List<HomePageItem>?) {
                    view?.showProgressDialog(false)
                    view?.showSuggestions(response)
                }

                override fun onFailure(response: List<HomePageItem>?) {
                    view?.showProgressDialog(false)
                    view?.showSuggestions(null)
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    fun loadDefaultSearchItems() {
        if (ApiRequestBuilder.isOnline()) {
            view?.showProgressDialog(true)
            networkManager.fetchSearchTrays(object : ResponseCallback<HomePageResponse>() {
                // Failure and success are handled alike: whatever assets the response has,
                // possibly null, go to the view.
                override fun onFailure(response: HomePageResponse?) {
                    view?.showProgressDialog(false)
                    view?.showHomePageItems(response?.assets)
                }

                override fun onSuccess(response: HomePageResponse?) {
                    view?.showProgressDialog(false)
                    view?.showHomePageItems(response?.assets)
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    fun loadRecommendations(query: String?) {
        if (ApiRequestBuilder.isOnline()) {
            // Builds a request for the SEARCH screen from the query; only the first item of the
            // first returned asset is ever shown.
            val screen = "SEARCH"
            val params = DataMonkHelper.buildRequest(null, null, screen, query, 1, 0, null, null)
            view?.showProgressDialog(true)
            networkManager.fetchDataMonkRecommendations(params, object : ResponseCallback<DataMonkRecommendationsResponse>() {
                override fun onFailure(response: DataMonkRecommendationsResponse?) {
                    view?.showProgressDialog(false)
                    view?.showRecommendation(null)

                    // The error is logged only when the request has a widget type, using the first
                    // one as the label.
                    if (params.widgetTypes.size > 0) {
                        FirebaseEventLogger.logApiError(params.pageType, params.widgetTypes[0] as String?, "fail", DroozerApplication.getContext())
                    }
                }

                override fun onSuccess(response: DataMonkRecommendationsResponse?) {
                    view?.showProgressDialog(false)

                    // Both the asset list and its first asset's items must be non-empty; otherwise
                    // no recommendation is shown and an empty_response error is logged.
                    if (AppHelper.isNotEmptyList(response?.assets)
                            && AppHelper.isNotEmptyList(response?.assets?.get(0)?.items)) {
                        view?.showRecommendation(response?.assets?.get(0)?.items?.get(0))
                    } else {
                        view?.showRecommendation(null)

                        if (params.widgetTypes.size > 0) {
                            FirebaseEventLogger.logApiError(params.pageType, params.widgetTypes[0] as String?, "empty_response", DroozerApplication.getContext())
                        }
                    }
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    @SuppressLint("CheckResult")
    fun addRecentSearch(item: HomeRowItem) {
        // Both subscription and observation use the io scheduler, so the merge and file write in
        // saveRecentSearch stay off the main thread.
        ModelFileCache.readModelSingle("recent_items")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ model ->
                    saveRecentSearch(model, item)
                }, {
                    // If the read fails, a fresh model holding only this profile's list is saved,
                    // so other profiles' entries in the file are not kept.
                    saveRecentSearch(null, item)
                })
    }

    /**
     * Merges newSearchItem into the current profile's list: it is put first, duplicates by mId are
     * dropped keeping the earliest, newest position, and the list is cut to eight. For example, a
     * stored list [A, B, C] plus B becomes [B, A, B, C] and then [B, A, C].
     */
    private fun saveRecentSearch(model: BaseModel?, newSearchItem: HomeRowItem) {
        val childProfileId = UserPrefs.getChildProfileId(DroozerApplication.getContext()) ?: ""
        // A model of another type, or one without a map, is replaced by an empty one.
        val modelToSave = if (model is RecentSearch && model.itemsMap != null) {
            model
        } else {
            RecentSearch().apply { itemsMap = HashMap() }
        }

        val children = modelToSave.itemsMap
        //Add new item
        val childSearches = if (children?.get(childProfileId) != null) {
            // The stored list is cast to a mutable list and the new item is inserted into it in
            // place.
            modelToSave.itemsMap?.get(childProfileId)!! as MutableList<HomeRowItem>
        } else {
            ArrayList()
        }.apply {
            add(0, newSearchItem)
        }
        //Remove duplicate items
        val allKeys = HashSet<String?>()

        val uniqueList = ArrayList<HomeRowItem>().apply {
            childSearches.forEach {
                // HashSet.add returns false for an mId already seen, so only its first, newest
                // occurrence is kept; items with a null mId all share one key.
                if (allKeys.add(it.mId)) {
                    add(it)
                }
            }
        }.toMutableList()

        //Extract last 8 unique searches
        val last8Items = uniqueList.let {
            // With ten unique items, the first eight, which are the newest, are copied into a new
            // list and the last two are dropped.
            if (it.size > 8) ArrayList(it.subList(0, 8)) else it
        }

        //Save to file
        modelToSave.itemsMap?.put(childProfileId, last8Items)
        // The write runs on the caller's thread, which is the io scheduler when reached from
        // addRecentSearch.
        ModelFileCache.writeModel(modelToSave, "recent_items")
    }
}
