/*
 * Shows a fixed layout as a card whose view is not focusable, and ignores any item given to
 * setData.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import butterknife.ButterKnife

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.util.DeviceUtils

class NotingTextCardView : BaseCard {

    constructor(context: Context) : super(context) {
        init(context)
    }

    override fun setData(baseItem: BaseItem) {
    }

    override fun init(context: Context) {
        val v = LayoutInflater.from(getContext()).inflate(R.layout.card_nothing_text, this)
        ButterKnife.bind(this, v)
        v.isFocusable = false
        // The container takes the full screen height, so one card fills the view vertically.
        findViewById<View>(R.id.container)!!.layoutParams.height = DeviceUtils.getScreenHeight(context)
    }

}
