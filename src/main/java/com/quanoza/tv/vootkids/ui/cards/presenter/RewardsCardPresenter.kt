/*
 * Creates RewardsCardView cards for a Leanback row; binding passes the row item to the card only
 * when that item is a Lap.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.ui.cards.RewardsCardView

class RewardsCardPresenter(baseItem: Lap) : Presenter() {

    private val item: Any = baseItem

    companion object {
        private val TAG = "ChannelCardPresenter"
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = RewardsCardView(context)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Items of any other type are skipped without an error, so setData is not called for them.
        if (item is Lap) {
            (viewHolder.view as RewardsCardView).setData(item)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
