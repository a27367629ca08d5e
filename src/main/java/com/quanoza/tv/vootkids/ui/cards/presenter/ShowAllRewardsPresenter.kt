/*
 * Creates ShowAllRewardsCardView cards for a Leanback row; binding and unbinding do nothing, so
 * each card shows only what the view sets up itself.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.ui.cards.ShowAllRewardsCardView

class ShowAllRewardsPresenter(baseItem: Lap) : Presenter() {

    private val item: Any = baseItem

    companion object {
        private val TAG = "ChannelCardPresenter"
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = ShowAllRewardsCardView(context)
        return ViewHolder(cardView)
    }

    /**
     * No data is passed on, neither the row item nor the Lap given to the constructor.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
