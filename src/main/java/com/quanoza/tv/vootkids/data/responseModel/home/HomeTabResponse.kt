/*
 * Wraps the tab list found under the JSON key "assets"; it is null when that key is absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class HomeTabResponse : BaseResponse(){
    @SerializedName("assets")
    var assets: List<HomeTabItem>? = null
}
