/*
 * When AppUtils reports the pay-TV app installed, getUserIdentity reads partner details from
 * SessionPrefs through the application context and passes them to the inherited checkDeviceType;
 * otherwise it does nothing.
 */
package com.quanoza.tv.vootkids.ui.signin

import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseLoginView
import com.quanoza.tv.vootkids.base.BaseTataSkyPresenter
import com.quanoza.tv.vootkids.network.VootApiClient
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.SessionPrefs

class TataSkyLoginPresenter(mView: BaseLoginView, mNetworkManager: VootApiClient) : BaseTataSkyPresenter(mView, mNetworkManager) {
    /**
     * Overrides the base view property with the narrower BaseLoginView type.
     */
    override var mView: BaseLoginView = mView

    override fun getUserIdentity() {
        if (AppUtils.isTataSkyPaytvInstalled()) {
            val applicationContext = DroozerApplication.getContext()
            checkDeviceType(SessionPrefs.getPartnerDetails(applicationContext))
        }
    }

}
