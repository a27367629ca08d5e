/*
 * Defines what a home screen must implement so its presenter can push tab, home-page, tray and
 * reward data to it. Tray and reward calls also pass the Leanback ListRow to fill, and showTrays
 * adds paging and selection state.
 */
package com.quanoza.tv.vootkids.ui.home

import androidx.leanback.widget.ListRow
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabResponse

interface HomeView : BaseView<Any> {
    fun showTabs(homeTabResponse: HomeTabResponse?)
    fun showTrays(
        contentList: List<HomeRowItem>?,
        presenterRowList: ListRow,
        hasNext: Boolean,
        rowName: String?, selectedPos: Int?
    )

    fun showHomePage(homePageResponse: HomePageResponse?)

    fun showRewards(gamificationResponse: List<Lap>?, presenterLapList: ListRow)
}
