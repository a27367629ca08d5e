/*
 * Logs an api_error event to Firebase Analytics with the page, the widget type and the status.
 */
package com.quanoza.tv.vootkids.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports a failed or empty recommendation call as a Firebase Analytics event.
 */
object FirebaseEventLogger {
    private const val API_ERROR_EVENT = "api_error"

    @JvmStatic
    fun logApiError(pagename: String?, widgettype: String?, status: String?, context: Context?) {
        // With no context there is no FirebaseAnalytics instance, so the event is dropped without
        // notice.
        if (context == null) {
            return
        }
        val bundle = Bundle()
        // Each null value is sent as "NA".
        bundle.putString("page_name", pagename ?: "NA")
        bundle.putString("widget_type", widgettype ?: "NA")
        bundle.putString("status", status ?: "NA")
        FirebaseAnalytics.getInstance(context).logEvent(API_ERROR_EVENT, bundle)
    }
}
