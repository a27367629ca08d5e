/*
 * Contract for a home screen view that shows HomeRowItem rows, either as a leanback ListRow with
 * layout options or as plain items.
 */
package app.home

import androidx.leanback.widget.ListRow
import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem

interface HomeView : BaseView<Any> {
    fun showHomeRows(homeRows: List<HomeRowItem>?, adapter: ListRow, marginTop: Boolean, template:String?, nextSrc:Int?);
    fun showRowItems(homeRows: List<HomeRowItem>?);
}
