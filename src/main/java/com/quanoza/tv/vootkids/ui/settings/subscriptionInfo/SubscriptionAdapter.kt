/*
 * Binds a list of subscription records to rows inflated from the subscription info layout, one
 * holder per record. Row count and bound data come only from the subscriptions list, not from the
 * cards list handed to the base adapter.
 */
package com.quanoza.tv.vootkids.ui.settings.subscriptionInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.base.BaseRecyClerViewAdapter
import com.quanoza.tv.vootkids.data.responseModel.profile.SubscriptionData

class SubscriptionAdapter(cards: ArrayList<BaseItem>?, subscriptions: ArrayList<SubscriptionData>?) : BaseRecyClerViewAdapter<SubscriptionViewHolder>(cards) {
    private val items: ArrayList<BaseItem>? = cards
    private val subscriptions: ArrayList<SubscriptionData>? = subscriptions

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        // The position indexes straight into the subscriptions list, and getItemCount keeps it in
        // range.
        holder.onBindData(subscriptions?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val context = parent.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.lyt_subscription_info, parent, false)
        return SubscriptionViewHolder(parent.context, view)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so the adapter can be built before any data exists.
        return if (subscriptions == null) 0 else subscriptions.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
