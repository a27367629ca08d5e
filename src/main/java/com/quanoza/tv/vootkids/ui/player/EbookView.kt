/*
 * Declares the callbacks through which network results reach the player screen: loader visibility,
 * playback data and items, media entries, favourite state, recommended rows, tray positions and
 * downloaded e-book details. Nearly every parameter is nullable, so a failed or empty response
 * still reaches the view.
 */
package com.quanoza.tv.vootkids.ui.player

import com.kaltura.playkit.PKMediaEntry
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.ebook.DownloadEbookDetails
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.playback.FavMultiSetResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.FavouriteCheckResponse
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackData
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem

/**
 * View of PlayerPresenter2 (the network half: playback data, media entry, favourites, e-books).
 */
interface EbookView : BaseView<Any> {

    /**
     * PlayerBaseFragment forwards this entry to onMediaEntryLoaded.
     */
    fun showMediaEntry(mediaEntry: PKMediaEntry?)

    fun showLoader()

    fun hideLoader()

    fun onPlaybackError()

    fun showFavouriteSetResult(response: FavMultiSetResponse?)

    fun showFavouriteStatus(response: FavouriteCheckResponse?)

    fun showRecommendedRows(items: List<HomeRowItem>)

    fun showPlaybackData(data: PlayBackData?)

    fun showPlaybackItem(item: PlayBackItem?)

    fun showTrayItemPosition(position: Long, tray: HomePageItem?)

    /**
     * PlayerBaseFragment builds a reader Book from these details together with its stored playback
     * item.
     */
    fun showEbookDetails(details: DownloadEbookDetails?)
}
