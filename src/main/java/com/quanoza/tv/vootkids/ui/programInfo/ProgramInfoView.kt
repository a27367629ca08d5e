/*
 * Display callbacks ProgramInfoPresenter uses. Full program or channel pages go to
 * showProgramInfo, and paged row items go to showItems with the target ListRow, the load-more
 * flag, an optional follow-up id and a total count.
 */
package com.quanoza.tv.vootkids.ui.programInfo

import androidx.leanback.widget.ListRow
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageResponse
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

interface ProgramInfoView : BaseView<Any> {
    fun showProgramInfo(programInfo: HomePageResponse?)
    fun showErrorDialog(errorMessage: String?)
    fun showItems(items: List<HomeRowItem>?, listRow: ListRow, loadMore: Boolean, followupId: String?, totalItems: Int?)
}
