/*
 * Leanback presenter that renders one fixed profile. It creates a ProfileViewItem per holder and
 * binds the profile and selected flag given at construction, ignoring the item the adapter passes
 * to onBindViewHolder.
 */
package com.quanoza.tv.vootkids.ui.profile.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import layout.ProfileViewItem

class ProfilePresenter(private val profileItem:Profile,private val selected:Boolean  ): Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        return ViewHolder(if (parent == null) null else ProfileViewItem(parent.context))

    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
        (holder?.view as ProfileViewItem).bindProfile(profileItem, selected)
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {

    }
}
