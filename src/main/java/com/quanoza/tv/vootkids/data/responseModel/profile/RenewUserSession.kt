/*
 * Session-renewal response that Gson fills from the "ks", "kUserId", "createdAt" and "expiresAt"
 * keys. The two times are Long values whose unit the code does not state, and each field stays
 * null when its key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile

import com.android.tvlogin.login.base.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RenewUserSession : BaseResponse() {
    @SerializedName("ks")
    @Expose
    var ks: String? = null
    @SerializedName("kUserId")
    @Expose
    var kUserId: String? = null
    @SerializedName("createdAt")
    @Expose
    var createdAt: Long? = null
    @SerializedName("expiresAt")
    @Expose
    var expiresAt: Long? = null

    /**
     * String concatenation prints a null field as the text null, so a missing ks shows as
     * ks='null'.
     */
    override fun toString(): String {
        return "VKRenewUserSession{" +
                "ks='" + ks + '\'' +
                ", kUserId='" + kUserId + '\'' +
                ", createdAt=" + createdAt +
                ", expiresAt=" + expiresAt +
                '}'
    }
}
