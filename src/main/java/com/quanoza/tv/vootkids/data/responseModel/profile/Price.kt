/*
 * Describes a price as an integer amount plus a currency and its sign.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class Price(val amount: Int?,
                 val currency: String?,
                 val currencySign: String?)
