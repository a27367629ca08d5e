/*
 * Immutable tracking record whose generated equals and hashCode compare only these four
 * constructor values.
 */
package com.quanoza.tv.vootkids.data.responseModel.datamock

import com.quanoza.tv.vootkids.base.BaseModel

data class TrackingData(
    val itemId: String?,
    val reasons: List<TrackReason>?,
    val refTag: String?,
    val score: Double?
) : BaseModel()
