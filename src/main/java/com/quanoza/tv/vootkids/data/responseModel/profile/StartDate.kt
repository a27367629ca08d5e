/*
 * Holds a start moment as GMT date text plus a numeric timestamp, either nullable.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class StartDate(
    val gmtDate: String?,
    val timeStamp: Long?
)
