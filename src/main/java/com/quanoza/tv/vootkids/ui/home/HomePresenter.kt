/*
 * Drives the home screen of the TV app. Each load method checks connectivity, shows the view's
 * progress dialog and makes one VootApiClient call with an anonymous ResponseCallback; the
 * callback hides the dialog and passes the result to a HomeView method. When offline, the
 * no-internet dialog is shown and no request is sent. Before display, row items get tray numbers,
 * and reward entries get sticker counts from the statistics in the same response. All callbacks
 * share the nullable view, which destroy clears, so a callback that arrives late makes null-safe
 * calls that reach no screen.
 */
package com.quanoza.tv.vootkids.ui.home

import androidx.leanback.widget.ListRow
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowsResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabResponse
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce
import com.quanoza.tv.vootkids.firebase.FirebaseEventLogger
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.tracking.PlaybackTracker
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.DataMonkHelper
import com.quanoza.tv.vootkids.util.DateTimeUtils
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

/**
 * The view is a nullable var so destroy can detach it while requests are still in flight.
 */
class HomePresenter(private var view: HomeView?, private val mNetworkManager: VootApiClient) : BasePresenter {

    /**
     * Sets the same tray number on every item's mTray; items with a null mTray are skipped and a
     * null list does nothing, so trayNumber 3 turns every tray into tray 3.
     */
    fun assignTrayNumbers(items: List<HomeRowItem>?, trayNumber: Int) {
        items?.forEach {
            it.mTray?.trayNumber = trayNumber
        }
    }

    /**
     * Builds a map from skill id to earned sticker count out of the statistics, then sets each
     * reward's achievedStickerCount by looking up its skillId. A reward with no matching statistic
     * gets null, and if two statistics share a skill id the later one wins. Any exception is
     * logged and swallowed, so rewards updated before the failure keep their new counts.
     */
    private fun attachStickerCounts(responce: ParentZoneRewardsResponce?) {
        try {
            val skillCountMap = HashMap<String?, Int?>()
            val stats = responce?.data?.statistics
            if (stats != null) {
                for (stat in stats) {
                    skillCountMap[stat?.skill?.skillId] = stat?.earnedStickerCount
                }
            }
            responce?.data?.rewards?.forEach {
                it.achievedStickerCount = skillCountMap[it.skillId]
            }
        } catch (e: Exception) {
            DebugLog.logException(e)
        }

    }

    /**
     * Numbers the non-null trays by position, and a null entry uses up no number: for [A, null,
     * B], A gets 0 and B gets 1.
     */
    private fun setTrayNumbers(trays: ArrayList<HomePageItem>?) {
        trays?.let {
            var i = 0
            for (tray in trays) {
                if (tray == null) continue
                tray.trayNumber = i
                i++
            }
        }
    }

    /**
     * Sends no network request. It calls purgeOldEntries for the stored user and child profile,
     * passing the start of the day 30 days back as the cutoff.
     */
    fun loadHomeData() {
        PlaybackTracker.getInstance().purgeOldEntries(
            SessionPrefs.getUserId(DroozerApplication.getAppContext()),
            SessionPrefs.getChildProfileId(DroozerApplication.getAppContext()),
            DateTimeUtils.getStartOfDaysAgo(30)
        )
    }

    override fun pause() {

    }

    override fun resume() {
    }

    /**
     * Every later view call is null-safe, so callbacks that finish after this just skip the UI.
     */
    override fun destroy() {
        this.view = null
    }

    /**
     * Fetches DataMonk recommendations for one row and hands the first asset group's items to
     * showTrays for listRow, together with the response's followupId and total count.
     */
    fun loadRowItems(
        pageType: String?,
        widgetType: String?,
        limit: Int,
        offset: Int,
        listRow: ListRow,
        append: Boolean,
        followupId: String?,
        loadPreviousPosition: Int?,
        trayNumber: Int
    ) {
        if (NetworkUtils.isOnline()) {

            // The first two request fields are left null; paging comes from limit, offset,
            // followupId and loadPreviousPosition.
            val request = DataMonkHelper.buildRequest(
                null, null, pageType, widgetType,
                limit, offset, followupId, loadPreviousPosition
            )

            view?.showProgressDialog(true)
            mNetworkManager.fetchDataMonkRecommendations(request, object : ResponseCallback<DataMonkRecommendationsResponse>() {
                override fun onSuccess(response: DataMonkRecommendationsResponse?) {
                    view?.showProgressDialog(false)
                    var totalItems: Int? = 0
                    var items: List<HomeRowItem>? = null
                    // Only the first asset group is read. With null or empty assets, totalItems
                    // stays 0 and items stays null.
                    response?.assets?.let {
                        if (it.isNotEmpty()) {
                            totalItems = response.assets?.get(0)?.totalItems
                            items = response.assets?.get(0)?.items
                        }
                    }

                    // The response counts as empty when there is no first asset or that asset has
                    // no items. An empty response is logged as "empty_response", but it is still
                    // passed to showTrays below.
                    val hasValidAssets = response?.assets?.isNotEmpty() == true &&
                                         response.assets?.get(0)?.items?.isNotEmpty() == true
                    if (!hasValidAssets){
                        FirebaseEventLogger.logApiError(request.pageType, request.widgetTypes[0], "empty_response", DroozerApplication.getAppContext())
                    }

                    // Tray numbering has to happen before showTrays so the view receives numbered
                    // items.
                    assignTrayNumbers(items, trayNumber)
                    getView()?.showTrays(items, listRow, append, response?.followupId, totalItems)
                }

                override fun onFailure(response: DataMonkRecommendationsResponse?) {
                    view?.showProgressDialog(false)
                    // On failure the row receives null items and a total of 0. The error is logged
                    // only when the request has a page type and at least one widget type.
                    getView()?.showTrays(null, listRow, append, null, 0)
                    if (request.widgetTypes != null && request.widgetTypes.isNotEmpty() && request.pageType != null) {
                        FirebaseEventLogger.logApiError(request.pageType, request.widgetTypes[0], "fail", DroozerApplication.getAppContext())
                    }
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    /**
     * Loads one page of a row from a URL built from the page type, widget type, offset and limit.
     * sourceText is passed through to fetchRowContent.
     */
    fun loadRowsPage(pageType: String?, widgetType: String?, offset: Int, limit: Int, listRow: ListRow, append: Boolean, sourceText : String?, trayNumber: Int?) {
        if (NetworkUtils.isOnline()) {
            val rowUrl = NetworkUtils.buildPagedUrl(pageType, widgetType, offset, limit, null, null)
            view?.showProgressDialog(true)
            mNetworkManager.fetchRowContent(sourceText, rowUrl, object : ResponseCallback<HomeRowsResponse>() {
                override fun onSuccess(response: HomeRowsResponse?) {
                    view?.showProgressDialog(false)
                    val assets = response?.assets?.items
                    applyTrayNumber(assets, trayNumber)
                    view?.showTrays(response?.assets?.items, listRow, append, null, response?.assets?.totalItems)
                    // Only when the source is "tvRecent" (case-insensitive) is the whole response
                    // also handed to AppHelper.updatePlayNextFromRows.
                    if ("tvRecent".equals(sourceText, ignoreCase = true))
                        AppHelper.updatePlayNextFromRows(response)
                }

                override fun onFailure(response: HomeRowsResponse?) {
                    view?.showProgressDialog(false)
                    // On failure no items are shown, but any totalItems in the failure response is
                    // still passed on.
                    view?.showTrays(null, listRow, append, null, response?.assets?.totalItems)
                }
            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    /**
     * Works like assignTrayNumbers but takes a nullable number; a null trayNumber leaves every
     * item unchanged.
     */
    fun applyTrayNumber(assets: List<HomeRowItem>?, trayNumber: Int?) {
        if (assets != null) {
            for (item in assets) {
                if (trayNumber != null) {
                    item.mTray?.trayNumber = trayNumber
                }
            }
        }
    }

    /**
     * Tab loading only hides the dialog on failure, so the view gets no showTabs call then.
     */
    fun loadHomeTabs() {
        if (NetworkUtils.isOnline()) {
            view?.showProgressDialog(true)
            mNetworkManager.fetchTabs(object : ResponseCallback<HomeTabResponse>() {
                override fun onSuccess(response: HomeTabResponse?) {
                    view?.showProgressDialog(false)
                    getView()?.showTabs(response)
                }

                override fun onFailure(response: HomeTabResponse?) {
                    view?.showProgressDialog(false)
                }
            })
        } else {
            view?.showNoInternetDialog()
        }

    }

    fun getView(): HomeView? {
        return view
    }

    /**
     * Loads the home page from the given URL, numbers its trays with setTrayNumbers and passes the
     * whole response to showHomePage. A failure only hides the dialog.
     */
    fun loadRowContent(rowContentUrl: String) {
        if (NetworkUtils.isOnline()) {
            view?.showProgressDialog(true)
            mNetworkManager.fetchHomePage(rowContentUrl, object : ResponseCallback<HomePageResponse>() {
                override fun onSuccess(response: HomePageResponse?) {
                    view?.showProgressDialog(false)
                    setTrayNumbers(response?.assets)
                    getView()?.showHomePage(response)
                }

                override fun onFailure(response: HomePageResponse?) {
                    view?.showProgressDialog(false)
                }

            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    fun loadRewards(listRow: ListRow) {
        if (NetworkUtils.isOnline()) {
            view?.showProgressDialog(true)
            // After the sticker counts are merged, the reward list goes to showRewards; on failure
            // showRewards receives null so the row can clear.
            mNetworkManager.fetchRewards(-1, object : ResponseCallback<ParentZoneRewardsResponce>() {
                override fun onSuccess(responce: ParentZoneRewardsResponce?) {
                    view?.showProgressDialog(false)
                    attachStickerCounts(responce)
                    getView()?.showRewards(responce?.data?.rewards, listRow)
                }

                override fun onFailure(responce: ParentZoneRewardsResponce?) {
                    view?.showProgressDialog(false)
                    getView()?.showRewards(null, listRow)
                }

            })
        } else {
            view?.showNoInternetDialog()
        }
    }

    /**
     * Fills one tray row in one of two ways. Inline trays that already hold items merge them with
     * DataMonk results; every other tray fetches its next-page URL plus recommendations together.
     * Results are marked as carousel cards and are never appended.
     */
    fun loadTrayRow(
        tray: HomePageItem?,
        tabName: String?,
        listRow: ListRow
    ) {
        if (NetworkUtils.isOnline()) {
            val assets = tray?.assets

            // One request is built for both branches: it uses the tab name as page type and the
            // tray's DataMonk widget type, with sliderCount (0 when missing) as the size and
            // offset 0.
            val dmRequest = DataMonkHelper.buildRequest(
                null, null, tabName, tray?.dataMonk?.widgetType,
                tray?.sliderCount ?: 0, 0, null, null
            )

            // Inline trays that already carry items are filled from DataMonk recommendations
            if (tray?.trayContentType == "inline" && assets != null &&
                assets.isNotEmpty() && !assets[0]?.items.isNullOrEmpty()
            ) {
                // Only this branch shows the progress dialog; the other branch's callbacks hide it
                // without showing it first.
                view?.showProgressDialog(true)

                mNetworkManager.fetchDataMonkRecommendations(
                    dmRequest,
                    object : ResponseCallback<DataMonkRecommendationsResponse>() {

                        override fun onSuccess(response: DataMonkRecommendationsResponse?) {
                            view?.showProgressDialog(false)
                            // Here tray is smart-cast to non-null by the inline check above. Its
                            // first asset's items are copied into a mutable list and merged with
                            // the response, up to sliderCount.
                            val filled = DataMonkHelper.fillRecommendations(
                                tray.assets?.get(0)?.items?.toMutableList(), response,
                                tray.sliderCount ?: 0
                            )
                            // Inline results are forced to tray 0 and marked as carousel cards.
                            filled?.forEach { item ->
                                item.isCarouselCard = true
                                item.mTray?.trayNumber = 0
                            }
                            getView()?.showTrays(filled, listRow, false, null, filled?.size)
                        }

                        override fun onFailure(response: DataMonkRecommendationsResponse?) {
                            view?.showProgressDialog(false)
                            // The same merge runs with the failure response, so existing inline
                            // items can still appear. Tray numbers are not reset on this path.
                            val filled = DataMonkHelper.fillRecommendations(
                                tray.assets?.get(0)?.items?.toMutableList(), response,
                                tray.sliderCount ?: 0
                            )
                            filled?.forEach { item ->
                                item.isCarouselCard = true
                            }
                            getView()?.showTrays(filled, listRow, false, null, filled?.size)
                        }
                    })
            } else {
                // The URL is built from the tray's nextPageAPI with an empty widget type.
                val url = NetworkUtils.buildPagedUrl(
                    tray?.nextPageAPI, "", tray?.sliderCount ?: 0, 0, null, null
                )

                // This call takes both the row URL and the DataMonk request and returns one flat
                // item list.
                mNetworkManager.fetchRowContentWithRecommendations(
                    url, tray?.sliderCount ?: 0, dmRequest,
                    object : ResponseCallback<List<HomeRowItem>>() {

                        override fun onSuccess(response: List<HomeRowItem>?) {
                            view?.showProgressDialog(false)
                            response?.forEach { item ->
                                item.isCarouselCard = true
                                item.mTray?.trayNumber = 0
                            }
                            getView()?.showTrays(response, listRow, false, null, response?.size)
                        }

                        override fun onFailure(response: List<HomeRowItem>?) {
                            view?.showProgressDialog(false)
                            // Failure still shows whatever list came back, with its size as the
                            // total.
                            getView()?.showTrays(response, listRow, false, null, response?.size)
                        }
                    }
                )
            }
        } else {
            view?.showNoInternetDialog()
        }
    }


}
