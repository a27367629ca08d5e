package com.quanoza.tv.vootkids.ui.settings.device

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.base.BaseRecyClerViewAdapter

/**
 * A simple implementation of Recycler View adapter for String List
 * Option Selection Items
 *
 * @param items: ArrayList<BaseItem> : Items for the Recycler View
 * @param values: ArrayList<String>?: List of String items to display in the option list
 * @param optionSelected: String, Selected Option Item
 */
class SeasonOptionAdapter (
        items: ArrayList<BaseItem>?,
        private val values: ArrayList<String>?,
        val optionSelected: String
) : BaseRecyClerViewAdapter<SeasonOptionItemViewHolder>(items) {

    override fun onBindViewHolder(holder: SeasonOptionItemViewHolder, position: Int) {
        // Binds first, then focuses, so the row has its data before it takes focus.
        holder.onBindData(values?.get(position), position)
        // Only rows that actually get bound can take focus, so a selected row is focused when it
        // is bound.
        values?.get(position)?.let { holder.focusIfSelected(it, optionSelected) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SeasonOptionItemViewHolder {
        val itemView = (viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.lyt_seasons_list_item, viewGroup, false)
        return SeasonOptionItemViewHolder(viewGroup.context, itemView)
    }

    override fun getItemCount(): Int {
        // A null values list counts as zero rows, so get(position) is never called on it.
        return values?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // IDs follow position, so they change whenever the list order changes.
        return position.toLong()
    }
}
