package com.quanoza.tv.vootkids.analytics.tracking.constants

/**
 * Sources that open the game screens.
 */
object SourceConstants {
    private const val MY_LEARNING = "My Learning"

    @JvmStatic
    fun fromMyLearning(): String = MY_LEARNING
}
