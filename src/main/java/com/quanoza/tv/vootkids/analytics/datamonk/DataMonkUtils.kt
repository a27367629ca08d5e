package com.quanoza.tv.vootkids.analytics.datamonk

/**
 * Request values shared by the DataMonk recommendation calls.
 */
object DataMonkUtils {
    private const val DEFAULT_WIDGET_TYPE = "DEFAULT"

    @JvmStatic
    fun defaultWidgetType(): String = DEFAULT_WIDGET_TYPE
}
