/*
 * Fills one subscription row with a name line, a transaction line and, on some devices, a period
 * line. When AppUtils.isOnSupportedDevice returns true, the row gets a reduced layout with the
 * plan name and the transaction date. Otherwise it gets price with plan name, transaction date and
 * id, and the start-to-end period with the payment mode or gateway. Both layouts end the
 * transaction line with the span from buildRemarks.
 */
package com.quanoza.tv.vootkids.ui.settings.subscriptionInfo

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseViewHolder
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionData
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.DateTimeUtils

class SubscriptionViewHolder(private val _context: Context, itemView: View) : BaseViewHolder(_context, itemView) {

    @BindView(R.id.txt_subscription_name)
    lateinit var mSubscriptionName: DroozerTextView
    @BindView(R.id.text_txn)
    lateinit var mTransActionDetail: DroozerTextView

    @BindView(R.id.text_expiry_date)
    lateinit var mTextSubcriptionPeriod: DroozerTextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun <T> onBindData(item: T, index: Int) {
        if (AppUtils.isOnSupportedDevice()) {
            if (item is SubscriptionData) {
                bindTransactionDetail(item, index)
            }
        } else {

            // This branch casts the item directly, so it expects a SubscriptionData.
            val mSubscriptionData = item as SubscriptionData
            val remarksSpan = buildRemarks(mSubscriptionData)
            // Example: currency sign ₹, amount 99 and name Monthly give ₹99 - Monthly.
            val planName = mSubscriptionData.price?.currencySign + "" +
                    mSubscriptionData.price?.amount + " - " +
                    mSubscriptionData.itemDetails?.name
            // Reads as transaction date, then Transaction ID and the id, each separated by a bar,
            // with the remarks span appended after the last separator.
            val transactionId = DateTimeUtils.formatDayMonthYear(mSubscriptionData.transactionDate?.timeStamp) +
                    " | Transaction ID: " +
                    mSubscriptionData.transactionId + " | "
            val mDateDuration = DateTimeUtils.formatDayMonthYear(mSubscriptionData.startDate?.timeStamp) + " - " +
                    DateTimeUtils.formatDayMonthYear(mSubscriptionData.endDate?.timeStamp)
            var dateDuration = mDateDuration
            val mode = mSubscriptionData.paymentDetails?.extras?.mode
            val gateway = mSubscriptionData.paymentDetails?.extras?.PaymentGateway
            val paymentModeName = AppUtils.getPaymentModeName(mode, gateway)
            // A mapped payment mode name is used first. Only when it is empty is the raw gateway
            // value appended, and with neither the period line holds just the two dates.
            if (!TextUtils.isEmpty(paymentModeName)) {
                dateDuration += " | $paymentModeName"
            } else if (mSubscriptionData.paymentDetails?.extras?.PaymentGateway != null) {
                dateDuration += " | " + mSubscriptionData.paymentDetails!!.extras!!.PaymentGateway!!
            }
            if (planName.isNotEmpty()) {
                mSubscriptionName.text = planName
            }
            if (transactionId.length > 0) {
                mTransActionDetail.text = TextUtils.concat(transactionId, remarksSpan)
            }

            if (dateDuration.length > 0) {
                mTextSubcriptionPeriod.text = dateDuration
            }
        }
    }

    private fun bindTransactionDetail(item: SubscriptionData, index: Int) {
        val remarksSpan = buildRemarks(item)
        val mSubscriptionName = item.itemDetails?.name
        val mSubscriptionDate = DateTimeUtils.formatDayMonthYear(item.transactionDate?.timeStamp) + " | "
        // When the name is null or empty, the text view keeps whatever text it already had.
        if (!TextUtils.isEmpty(mSubscriptionName)) {
            this.mSubscriptionName.text = mSubscriptionName
        }
        if (mSubscriptionDate.isNotEmpty()) {
            this.mTransActionDetail.text = TextUtils.concat(mSubscriptionDate, remarksSpan)
        }
    }

    /**
     * Colours the remarks orange (RGB 255, 140, 0) across their full length. A non-null but empty
     * remarks string is replaced by the billing success string, while a null item or null remarks
     * yields an empty span.
     */
    fun buildRemarks(item: SubscriptionData?): SpannableString {
        if (item != null)
            item.remarks?.let {
                return if (!TextUtils.isEmpty(StringBuilder(it))) {
                    val remarks = SpannableString(it)
                    val span = ForegroundColorSpan(Color.rgb(255, 140, 0))
                    remarks.setSpan(span, 0, remarks.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    remarks
                } else {
                    SpannableString(DroozerApplication.getAppContext().resources.getString(R.string.billing_success))
                }
            }
        return SpannableString("")
    }
}
