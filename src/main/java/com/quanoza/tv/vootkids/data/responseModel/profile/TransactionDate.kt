/*
 * Holds a transaction moment as GMT date text plus a numeric timestamp, either nullable.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class TransactionDate(
    val gmtDate: String?,
    val timeStamp: Long?
)
