package com.quanoza.tv.vootkids.analytics.events.tracking

import com.quanoza.tv.vootkids.util.AppState

/**
 * The screen reported as "previous screen" with an event.
 */
object ScreenTracker {

    @JvmStatic
    fun previousEventName(): String? = AppState.getSessionKey()
}
