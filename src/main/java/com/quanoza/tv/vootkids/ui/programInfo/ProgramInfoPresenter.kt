/*
 * Loads content for the program info screen through VootApiClient and passes results to
 * ProgramInfoView. Every fetch first checks connectivity, showing only the no-internet dialog when
 * offline; otherwise it shows the progress dialog and hides it in both success and failure
 * callbacks. Program details are stamped with a tray number and parent tracking data before
 * display. Recommendation and paged row results are reduced to an item list and total count for
 * showItems, with tray numbers written onto each item's tray. Recommendations that come back empty
 * or fail are also logged as API errors for analytics.
 */
package com.quanoza.tv.vootkids.ui.programInfo

import androidx.leanback.widget.ListRow
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse
import com.quanoza.tv.vootkids.firebase.FirebaseEventLogger
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.util.ApiRequestBuilder
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.DataMonkHelper
import com.quanoza.tv.vootkids.util.DebugLog

class ProgramInfoPresenter(private val mView: ProgramInfoView, private val mNetworkManager: VootApiClient) : BasePresenter {
    private var isLoading = false

    fun fetchProgramDetails(programDetailsRequest: Map<String, String>, trayNumber: Int, parentRowItem: HomeRowItem?, productId: Int?) {
        isLoading = false
        if (ApiRequestBuilder.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.fetchProgramDetails(programDetailsRequest, productId, object : ResponseCallback<HomePageResponse>() {
                override fun onSuccess(response: HomePageResponse?) {
                    mView.showProgressDialog(false)
                    // Both mutations run before showProgramInfo, so the view receives items
                    // already carrying their tray number and inherited tracking data.
                    setTrayNumberForItems(response?.assets, trayNumber)
                    propagateTrackingData(response, parentRowItem)
                    mView.showProgramInfo(response)
                }

                override fun onFailure(response: HomePageResponse?) {
                    mView.showProgressDialog(false)
                    mView.showErrorDialog(response?.status?.message)
                }
            })
        } else
            mView.showNoInternetDialog()
    }

    /**
     * Populates missing `trackingData` on nested asset items with the value
     * from [parentItem].
     */
    private fun propagateTrackingData(response: HomePageResponse?, parentItem: HomeRowItem?) {
        // Items that already have tracking data keep it; when the parent or its tracking data is
        // null the loops run but change nothing.
        val trackingData = parentItem?.trackingData
        response?.assets?.forEach { asset ->
            asset.assets?.forEach { innerAsset ->
                innerAsset.items?.forEach { item ->
                    if (item.trackingData == null && trackingData != null) {
                        item.trackingData = trackingData
                    }
                }
            }
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {

    }

    /**
     * Sets the tray number on each top-level page item only; nested items are not touched, and a
     * null list or null entry is skipped.
     */
    private fun setTrayNumberForItems(assets: ArrayList<HomePageItem>?, trayNumber: Int) {
        assets?.apply {
            for (asset in assets) {
                asset?.let {
                    it.trayNumber = trayNumber
                }
            }

        }
    }

    fun fetchChannelDetails(channelDeatalisRequest: Map<String, String>) {
        isLoading = true
        if (ApiRequestBuilder.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.fetchChannelDetails(channelDeatalisRequest, object : ResponseCallback<HomePageResponse>() {
                override fun onSuccess(response: HomePageResponse?) {
                    mView.showProgressDialog(false)
                    // Unlike fetchProgramDetails, the response goes to the view without tray
                    // numbers or tracking data being applied.
                    mView.showProgramInfo(response)
                }

                override fun onFailure(response: HomePageResponse?) {
                    mView.showProgressDialog(false)
                    mView.showErrorDialog(response?.status?.message)
                }
            })
        } else
            mView.showNoInternetDialog()
    }

    fun fetchRecommendations(contentType: Int?, videoId: String?, pageName: String?, page: Int, pageSize: Int, listRow: ListRow, loadMore: Boolean, sortOrder: String?, tags: Int?, trayNumber: Int?) {
        if (ApiRequestBuilder.isOnline()) {
            val dataMonkRequest = DataMonkHelper.buildRequest(
                    contentType, videoId, DataMonkHelper.getDetailsPageType(contentType), pageName, page.toInt(), pageSize.toInt(), sortOrder, tags)
            mView.showProgressDialog(true)
            mNetworkManager.fetchDataMonkRecommendations(dataMonkRequest, object : ResponseCallback<DataMonkRecommendationsResponse?>() {
                override fun onSuccess(dataMonkRecommendationsResponse: DataMonkRecommendationsResponse?) {
                    mView.showProgressDialog(false)
                    var items: List<HomeRowItem>? = null
                    var totalItems: Int? = 0
                    // Only the first asset is read. For example, with two assets where the first
                    // has 10 items and totalItems 40, the view shows those 10 items with a total
                    // of 40 and the second asset is ignored. With no assets the view gets null
                    // items and 0.
                    if (AppHelper.isNotEmptyList(dataMonkRecommendationsResponse?.assets)) {
                        items = dataMonkRecommendationsResponse?.assets?.get(0)?.items
                        totalItems = dataMonkRecommendationsResponse?.assets?.get(0)?.totalItems
                    }
                    setTrayNumberOnItems(items, trayNumber)
                    mView.showItems(items, listRow, loadMore, dataMonkRecommendationsResponse?.followupId, totalItems)
                    // Runs after the view update, so the empty-response event is logged in
                    // addition to showing whatever was returned.
                    trackEmptyResponse(dataMonkRecommendationsResponse, pageName, contentType)
                }

                override fun onFailure(dataMonkRecommendationsResponse: DataMonkRecommendationsResponse?) {
                    mView.showProgressDialog(false)
                    // Failure still calls showItems for the same listRow and loadMore flag, with
                    // no items and a total of 0. The "fail" event is logged only when the response
                    // is null and pageName is non-null.
                    mView.showItems(null, listRow, loadMore, null, 0)
                    if (dataMonkRecommendationsResponse == null)
                    pageName?.let { FirebaseEventLogger.logApiError(DataMonkHelper.getDetailsPageType(contentType), it, "fail",
                            DroozerApplication.getContext()) }
                }
            })
        } else
            mView.showNoInternetDialog()

    }

    fun fetchHomeRows(rowId: String?, rowType: String?, page: Int, pageSize: Int, listRow: ListRow, loadMore: Boolean, orderBy: String?, filterBy: String?, filterValue: String?, trayNumber: Int, seasonOrder: String?, seasonIndex: Int) {
        if (ApiRequestBuilder.isOnline()) {
            mView.showProgressDialog(true)
            // The season order and index are appended to the paged URL, and the full URL goes to
            // fetchRowContent with an empty first argument.
            var url = ApiRequestBuilder.buildPagedUrl(rowId, rowType, page, pageSize, orderBy, filterValue)
            url = ApiRequestBuilder.appendSeasonOrder(url, seasonOrder, seasonIndex)
            mNetworkManager.fetchRowContent("", url, object : ResponseCallback<HomeRowsResponse>() {
                override fun onSuccess(response: HomeRowsResponse?) {
                    mView.showProgressDialog(false)
                    val assets = response?.assets
                    val items: List<HomeRowItem>? = assets?.items
                    setTrayNumberOnItems(items, trayNumber)
                    val totalItems = assets?.totalItems
                    mView.showItems(items, listRow, loadMore, null, totalItems)
                }

                override fun onFailure(response: HomeRowsResponse?) {
                    mView.showProgressDialog(false)
                    // On failure the total still comes from the error response's assets when
                    // present, otherwise null, and no items are passed.
                    mView.showItems(null, listRow, loadMore, null, response?.assets?.totalItems)
                }
            })
        } else
            mView.showNoInternetDialog()

    }

    /**
     * Writes onto each item's mTray rather than the item itself. A null trayNumber leaves every
     * item unchanged, and items without an mTray are skipped.
     */
    private fun setTrayNumberOnItems(items: List<HomeRowItem>?, trayNumber: Int?) {
        if (trayNumber != null) {
            items?.forEach { item ->
                item?.let {
                    item.mTray?.trayNumber = trayNumber.toInt()
                }
            }
        }

    }

    /**
     * Logs the DataMonk "empty_response" event when the asset list or the
     * first asset's item list is empty.
     */
    private fun trackEmptyResponse(response: DataMonkRecommendationsResponse?, pageName: String?, contentType: Int?) {
        // Any exception raised while checking or logging is caught and written to the debug log,
        // so it does not escape the success callback that calls this.
        try {
            // A null response, null or empty assets, or a null or empty first-item list count as
            // empty. An empty asset list passes the first check, so get(0) is never reached on it.
            if ((response?.assets.isNullOrEmpty()
                    || response?.assets?.get(0)?.items.isNullOrEmpty())
                    && pageName != null) {
                FirebaseEventLogger.logApiError(DataMonkHelper.getDetailsPageType(contentType),
                        pageName, "empty_response", DroozerApplication.getContext())
            }
        } catch (e: Exception) {
            DebugLog.logMessage(e.localizedMessage)
        }
    }
}
