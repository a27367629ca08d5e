/*
 * Immutable holder for four nullable partner strings, with data-class equality, hashing and copy.
 */
package com.quanoza.tv.vootkids.data

data class PartnerDetails(
    val token: String?,
    val deviceType: String?,
    val source: String?,
    val dsn: String?
)
