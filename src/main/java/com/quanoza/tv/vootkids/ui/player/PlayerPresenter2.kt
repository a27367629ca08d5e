/*
 * Drives the player screen by turning playback items into Kaltura media entries and by fetching
 * favourite status, playback data, recommendations and ebook download info, passing each result to
 * the view. The favourite, recommendation, playback and ebook requests first check connectivity
 * and show the no-internet dialog instead of calling when offline. processHomeAssets stores the
 * first item of a playback tray in currentItem, which refreshSession reloads after it renews an
 * expired session. Media, recommendation and playback failures go to Firebase traces, event logs,
 * analytics or Crashlytics rather than being thrown.
 */
package com.quanoza.tv.vootkids.ui.player

import androidx.leanback.widget.ListRow
import com.kaltura.netkit.connect.response.ResultElement
import com.google.firebase.perf.FirebasePerformance
import com.kaltura.playkit.PKMediaEntry
import com.kaltura.playkit.providers.api.phoenix.APIDefines
import com.kaltura.playkit.providers.base.OnMediaLoadCompletion
import com.kaltura.playkit.providers.ott.PhoenixMediaProvider
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.firebase.FirebaseEventLogger
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.crashlytics.CrashlyticsManager
import com.quanoza.tv.vootkids.data.model.favorites.MultiSetFavouriteBody
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.FavMultiSetResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.FavouriteCheckResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackData
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils as ApiRequestBuilder
import com.quanoza.tv.vootkids.util.CachedValue
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DataMonkHelper
import com.quanoza.tv.vootkids.util.UserPrefs
import com.quanoza.tv.vootkids.n.playback.PlaybackUtils
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Callbacks from networkManager and the media provider call straight into view; resume, pause and
 * destroy are empty, so the presenter keeps no lifecycle state.
 */
class PlayerPresenter2(val view: EbookView, private val networkManager: VootApiClient) : BasePresenter {


    private val tag = "PlayerBasePresenter"
    /**
     * Set by processHomeAssets from a playback tray and read by refreshSession; it stays null
     * until something sets it.
     */
    var currentItem: PlayBackItem? = null

    /**
     * Chooses the asset id and stream format for the item, then loads a media entry through a new
     * Phoenix provider; the result reaches the view later, from the load callback.
     */
    fun loadMedia(items: PlayBackItem?) {
        val provider = PhoenixSessionProvider()
        val isLive = PlaybackUtils.isLive(items)
        // Live items are looked up by mPlayId and all others by mId; if the chosen id is null,
        // nothing is loaded and the view gets no callback.
        val mediaId = if (isLive) items?.mPlayId else items?.mId
        var format = if (PlaybackUtils.isLive(items)) {
            ConfigManager.getAndroidVideoLiveProfile()?.format
        } else {
            ConfigManager.getAndroidVideoOnlineProfile()?.format
        }

        // The audio check runs after the live check and overrides it, so a live audio item ends up
        // with the audio online format.
        if (ConfigManager.getAudioType() == items?.mediaType) {
            format = ConfigManager.getAndroidAudioOnlineProfile()?.format
        }

        mediaId?.let {
            // The session provider gives the media provider the child token, base URL and partner
            // id; the request asks for an https playback context of a media asset.
            PhoenixMediaProvider().
                    setSessionProvider(provider).
                    setAssetId(it).
                    setProtocol("https").
                    setContextType(APIDefines.PlaybackContextType.Playback).
                    setAssetType(APIDefines.KalturaAssetType.Media).
                    setFormats(format).
                    let { provider ->
                        provider.load(OnMediaLoadCompletion { result ->
                            if (result.isSuccess) {
                                view.showMediaEntry(result.response)
                            } else {
                                // "500016" means the session expired
                                if (result.error?.code == "500016") {
                                    refreshSession()
                                } else if ("NotEntitled" == result.error?.code) {

                                    // A subscription string containing "active" only hides the
                                    // loader; anything else, including a null subscription, shows
                                    // a playback error. Both paths then record a trace and an
                                    // analytics event.
                                    when (UserPrefs.getUserSubscription(DroozerApplication.getAppContext())?.contains("active") == true){

                                        true -> view.hideLoader()
                                        false -> view.onPlaybackError()


                                    }

                                    tracePlaybackError(mediaId, items, result)
                                    reportNotEntitled(items)

                                } else {
                                    // Any other error gives the view a null entry and records a
                                    // trace; the session-expired branch records no trace.
                                    view.showMediaEntry(null)
                                    tracePlaybackError(mediaId, items, result)
                                }
                            }
                        })
                    }
        }
    }

    /**
     * Renews the child session, then reloads currentItem; a failed renewal gives the view a null
     * entry.
     */
    private fun refreshSession() {
        UserPrefs.renewChildSession(networkManager, object : UserPrefs.SessionCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    loadMedia(currentItem)
                } else {
                    view.showMediaEntry(null)
                }
            }
        })
    }
    /**
     * Works out the video format the same way as loadMedia but without the audio override. It
     * sends that format with the item's id, playback URL and asset type as a "NotEntitled" event.
     */
    private fun reportNotEntitled(currentItem: PlayBackItem?) {
        val isLive = PlaybackUtils.isLive(currentItem)
        val format = if (isLive) {
            ConfigManager.getAndroidVideoLiveProfile()?.format
        } else {
            ConfigManager.getAndroidVideoOnlineProfile()?.format
        }
        AnalyticsFacade.trackDevContentInfo(
            currentItem?.mId,
            format,
            PlaybackUtils.getPlaybackUrl(currentItem),
            "NotEntitled",
            currentItem?.assetType
        )
    }

    /**
     * The URL and error-code attributes are added only when present; med_id is always set.
     */
    private fun tracePlaybackError(mediaId: String, items: PlayBackItem?, result: ResultElement<PKMediaEntry>) {
        val trace = FirebasePerformance.getInstance().newTrace("playback_error")
        trace.start()
        trace.putAttribute("med_id", mediaId)
        PlaybackUtils.getPlaybackUrl(items)?.let {
            trace.putAttribute("media_url",
                it
            )
        }
        result.error?.code?.let { trace.putAttribute("err_code", it) }
        trace.stop()
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }


    /**
     * Sends a one-item favourite update for the stored user and child profile, with favStatus as
     * "1" or "0". Both outcomes hide the dialog and pass the response, or null on failure, to
     * showFavouriteSetResult.
     */
    fun setFavourite(mediaId: String?, mediaTypeId: String?, favStatus: Boolean) {
        if (ApiRequestBuilder.isOnline()) {
            view.showProgressDialog(true)
            val mediaList: ArrayList<Int> = ArrayList()

            val multiSetFavouriteBody = MultiSetFavouriteBody().apply {
                uId = UserPrefs.getUserId(DroozerApplication.getAppContext())
                profileId = UserPrefs.getChildProfileId(DroozerApplication.getAppContext())
                // A null mediaId sends an empty id list. A non-numeric id makes parseInt throw
                // NumberFormatException after the dialog is shown and before any request.
                mediaId?.let { mediaList.add(Integer.parseInt(mediaId)) }
                mediaIds = mediaList
                isFavourite = if (favStatus) "1" else "0"
                this.mediaTypeId = mediaTypeId
            }


            networkManager.setMultiSetFavourite(multiSetFavouriteBody,
                object : ResponseCallback<FavMultiSetResponse>() {
                    override fun onSuccess(responseModel: FavMultiSetResponse?) {
                        view.showProgressDialog(false)
                        view.showFavouriteSetResult(responseModel)
                    }

                    override fun onFailure(responseModel: FavMultiSetResponse?) {
                        view.showProgressDialog(false)
                        view.showFavouriteSetResult(null)
                    }
                })
        } else {
            view.showNoInternetDialog()
        }
    }




    fun loadRecommendations(
        screenName: String?,
        trayId: Int?,
        pageType: String?,
        offset: Int,
        limit: Int,
        listRow: ListRow,
        loadRecs: Boolean,
        mediaId: String?,
        mediaTypeId: Int?,
        isDeeplink: Boolean
    ) {

        if (ApiRequestBuilder.isOnline()) {


            // The page type is derived from trayId. The pageType argument is sent as the widget
            // type, with the given offset and limit.
            val dataMonkRecommendationRequest = DataMonkHelper.buildRequest(
                contentType = mediaTypeId,
                itemId = mediaId,
                pageType = DataMonkHelper.getPlayerPageType(trayId),
                widgetType = pageType,
                offset = offset,
                limit = limit,
                followupId = null,
                total = null
            )

            view.showProgressDialog(true)

            networkManager.fetchDataMonkRecommendations(dataMonkRecommendationRequest, object : ResponseCallback<DataMonkRecommendationsResponse>() {

                override fun onSuccess(responseModel: DataMonkRecommendationsResponse?) {
                    view.showProgressDialog(false)
                    val items = responseModel?.assets?.getOrNull(0)?.items
                    // Only the first asset group's items are shown. A null response, no groups or
                    // an empty list shows nothing and is logged as an empty_response API error.
                    if (!items.isNullOrEmpty()) {
                        view.showRecommendedRows(items)
                    } else {
                        // Both log calls read the first widget type from the request, so the
                        // request must carry at least one.
                        FirebaseEventLogger.logApiError(
                            pagename = dataMonkRecommendationRequest.pageType,
                            widgettype = dataMonkRecommendationRequest.widgetTypes[0],
                            status = "empty_response",
                            context = DroozerApplication.getAppContext()
                        )
                    }

                }

                override fun onFailure(responseModel: DataMonkRecommendationsResponse?) {
                    view.showProgressDialog(false)
                    FirebaseEventLogger.logApiError(
                        pagename = dataMonkRecommendationRequest.pageType,
                        widgettype = dataMonkRecommendationRequest.widgetTypes[0],
                        status = "fail",
                        context = DroozerApplication.getAppContext()
                    )
                }
            })
        } else {
            view.showNoInternetDialog()
        }

    }


    /**
     * Requests the favourite status for the stored user and child profile; a missing user or
     * profile id is sent as an empty string.
     */
    fun checkFavourite(mediaId: String, mediaTypeId: String) {
        if (ApiRequestBuilder.isOnline()) {
            view.showProgressDialog(true)

            val queryParamsMap: MutableMap<String, String> = LinkedHashMap()

            queryParamsMap.put(
                "uId",
                UserPrefs.getUserId(DroozerApplication.getAppContext())?:""
            )
            queryParamsMap.put(
                "profileId",
                UserPrefs.getChildProfileId(DroozerApplication.getAppContext())?:""
            )
            queryParamsMap.put("mediaTypeId", mediaTypeId)
            queryParamsMap.put("mediaId", mediaId)

            // 114 selects the favourite status endpoint
            networkManager.fetchFavouriteStatus(ApiRequestBuilder.getEndpointUrl(114), queryParamsMap,
                object : ResponseCallback<FavouriteCheckResponse>() {
                    // On success the dialog is not hidden here; the response goes to
                    // showFavouriteStatus as it is.
                    override fun onSuccess(responseModel: FavouriteCheckResponse?) {
                        view.showFavouriteStatus(responseModel)
                    }

                    override fun onFailure(responseModel: FavouriteCheckResponse?) {
                        view.showProgressDialog(false)
                        view.showFavouriteStatus(null)
                    }
                })
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Fetches playback data for a media id and type. Success passes the data on without hiding the
     * dialog; failure hides the dialog and logs a non-fatal exception with the status message and
     * code.
     */
    fun fetchPlayback(mediaId: String, mediaType: String) {
        if (ApiRequestBuilder.isOnline()) {

            view.showProgressDialog(true)

            val queryParams = mapOf(
                "mediaId" to mediaId,
                "mediaTypeId" to mediaType,
                "pId" to "52"
            )

            networkManager.fetchPlayBackData(queryParams, object : ResponseCallback<PlayBackData>() {

                override fun onSuccess(responseModel: PlayBackData?) {
                    view.showPlaybackData(responseModel)
                }

                override fun onFailure(responseModel: PlayBackData?) {
                    view.showProgressDialog(false)
                    val message = responseModel?.status?.message
                    CrashlyticsManager.logNonFatalException(Throwable("Playback API failed onError::$message"), responseModel?.status?.code?.toString())
                }
            })
        } else {
            view.showNoInternetDialog()
        }
    }



    /**
     * Hands the request's outcome to EbookDownloadCallback, which hides the dialog and updates the
     * view.
     */
    fun downloadEbook(url:String?,id:String?) {
        if (ApiRequestBuilder.isOnline()) {
            view.showProgressDialog(true)
            // The URL is stored in CachedValue before the request is sent, so it is set even if
            // the request fails.
            CachedValue.value = url
            networkManager.fetchBookDownloadInfo(url,id,"52", EbookDownloadCallback(url,this@PlayerPresenter2))
        } else {
            view.showNoInternetDialog()
        }
    }
    /**
     * Stamps each tray with trayID. The first item of a playback tray's first asset group becomes
     * currentItem and is shown, and each linear tray goes to the view with a running 1-based
     * count.
     */
    fun processHomeAssets(data: PlayBackData?,trayID:Int?) {
        var linearTrayCount = 0L
        data?.assets?.forEach {
            it?.trayNumber = trayID
            // Null tray entries and other layouts match no branch and are skipped.
            when {
                it?.trayLayout == "playback" -> {
                    // A playback tray with no asset groups or an empty first group leaves
                    // currentItem unchanged. With several qualifying playback trays, the last one
                    // wins.
                    if (!it.assets.isNullOrEmpty() && !it.assets?.get(0)?.items.isNullOrEmpty()) {
                        // Updating current item
                        currentItem = it.assets?.get(0)?.items?.get(0)

                        // Updating playback item in view
                        view.showPlaybackItem(currentItem)
                    }


                }

                it?.trayLayout == "linearTray" -> {
                    // The count is pre-incremented. For example, trays [linearTray, playback,
                    // linearTray] give the two linear trays positions 1 and 2.
                    view.showTrayItemPosition(++linearTrayCount,it)
                }
            }
        }
    }
}
