/*
 * Contract through which the subscription presenter hands a possibly null response to its screen.
 */
package com.quanoza.tv.vootkids.ui.settings.subscriptionInfo

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionInfoResponse

interface SubscriptionInfoView : BaseView<Any> {

    fun showSubscriptionInfo(response: SubscriptionInfoResponse?)

}
