/*
 * Leanback presenter for favourite cells: each view holder wraps a new ChooseFavouriteViewItem
 * built from the parent's context, and unbinding does nothing.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.quanoza.tv.vootkids.data.responseModel.profile.choosefavouritesresponse.FavouriteItem

class FavouriteItemPresenter(private val favouriteItem: FavouriteItem) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val chooseFavouriteViewItem = parent?.let { ChooseFavouriteViewItem(it.context) }
        return ViewHolder(chooseFavouriteViewItem)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val chooseFavouriteViewItem = viewHolder?.view as ChooseFavouriteViewItem
        // Binds the FavouriteItem given to the constructor; the adapter's item argument is not
        // read, so every cell this presenter binds shows that one item.
        chooseFavouriteViewItem.bindItem(favouriteItem)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }
}
