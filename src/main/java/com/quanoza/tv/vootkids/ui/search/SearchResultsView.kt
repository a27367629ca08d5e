/*
 * Callbacks through which SearchPresenter delivers results: rows with their list row, pagination
 * flag and total, suggestions, default search trays and one recommendation; each accepts null for
 * no data.
 */
package com.quanoza.tv.vootkids.ui.search

import androidx.leanback.widget.ListRow
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

interface SearchResultsView : BaseView<Any> {

    fun showSearchRows(rows: List<HomeRowItem>?, listRow: ListRow?, isPaginated: Boolean, totalItems: Int?)

    fun showSuggestions(suggestions: List<HomePageItem>?)

    fun showHomePageItems(items: ArrayList<HomePageItem>?)

    fun showRecommendation(item: HomeRowItem?)
}
