/*
 * Immutable event-and-item pair listed in TrackingData.reasons; generated equality compares both
 * values.
 */
package com.quanoza.tv.vootkids.data.responseModel.datamock

import com.quanoza.tv.vootkids.base.BaseModel

data class TrackReason(
    val eventType: String?,
    val itemId: String?
) : BaseModel()
