/*
 * Leanback presenter that wraps each row in a new ProfileBuddyViewItem and binds it to the one
 * ProfileBuddyItem given at construction. It binds that item rather than the item Leanback passes,
 * so every row shows the same buddy.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class ProfileBuddyItemPresenter(private val buddyItem: ProfileBuddyItem) : Presenter() {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val itemView: ProfileBuddyViewItem = viewHolder?.view as ProfileBuddyViewItem
        itemView.bind(buddyItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {

    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        return Presenter.ViewHolder(parent?.let { ProfileBuddyViewItem(it.context) })
    }

}
