/*
 * Wraps a non-null Results payload as a BaseModel for subscription-info replies.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

import com.quanoza.tv.vootkids.base.BaseModel

data class SubscriptionInfoResponse(
    val results: Results
):BaseModel()
