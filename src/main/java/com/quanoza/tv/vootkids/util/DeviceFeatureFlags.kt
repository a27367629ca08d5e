/*
 * Each public flag is true only when its switch in ConfigManager's partner config is exactly true
 * and the device passes isXiaomiSupported. That check needs a brand match and rules out two device
 * names. A missing config at any level counts as disabled.
 */
package com.quanoza.tv.vootkids.util

import android.os.Build

object DeviceFeatureFlags {

    private fun getBrand(): String? = Build.BRAND
    private fun getDevice(): String = Build.DEVICE
    /**
     * Build.BRAND can be null, and in that case the comparison returns false.
     */
    private fun isXiaomi(): Boolean = "Xiaomi".equals(getBrand(), ignoreCase = true)

    // Xiaomi devices except the "aquaman" and "oneday" models
    private fun isXiaomiSupported(): Boolean {
        val device = getDevice()
        return isXiaomi() && !device.equals("aquaman", ignoreCase = true) && !device.equals("oneday", ignoreCase = true)
    }

    fun isWatchHistoryEnabled(): Boolean =
        ConfigManager.getConfig2()?.assets?.partnerDetails?.xiaomi?.watchHistoryIsEnabled == true &&
                isXiaomiSupported()


    fun isPaymentFlowEnabled(): Boolean =
        ConfigManager.getConfig2()?.assets?.partnerDetails?.xiaomi?.paymentFlowIsEnabled == true &&
                isXiaomiSupported()

    fun isSubscriptionRailEnabled(): Boolean =
        ConfigManager.getConfig2()?.assets?.partnerDetails?.xiaomi?.subscriptionRailIsEnabled == true &&
                isXiaomiSupported()
}
