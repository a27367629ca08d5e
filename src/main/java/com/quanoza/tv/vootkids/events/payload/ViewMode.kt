/*
 * Pairs an integer mode code with an optional label; the companion lists the known codes.
 */
package com.quanoza.tv.vootkids.events.payload

class ViewMode(var code: Int, var label: String?) {
    companion object {

        val modeOne = 1

        val modeTwo = 2

        val modeThree = 3

        val modeFour = 4
    }
}
