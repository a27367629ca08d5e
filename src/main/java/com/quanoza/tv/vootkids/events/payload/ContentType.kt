/*
 * Wraps an integer content type; the companion holds the known numeric constants.
 */
package com.quanoza.tv.vootkids.events.payload

class ContentType(val value: Int) {
    companion object {
        val typeOne = 1

        val typeThree = 3

        val typeFour = 4

        val typeFive = 5
    }
}
