package com.quanoza.tv.vootkids.analytics

/**
 * Event names for a game play session.
 */
object PlayProgressEvents {
    private const val START = "Game Started"

    @JvmStatic
    fun start(): String = START
}
