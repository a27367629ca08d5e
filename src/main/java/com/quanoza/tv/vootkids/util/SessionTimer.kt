/*
 * Measures time since the last startTimer call, both as minutes text rounded half-up to one
 * decimal and as that rounded value times 60.
 */
package com.quanoza.tv.vootkids.util

import java.math.BigDecimal

object SessionTimer {

    private var startMillis: Long = 0

    @JvmStatic
    fun startTimer() { startMillis = System.currentTimeMillis() }

    @JvmStatic
    val elapsedMinutesText: String
        get() = BigDecimal(((System.currentTimeMillis() - startMillis) / 1000f / 60f).toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toString()

    /**
     * Example: 90,000 ms gives "1.5", and then 90.
     */
    @JvmStatic
    val elapsedMinutes: Long?
        get() = if (elapsedMinutesText?.toDouble() != null)
            (elapsedMinutesText?.toDouble()!!.times(60)).toInt().toLong() else 0L
}
