/*
 * Gson model holding a tray's widgetType string, referenced from HomePageItem.dataMonk, null when
 * absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class HomeRowDataMonk : BaseModel() {

	@SerializedName("widgetType")
	@Expose
	var widgetType : String? = null

}
