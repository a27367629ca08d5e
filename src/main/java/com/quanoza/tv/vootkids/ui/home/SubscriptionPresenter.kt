/*
 * Wraps a LoginPresenter chosen by HomePresenterFactory and forwards identity and subscription
 * requests to it. loadSubscription needs network connectivity and a view. If the session flag says
 * online, it records whether the call comes from app launch and fetches the subscription;
 * otherwise it asks for subscription status info. The lifecycle methods do nothing, so the view
 * and delegate live as long as this presenter.
 */
package com.quanoza.tv.vootkids.ui.home

import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseLoginView
import com.quanoza.tv.vootkids.base.BasePresenter
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.NetworkUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

class SubscriptionPresenter(baseview: BaseLoginView, mNetworkManager: VootApiClient) : BasePresenter {
    private var view: BaseLoginView? = baseview
    private var networkManager: VootApiClient? = mNetworkManager
    /**
     * Created once at construction, so the factory's partner and install checks run only once per
     * presenter.
     */
    private var presenter : LoginPresenter? = HomePresenterFactory.create(baseview, mNetworkManager)

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }

    fun loadUserIdentity() {
       presenter?.getUserIdentity()
    }


    fun loadSubscription(isLaunch: Boolean) {
        if (NetworkUtils.isOnline()) {
            view ?: return

            // This is the flag read from SessionPrefs, separate from the NetworkUtils connectivity
            // check above.
            if (SessionPrefs.isOnline(DroozerApplication.getAppContext())) {
                presenter?.isFromAppLaunch = isLaunch
                presenter?.getSubscription()
            } else {
                presenter?.getSubsciptionStausInfo()
            }

        } else {
            view?.showProgressDialog(false)
            view?.showNoInternetDialog()
        }
    }
}
