/*
 * Leanback row header carrying an icon URL, an optional selected background color or resource, and
 * a filter flag.
 */
package com.quanoza.tv.vootkids.data.responseModel.home

import androidx.leanback.widget.HeaderItem

class CustomRowHeaderItem(id: Long, name: String?, val iconUrl: String?, val selectedBackgroundColor: String? = null, val selectedBackgroundResource: Int? = null) : HeaderItem(id, name) {
    var isFilterEnabled = false
}
