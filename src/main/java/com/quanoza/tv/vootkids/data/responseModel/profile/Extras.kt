/*
 * Carries payment details, method, gateway and mode as strings, and each may be null.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class Extras(val PaymentDetails: String?,
                  val PaymentMethod: String?,
                  val PaymentGateway: String?,
                  val mode: String?)
