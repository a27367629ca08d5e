/*
 * Callbacks the reset presenter uses to hand the server's success response or failure details back
 * to the screen.
 */
package com.quanoza.tv.vootkids.ui.settings.resetpin

import com.android.tvlogin.login.base.BaseResponse
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.profile.UpdateParentPinResponse

interface PinResetView : BaseView<Any> {

    fun onResetSuccess(response: UpdateParentPinResponse?)

    fun onResetFailure(response: BaseResponse?)

}
