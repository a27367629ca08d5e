/*
 * Carries mutable search header state: page type, query text and several boolean display flags.
 */
package com.quanoza.tv.vootkids.data.responseModel.search

import com.quanoza.tv.vootkids.base.BaseItem

class SearchHeaderItem : BaseItem() {

    var searchPageType: Int = 0

    var showNoResultsError: Boolean = false

    var clearFocusOnResume: Boolean = false

    var isSearchresultInitialLaunch: Boolean = false

    var searchQuery: String = ""
}
