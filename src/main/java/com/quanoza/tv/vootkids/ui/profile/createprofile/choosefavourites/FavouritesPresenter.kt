/*
 * Fetches one page of favourites for the view when the device is online; when offline, it calls
 * showNoInternetDialog and sends no request. The progress indicator is hidden on both success and
 * failure. pause, resume and destroy hold no state and do nothing.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.ChooseFavouritesResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

class FavouritesPresenter(
        private val mView: FavouritesListView,
        private val mNetworkManager: VootApiClient
) : BasePresenter {

    fun loadFavourites(requestData: Map<String, String>) {
        if (NetworkUtils.isOnline()) {
            mView.showProgressDialog(true)
            mNetworkManager.fetchFavouriteList(requestData, object : ResponseCallback<ChooseFavouritesResponse>() {
                override fun onSuccess(response: ChooseFavouritesResponse?) {
                    mView.showProgressDialog(false)
                    response?.let {
                        mView.onFavouritesLoaded(response)
                    }
                }

                // A failure with a body goes to onFavouritesRefreshed rather than
                // onFavouritesLoaded, so it never reaches the list's paging code; a failure
                // without a body only hides the progress indicator.
                override fun onFailure(response: ChooseFavouritesResponse?) {
                    mView.showProgressDialog(false)
                    response?.let {
                        mView.onFavouritesRefreshed(response)
                    }
                }
            })
        } else {
            mView.showNoInternetDialog()
        }
    }

    override fun pause() {

    }

    fun getView() = mView

    override fun resume() {

    }

    override fun destroy() {

    }
}
