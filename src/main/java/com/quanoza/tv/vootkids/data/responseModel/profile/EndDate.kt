/*
 * Holds an end date both as GMT text and as a timestamp.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class EndDate(val gmtDate: String?,
                   val timeStamp: Long?)
