/*
 * Response body that wraps an EntityData under the JSON key "entity" plus a message, on top of
 * what BaseResponse brings; both stay null when their key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.datamock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class DataMockResponse : BaseResponse() {
    @SerializedName("entity")
    @Expose
    var entityData: EntityData? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
