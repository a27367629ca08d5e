/*
 * Describes one subscription record, nesting item, payment, price and start, end and transaction
 * dates as nullable objects.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

data class SubscriptionData(
    val action: String?,
    val billingRef: Int?,
    val endDate: EndDate?,
    val id: Int?,
    val transactionId: String?,
    val itemDetails: ItemDetails?,
    val paymentDetails: PaymentDetails?,
    val price: Price?,
    val remarks: String?,
    val startDate: StartDate?,
    val transactionDate: TransactionDate?
)
