/*
 * Feeds a list of color swatches into a recycler of ProfileBuddyColorViewHolder cards. It marks
 * the final entry so its holder can add trailing padding, and it picks each holder's highlight
 * from the shared Color.lastPosition. updateColors swaps the list and redraws every row, and a
 * null list shows no rows. The event relay passed in is handed to each new holder.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseRecyClerViewAdapter
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.Color
import com.quanoza.tv.vootkids.events.EventRelay

class ProfileBuddyColorAdapter constructor(
    private var colors: ArrayList<Color>?,
    private val rxBus: EventRelay
) : BaseRecyClerViewAdapter<ProfileBuddyColorViewHolder>(null) {

    override fun onBindViewHolder(viewHolder: ProfileBuddyColorViewHolder, position: Int) {
        // The entry at the last index is flagged before binding, because the holder reads
        // isLastItem to choose its padding; with 5 colors, only index 4 is marked.
        colors?.let {
            if (it.size - 1 == position) {
                it[position].isLastItem = true
            }
        }
        viewHolder.onBindData(colors?.get(position), position)
        // The highlight comes from the class-wide Color.lastPosition, which a holder's click sets
        // to its own adapter position.
        viewHolder.updateSelection(Color.lastPosition == position)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ProfileBuddyColorViewHolder {
        val inflater =
            viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater.inflate(R.layout.profile_buddy_color_view_item, viewGroup, false)
        return ProfileBuddyColorViewHolder(viewGroup.context, view, rxBus)
    }

    fun updateColors(colors: ArrayList<Color>?) {
        this.colors = colors
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return colors?.size ?: 0
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the color in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
