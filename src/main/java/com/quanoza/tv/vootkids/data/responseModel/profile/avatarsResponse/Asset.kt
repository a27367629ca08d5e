/*
 * Gson model for one avatar asset: a url, icon strings and Color entries, readable by any caller
 * but settable only here.
 */
package com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Asset {

    @Expose
    @SerializedName("url")
    var url: String? = null
        /**
         * The private setter blocks outside writes, while Gson fills the backing field directly by
         * reflection.
         */
        private set

    @Expose
    @SerializedName("icons")
    var icons: List<String>? = null
        private set

    @Expose
    @SerializedName("colors")
    var colors: List<Color>? = null
        private set

}
