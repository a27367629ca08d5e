/*
 * Top-level functions that pass straight to MixpanelTracker, so Kotlin code can call them without
 * naming the object. postLoginEventWithFlag picks the two-argument postLoginEvent overload.
 */
package com.quanoza.tv.vootkids.analytics.events

import com.quanoza.tv.vootkids.analytics.MixpanelTracker
import com.quanoza.tv.vootkids.analytics.mixpanel.models.SubscriptionEventData
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

fun contentTypeName(item: HomeRowItem?): String = MixpanelTracker.contentTypeName(item)

fun postLoginEventWithFlag(previousScreen: String?, gameCard: Boolean): SubscriptionEventData =
    MixpanelTracker.postLoginEvent(previousScreen, gameCard)

fun subscriptionEventFor(item: HomeRowItem?, previousScreen: String?): SubscriptionEventData =
    MixpanelTracker.subscriptionEventFor(item, previousScreen)
