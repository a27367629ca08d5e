/*
 * Identifies an item by id, name and type, each a nullable string.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class ItemDetails(val id: String?,
                       val name: String?,
                       val type: String?)
