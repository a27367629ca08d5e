/*
 * Gson model of an asset group: a title, its row items and a totalItems count, each null when
 * absent.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import com.google.gson.annotations.SerializedName
import com.quanoza.tv.vootkids.base.BaseModel

class HomeRowsAssets : BaseModel() {

	@SerializedName("title")
	var title: String? = null

	@SerializedName("items")
	var items: List<HomeRowItem>? = null

	@SerializedName("totalItems")
	var totalItems: Int? = null

}
