/*
 * Gson model wrapping a single asset group, unlike the list of trays in HomePageResponse.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseResponse

class HomeRowsResponse : BaseResponse() {

	@SerializedName("assets")
	var assets: HomeRowsAssets? = null

}
