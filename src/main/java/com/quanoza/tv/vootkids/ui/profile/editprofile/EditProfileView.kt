/*
 * Callbacks EditProfilePresenter uses to report profile update and delete outcomes, with server
 * messages passed as text for errors.
 */
package com.quanoza.tv.vootkids.ui.profile.editprofile

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile

interface EditProfileView : BaseView<Any> {
    fun showProfileUpdated(profile: Profile?)
    fun showUpdateError(message: String)
    fun showDeleteSuccess()
    fun showDeleteError(message: String)
}
