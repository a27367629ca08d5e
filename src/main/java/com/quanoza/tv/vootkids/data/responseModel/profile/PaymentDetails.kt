/*
 * Bundles payment extras and method with a receipt code that is declared non-nullable.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class PaymentDetails(val extras: Extras?,
                          val method: String?,
                          val recieptCode: String)
