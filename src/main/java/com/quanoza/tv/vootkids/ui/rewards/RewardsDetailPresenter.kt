/*
 * Loads reward detail data for a RewardsView and reports the outcome back through that view. When
 * the device is online it shows the progress indicator, starts the request and hides the indicator
 * again in either callback. When it is offline, no request is made and the view is asked for its
 * no-internet dialog. The lifecycle hooks do nothing, so a callback that arrives later still
 * reaches the view.
 */
package com.quanoza.tv.vootkids.ui.rewards

import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.gamification.RewardsDetailResponse
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

class RewardsDetailPresenter(private val view: RewardsView, private val networkManager: VootApiClient) : BasePresenter {


    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }


    fun fetchRewardDetails() {
        if (NetworkUtils.isOnline()) {
            view.showProgressDialog(true)
            networkManager.fetchRewardsDetail(object : ResponseCallback<RewardsDetailResponse>() {
                override fun onSuccess(response: RewardsDetailResponse?) {
                    view.showProgressDialog(false)
                    // response?.data can be null; the view then gets null, just as it does on
                    // failure.
                    view.showRewardItems(response?.data)
                }

                override fun onFailure(error: RewardsDetailResponse?) {
                    view.showProgressDialog(false)
                    view.showRewardItems(null)
                }
            })
        } else {
            view.showNoInternetDialog()
        }
    }


}
