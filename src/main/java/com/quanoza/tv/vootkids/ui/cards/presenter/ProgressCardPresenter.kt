/*
 * Creates ProgressCardView cards for a Leanback row and binds each one to the item given to the
 * constructor, not to the row item.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.ui.cards.ProgressCardView

class ProgressCardPresenter(private val mItem: BaseItem) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = ProgressCardView(context)
        return ViewHolder(cardView)
    }

    /**
     * The item argument is ignored, so every card this presenter binds gets the same mItem.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as ProgressCardView).setData(mItem)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
