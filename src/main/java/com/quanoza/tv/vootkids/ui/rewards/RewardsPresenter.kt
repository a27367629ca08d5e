/*
 * Loads parent-zone rewards and hands the resulting laps to the RewardsView. Online, the view's
 * progress indicator is shown for the length of the request and hidden in both callbacks. On
 * failure the view gets null laps, and offline no request is made and the view shows its
 * no-internet dialog instead. The lifecycle hooks are empty and hold no state.
 */
package com.quanoza.tv.vootkids.ui.rewards

import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils

class RewardsPresenter(private val view: RewardsView, private val networkManager : VootApiClient): BasePresenter {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }


    fun fetchParentZoneRewards(){
        if(NetworkUtils.isOnline()) {
            view.showProgressDialog(true)
            networkManager.fetchRewards(-1, object : ResponseCallback<ParentZoneRewardsResponce>() {
                override fun onSuccess(response: ParentZoneRewardsResponce?) {
                    view.showProgressDialog(false)
                    // A null response, data or rewards list gives null, which the view receives
                    // the same way as a failure.
                    val laps = response?.data?.rewards
                    view.showLaps(laps)
                }

                override fun onFailure(error: ParentZoneRewardsResponce?) {
                    view.showProgressDialog(false)
                    view.showLaps(null)
                }
            })
        } else{
            view.showNoInternetDialog()
        }
    }


}
