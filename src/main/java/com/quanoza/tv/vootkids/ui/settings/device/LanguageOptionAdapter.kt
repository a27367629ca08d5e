/*
 * Turns a list of LanguageList entries into RecyclerView rows, each inflated from the
 * device-setting item layout and bound by an OptionItemSelectViewHolder with its entry and
 * position.
 */
package com.quanoza.tv.vootkids.ui.settings.device

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.base.BaseRecyClerViewAdapter
import com.quanoza.tv.vootkids.data.responseModel.config.LanguageList

/**
 * A simple implementation of Recycler View adapter for language
 * Option Selection Items
 * @param items: ArrayList<BaseItem> : Items for the Recycler View
 */
class LanguageOptionAdapter(
        items: ArrayList<BaseItem>?,
        private val languageList: ArrayList<LanguageList>?
) : BaseRecyClerViewAdapter<OptionItemSelectViewHolder>(items) {

    override fun onBindViewHolder(holder: OptionItemSelectViewHolder, position: Int) {
        holder.onBindData(languageList?.get(position), position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OptionItemSelectViewHolder {
        // attachToRoot is false since RecyclerView attaches the row itself.
        val itemView = (viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.lyt_device_setting_item, viewGroup, false)
        return OptionItemSelectViewHolder(viewGroup.context, itemView)
    }

    override fun getItemCount(): Int {
        // The row count follows languageList, not the items handed to the base adapter; a null
        // list gives zero rows, so onBindViewHolder is never reached.
        return languageList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
