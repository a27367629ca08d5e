/*
 * Writes subscription entries to HistoryManager's store, and only does so while
 * DeviceFeatureFlags.isSubscriptionRailEnabled() is true. insertSubscription keys a Subscription
 * by the given URL and adds a source, an icon and a browse target, then updates or inserts it.
 * deleteAllSubscriptions clears the stored subscriptions. Any Throwable inside either try block is
 * logged by its message and not rethrown.
 */
package com.quanoza.tv.vootkids.launcher.patchwall

import android.content.Context
import app.history.HistoryManager
import app.history.Subscription
import com.quanoza.tv.vootkids.recomendation.deeplink.DeeplinkBuilder
import com.quanoza.tv.vootkids.util.ConfigManager
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DeviceFeatureFlags

object PatchWallManager {

    /**
     * deletes all Subscriptions if subscriptions rail is enabled
     */
    fun deleteAllSubscriptions(context: Context) {
        DebugLog.logDebug("PatchWall","inside deleteAllSubscriptions ==>${DeviceFeatureFlags.isSubscriptionRailEnabled()}")
        try {
            if (DeviceFeatureFlags.isSubscriptionRailEnabled()) {
                HistoryManager.deleteSubscriptions(context)
            }
        }catch (e: Throwable){
            DebugLog.logInfo("PatchWall", e.message)
        }
    }

    /**
     * inserts Subscription if subscriptions rail is enabled
     */
    fun insertSubscription(context: Context?, urlString: String?) {
        DebugLog.logDebug("PatchWall","inside insertSubscription::$urlString==>${DeviceFeatureFlags.isSubscriptionRailEnabled()}")
        try {
            if (DeviceFeatureFlags.isSubscriptionRailEnabled() && context != null && urlString != null) {

                // The target is a browse deeplink with "xiaomitv" as its source, built the same
                // way for every URL. If appendSource returns null, the let block is skipped and
                // nothing is written.
                val appendSource = DeeplinkBuilder.appendSource(DeeplinkBuilder.buildBrowseUri("xiaomitv"), "xiaomitv")
                appendSource?.let {
                    val builder = Subscription.SubscriptionBuilder(urlString, it.toString())
                    builder.setSource(100034)
                    builder.setPosterHor(ConfigManager.getConfig()?.assets?.appIconUrl)

                    // Checking first makes a repeated call for the same URL update the existing
                    // entry rather than add a second one.
                    if (HistoryManager.hasSubscription(context, urlString)) {
                        DebugLog.logDebug("PatchWall","updating Subscription::$urlString")
                        HistoryManager.updateSubscription(context,  builder.build())
                    } else {
                        DebugLog.logDebug("PatchWall","inserting Subscription::$urlString")
                        HistoryManager.insertSubscription(context, builder.build())
                    }
                }
            }
        }catch (e: Throwable){
            DebugLog.logInfo("PatchWall", e.message)
        }
    }
}
