package com.quanoza.tv.vootkids.data.responseModel.datamock

import com.google.gson.v.a as Expose
import com.google.gson.v.c_2 as SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class EntityData : BaseModel() {
    /**
     * Nullable Boolean, so a missing newSession key leaves null rather than false.
     */
    @SerializedName("newSession")
    @Expose
    var newSession: Boolean? = null

    @SerializedName("sessionId")
    @Expose
    var sessionId: String? = null
}
