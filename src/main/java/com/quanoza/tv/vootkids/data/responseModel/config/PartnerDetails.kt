/*
 * Wraps partner settings, with the Xiaomi entry as its only field.
 */
package com.quanoza.tv.vootkids.data.responseModel.config

import com.quanoza.tv.vootkids.base.BaseModel

data class PartnerDetails(
    val xiaomi: Xiaomi
) : BaseModel()
