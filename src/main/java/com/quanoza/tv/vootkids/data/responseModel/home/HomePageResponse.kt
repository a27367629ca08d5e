/*
 * Gson model of the home-page response: a list of trays, null when absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class HomePageResponse : BaseResponse() {

	@SerializedName("assets")
	var assets: ArrayList<HomePageItem>? = null

}
