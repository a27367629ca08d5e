package com.quanoza.tv.vootkids.ui.profile

import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile

/**
 * Interface to be used to set the selected profile.
 */
interface ProfileSelectionListener {

    /**
     * Called with the selected profile.
     * @param profile The selected profile
     * */
    fun onProfileSelected(profile: Profile?)

}
