package com.quanoza.tv.vootkids.utils

/**
 * The screen currently in front (2 = player settings).
 */
object ScreenStateUtils {

    var state: Int = 0
}
