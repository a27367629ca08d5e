/*
 * Shows a fixed progress layout as a card that can never take focus. setData ignores its argument,
 * so every item looks the same.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem

class ProgressCardView(context: Context) : BaseCard(context) {
    var viewCache = mutableMapOf<Int, View>()

    init {
        init(context)
    }

    override fun init(context: Context) {
        LayoutInflater.from(getContext()).inflate(R.layout.card_progress, this)
        // Both focus modes are turned off so remote or touch navigation skips this card.
        isFocusable = false
        isFocusableInTouchMode = false
    }

    override fun setData(data: BaseItem?) {
    }
}
