/*
 * Gson model for one avatar color, with its code and name plus flags for selection and list
 * position.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class Color {

    @Expose
    @SerializedName("colorCode")
    var colorCode: String? = null
        private set

    @Expose
    @SerializedName("colorName")
    var colorName: String? = null
        private set

    var isSelected: Boolean? = false

    var isLastItem: Boolean? = false

    companion object {
        /**
         * As a companion field it is static, shared by every Color rather than kept per instance,
         * and Gson skips static fields.
         */
        @Transient
        var lastPosition: Int? = -1
    }
}
