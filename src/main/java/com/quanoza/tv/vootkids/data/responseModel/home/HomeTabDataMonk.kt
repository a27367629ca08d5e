/*
 * Gson model holding a pageType string; unlike its neighbours, it has no base class.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeTabDataMonk {

	@SerializedName("pageType")
	@Expose
	var pageType : String? = null
}
