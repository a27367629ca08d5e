/*
 * Declares the callbacks the presenter uses to hand a create-profile result or an error message to
 * the screen.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse

interface ChooseFavouritesView : BaseView<Any> {

    fun onProfileSwitched(response: SwitchProfileResponse?)

    fun showError(message: String?)
}
