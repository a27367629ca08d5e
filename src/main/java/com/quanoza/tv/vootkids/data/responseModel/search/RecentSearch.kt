/*
 * Groups home row item lists under string keys; the map starts null.
 */
package com.quanoza.tv.vootkids.data.responseModel.search

import com.quanoza.tv.vootkids.base.BaseModel
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

class RecentSearch : BaseModel() {
    var itemsMap: HashMap<String, List<HomeRowItem>>? = null
}
