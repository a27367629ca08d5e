package com.quanoza.tv.vootkids.ui.profile.presenter

import android.view.ViewGroup
import androidx.leanback.widget.v0
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import layout.ProfileViewItem

class ProfilePresenter(private val profileItem:Profile,private val selected:Boolean  ): v0() {
    override fun e(parent: ViewGroup?): a {
        // Without a parent there is no context to build a ProfileViewItem, so the holder gets no
        // view.
        return a(if (parent == null) null else ProfileViewItem(parent.context))

    }

    /**
     * The item argument is not read. Every holder shows the profile and selection given to the
     * constructor.
     */
    override fun c(holder: a?, item: Any?) {
        (holder?.a_4 as ProfileViewItem).bindProfile(profileItem, selected)
    }

    override fun f(holder: a?) {

    }
}
