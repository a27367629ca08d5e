/*
 * Xiaomi flags that toggle watch history, the subscription rail and the payment flow, plus a
 * history cache count and a subscription url.
 */
package com.quanoza.tv.vootkids.data.responseModel.config

import com.quanoza.tv.vootkids.base.BaseModel

data class Xiaomi(
    val watchHistoryIsEnabled: Boolean,
    val watchHistoryCacheCount: Int,
    val subscriptionRailIsEnabled: Boolean,
    val paymentFlowIsEnabled: Boolean,
    val subscriptionUrl: String
) : BaseModel()
