/*
 * Fetches recommendation and related-media rows for the player screen and hands them to a
 * HomeView. Each public loader checks connectivity first and shows the no-internet dialog when
 * offline; otherwise it builds a request, calls VootApiClient and answers through a
 * ResponseCallback that hides progress and pushes rows to the view. The rows field holds the
 * latest fetched list, and removeRowById must run after rows is assigned so the playing video is
 * filtered out. isRowRemoved reports only the outcome of the last removal, which
 * loadRecommendations and loadNextPage trigger but loadRowItems does not.
 */
package com.quanoza.tv.vootkids.ui.player

import androidx.leanback.widget.ListRow

import app.home.HomeView

import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse
import com.quanoza.tv.vootkids.firebase.FirebaseEventLogger
import com.quanoza.tv.vootkids.util.DataMonkHelper
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.HomeRowHelper
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient

class RecommendationsPresenter (val view : HomeView,
                                private val network : VootApiClient):BasePresenter{

    /**
     * Replaced on every successful load, and becomes null when a response carries no items.
     */
    private var rows: List<HomeRowItem>? = null
    /**
     * Set by removeRowById on each call, so it reflects only the most recent removal attempt.
     */
    private var rowRemoved = false

    override fun resume() {}
    override fun pause() {}
    override fun destroy() {}

    /** Remove a row from the list by its assigned identifier **/
    private fun removeRowById(id: String?) {
        // With ids [a, b, c] and id b, this is true and rows becomes [a, c]; if rows is null, find
        // yields null and the flag is false.
        rowRemoved = rows?.find { it.mId == id } != null
        if(rowRemoved)
            // filter drops every item with the matching id, so duplicates are all removed.
            rows  = rows?.filter { it.mId != id }
    }

    /** Logs an analytics event when the recommendations came back without items. **/
    private fun trackEmptyResponse(response: DataMonkRecommendationsResponse?, carouselName : String?, pageName : String?){
        try {
            // True when assets is null or empty, or when the first asset has no items; later
            // assets are not checked.
            val noResponse = response?.assets.isNullOrEmpty() || response?.assets?.get(0)?.items.isNullOrEmpty()

            if (noResponse && carouselName != null && pageName != null) {
                FirebaseEventLogger.logApiError(pageName, carouselName, "empty_response", DroozerApplication.getContext())
            }
        }catch (e : Exception){
            DebugLog.logMessage(e.localizedMessage)
        }
    }

    /** Trim current video ID from DM recommendations. **/
    fun loadRecommendations(contentDetailId: String?,
                            id: Int?,
                            pageName : String?,
                            from: Int,
                            limit: Int,
                            listRow: ListRow,
                            isOnBg: Boolean,
                            contentType : String?,
                            widgetId : Int?,
                            isMovieTray: Boolean) {
        if (NetworkUtils.isOnline()) {
            // Movie trays always use the fixed PLAYER_MOVIE page type; other trays derive the page
            // type from id.
            val request: DataMonkRequest = if (isMovieTray) DataMonkHelper.buildRequest(id, contentDetailId, "PLAYER_MOVIE",
                    pageName, from, limit,
                    contentType, widgetId) else
                        DataMonkHelper.buildRequest(id, contentDetailId, DataMonkHelper.getPlayerPageType(id), pageName, from, limit,
                    contentType, widgetId)
            view.showProgressDialog(true)
            network.fetchDataMonkRecommendations(request, object : ResponseCallback<DataMonkRecommendationsResponse>() {
                override fun onFailure(response: DataMonkRecommendationsResponse?) {
                    view.showProgressDialog(false)
                    // On failure the view receives null rows and a count of 0 for the same
                    // listRow.
                    view.showHomeRows(null, listRow, isOnBg, null, 0)
                    if (pageName != null)
                        FirebaseEventLogger.logApiError(request.pageType, pageName, "fail", DroozerApplication.getContext())
                }
                override fun onSuccess(response: DataMonkRecommendationsResponse?) {
                    view.showProgressDialog(false)
                    var itemCount: Int? = 0
                    var items: List<HomeRowItem>? = null
                    // Only the first asset is read; without assets, items stays null and itemCount
                    // stays 0.
                    if (response?.assets != null && response.assets!!.isNotEmpty()) {
                        items = response.assets?.get(0)?.items
                        itemCount = response.assets?.get(0)?.totalItems
                    }
                    rows = items
                    // This must follow the assignment above, because removeRowById filters the
                    // current rows.
                    removeRowById(contentDetailId) // Removing BG video from the recommendation list
                    // itemCount is the server's totalItems and is not reduced when a row was
                    // removed.
                    view.showHomeRows(rows, listRow, isOnBg, response?.followupId, itemCount)
                    // Arguments are passed positionally, so pageName fills the carouselName
                    // parameter and the request's page type fills pageName.
                    trackEmptyResponse(response, pageName, request.pageType)
                }
            })
        } else view.showNoInternetDialog()
    }

    fun isRowRemoved() = rowRemoved

    fun loadNextPage(pageItem: HomePageItem?, listRow: ListRow, appendRow: Boolean, start: Int, count: Int) {
        if (NetworkUtils.isOnline()) {
            view.showProgressDialog(true)
            var apiUrl: String
            apiUrl = NetworkUtils.buildPagedUrl(pageItem?.nextPageAPI,
                    pageItem?.paginationType, count, start, null, pageItem?.refId.toString()) // URL that does not have media-id etc
            // Favourite trays are paged by media type, so their URL gets mediaTypeId; every other
            // tray gets mediaId.
            if(HomeRowHelper.isFavouriteTray(pageItem?.trayName))
                apiUrl = "$apiUrl&mediaTypeId=${pageItem?.mediaTypeID}"
            else apiUrl = "$apiUrl&mediaId=${pageItem?.mediaID}"

            network.fetchRelatedMedia(apiUrl, object : ResponseCallback<HomeRowsResponse>() {
                override fun onFailure(response: HomeRowsResponse?) {
                    view.showProgressDialog(false)
                    // Even on failure, a total from the response, if one is present, is forwarded
                    // to the view.
                    view.showHomeRows(null, listRow, appendRow,null, response?.assets?.totalItems)
                }

                override fun onSuccess(response: HomeRowsResponse?) {
                    view.showProgressDialog(false)
                    rows = response?.assets?.items
                    // The item whose id equals the page item's mediaID is removed before the rows
                    // are shown.
                    removeRowById(pageItem?.mediaID) // Remove BG video from the list before loading
                    view.showHomeRows(rows, listRow, appendRow,null, response?.assets?.totalItems)
                }
            })
        } else view.showNoInternetDialog()
    }

    /**
     * Unlike the other loaders, rows are shown through showRowItems with no removal, so rowRemoved
     * is left unchanged.
     */
    fun loadRowItems(assetId: String?, assetType: Int?, pageName : String?, skip: Int, limit: Int, listRow: ListRow, append: Boolean, contentType: String?, minAge: Int?) {
        if (NetworkUtils.isOnline()) {
            val request: DataMonkRequest = DataMonkHelper.buildRequest(null, assetId,
                    DataMonkHelper.getPlayerPageType(assetType), pageName, skip, limit,
                    contentType, minAge)
            network.fetchDataMonkRecommendations(request, object : ResponseCallback<DataMonkRecommendationsResponse>() {
                override fun onFailure(response: DataMonkRecommendationsResponse?) {
                    view.showProgressDialog(false)
                    // The first widget type of the built request serves as the event label for the
                    // failure.
                    FirebaseEventLogger.logApiError(request.pageType, request.widgetTypes[0], "fail", DroozerApplication.getContext())
                }

                override fun onSuccess(response: DataMonkRecommendationsResponse?) {
                    view.showProgressDialog(false)
                    if (response?.assets != null && response.assets!!.isNotEmpty()) {
                        val items = response.assets!![0].items
                        if (!items.isNullOrEmpty()) {
                            rows = response.assets?.get(0)?.items
                            view.showRowItems(rows)
                            // The early return means the empty-response event below is logged only
                            // when no items could be shown.
                            return
                        }
                    }
                    // Reached when assets is missing or empty, or when the first asset has no
                    // items; the view is not updated in that case.
                    FirebaseEventLogger.logApiError(request.pageType, request.widgetTypes[0],
                            "empty_response", DroozerApplication.getContext())
                }
            })
        } else view.showNoInternetDialog()
    }
}
