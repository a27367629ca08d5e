/*
 * Holds one buddy choice with its image URL, icon and list index, while the companion keeps the
 * selection and focus flags shared by all buddies.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy

import com.quanoza.tv.vootkids.base.BaseModel

class ProfileBuddyItem : BaseModel() {

    var imageUrl: String? = null

    var icon: String? = null

    /**
     * Stays -1 until the list fragment assigns the item's index in the row.
     */
    var position: Int = -1

    companion object {
        @Transient
        @get:JvmStatic
        var selectedPosition: Int = -1

        @Transient
        var focusEnabled: Boolean = true

        @Transient
        var isFocusRequested: Boolean = false
    }

}
