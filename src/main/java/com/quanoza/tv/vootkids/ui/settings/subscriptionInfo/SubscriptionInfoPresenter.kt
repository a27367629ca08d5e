/*
 * Loads subscription info for a SubscriptionInfoView. It checks connectivity first and wraps the
 * request in the view's progress indicator.
 */
package com.quanoza.tv.vootkids.ui.settings.subscriptionInfo

import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionInfoResponse
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.network.ResponseCallback
import com.quanoza.tv.vootkids.util.ApiRequestBuilder

class SubscriptionInfoPresenter(internal val view: SubscriptionInfoView, private val networkManager: VootApiClient) :
        BasePresenter {

    fun loadSubscriptionInfo() {
        // When offline, no request is made and the progress indicator is never shown, so there is
        // nothing to hide.
        if (ApiRequestBuilder.isOnline()) {
            view.showProgressDialog(true)
            networkManager.fetchSubscriptionInfo(object : ResponseCallback<SubscriptionInfoResponse>() {
                override fun onSuccess(response: SubscriptionInfoResponse?) {
                    view.showProgressDialog(false)
                    view.showSubscriptionInfo(response)
                }

                override fun onFailure(response: SubscriptionInfoResponse?) {
                    // A failed request reaches the view as a null response, which the view renders
                    // as an empty list.
                    view.showProgressDialog(false)
                    view.showSubscriptionInfo(null)
                }
            })
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }
}
