package com.quanoza.tv.vootkids.tracking.mixpanel.sources

/**
 * Sources sent to Mixpanel by the player.
 */
object MixpanelSources {
    private const val PLAYER = "Player"

    @JvmStatic
    fun getPlayerSource(): String = PLAYER
}
