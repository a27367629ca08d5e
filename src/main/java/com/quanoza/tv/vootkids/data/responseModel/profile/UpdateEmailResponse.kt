/*
 * Adds no fields; the email-update reply uses only what BaseResponse defines.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

import com.android.tvlogin.login.base.BaseResponse

class UpdateEmailResponse : BaseResponse() {
}
