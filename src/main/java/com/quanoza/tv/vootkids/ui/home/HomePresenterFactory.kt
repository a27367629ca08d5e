/*
 * Picks a login presenter at runtime and returns it as a LoginPresenter, even though the class is
 * named for the home screen. The first check that matches wins: PartnerLoginPresenter when
 * PartnerUtils.isJioTV("androidTv") holds, else TataSkyLoginPresenter when
 * AppUtils.isAnyTataSkyInstalled is true, else the base LoginPresenter.
 */
package com.quanoza.tv.vootkids.ui.home

import com.android.tvlogin.jio.model.PartnerUtils
import com.quanoza.tv.vootkids.base.BaseLoginView
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.session.partner.PartnerLoginPresenter
import com.quanoza.tv.vootkids.ui.signin.TataSkyLoginPresenter
import com.quanoza.tv.vootkids.util.AppUtils

open class HomePresenterFactory  {
    companion object {
        fun create(mView: BaseLoginView, mNetworkManager: VootApiClient) : LoginPresenter {
            return if (PartnerUtils.isJioTV("androidTv"))
                PartnerLoginPresenter(mView, mNetworkManager)
            else if (AppUtils.isAnyTataSkyInstalled())
                TataSkyLoginPresenter(mView, mNetworkManager)
            else
                LoginPresenter(mView, mNetworkManager)
        }
    }
}
