/*
 * Contract the presenter calls to report an email update result; a null argument means no response
 * body is available.
 */
package com.quanoza.tv.vootkids.ui.settings.updateemail

import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateEmailResponse

/**
 * Update Email view
 */
interface UpdateEmailView : BaseView<Any> {

    fun onEmailUpdateSuccess(response: UpdateEmailResponse?)

    fun onEmailUpdateFailure(errorResponse: BaseResponse?)
}
