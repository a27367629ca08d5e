/*
 * Session payload parsed from the "entity" object of DataMockResponse; newSession is a boxed
 * Boolean, so a missing key leaves it null rather than false.
 */
package com.quanoza.tv.vootkids.data.responseModel.datamock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class EntityData : BaseModel() {
    @SerializedName("newSession")
    @Expose
    var newSession: Boolean? = null

    @SerializedName("sessionId")
    @Expose
    var sessionId: String? = null
}
