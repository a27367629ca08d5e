/*
 * Holds a computed age as separate day, month and year counts for display.
 */
package com.quanoza.tv.vootkids.age

class AgeDifference(val days: Int, val months: Int, val years: Int) {

    override fun toString(): String {
        return "$years Years, $months Months, $days Days"
    }
}
