/*
 * Turns a millisecond duration into elapsed-time text, e.g. 65000 gives "01:05"; non-positive
 * values format as zero.
 */
package com.quanoza.tv.vootkids.util

import android.text.format.DateUtils

object TimeFormatter {

    fun formatDuration(milliseconds: Long): String {
        return if (milliseconds > 0) {
            DateUtils.formatElapsedTime(milliseconds / 1000)
        } else DateUtils.formatElapsedTime(0)
    }
}
