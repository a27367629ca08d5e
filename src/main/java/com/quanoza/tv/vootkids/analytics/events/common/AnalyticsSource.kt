package com.quanoza.tv.vootkids.analytics.events.common

import com.quanoza.tv.vootkids.util.AppState

/**
 * The source reported with an event: the menu the user is in now.
 */
object AnalyticsSource {

    @JvmStatic
    fun getCurrentSource(): String? = AppState.getSelectedTabLabel()
}
