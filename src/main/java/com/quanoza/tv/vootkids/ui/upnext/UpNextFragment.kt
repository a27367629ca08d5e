/*
 * Builds a single-row leanback list that adds the up-next items one at a time and opens an item
 * when its card event arrives. setUpNextItems must be called before the view is created, because
 * onCreateView runs initialize, which sets the row adapter and builds the row from the stored
 * items. An empty or missing list finishes the host activity. Otherwise the first item is flagged
 * as the up-next item, each item gets a fallback tray, and the items are posted with growing
 * delays.
 */
package com.quanoza.tv.vootkids.ui.upnext

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter

import app.common.model.FlagValue

import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.ProfileStateUtils

import kotlin.jvm.internal.Ref

class UpNextFragment : BaseRowsFragment(), BaseOnItemViewSelectedListener<Any>, View.OnFocusChangeListener {

    private var rowsAdapter: ArrayObjectAdapter? = null
    private var upNextItems: List<HomeRowItem>? = null
    private var trayNumber = 0

    private val TAG = Companion::class.java.simpleName

    /**
     * Gap between items: the n-th item, counting from 1, is added n × 200 ms after buildRows, so
     * the third item arrives at 600 ms.
     */
    private var itemDelayMs = (200).toLong()

    private fun initialize() {
        onItemViewSelectedListener = this
        setupAdapter()
        buildRows()
    }

    private fun setupAdapter() {
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        adapter = rowsAdapter
    }

    /**
     * Inserts at the running count and then increments it, so items land in posting order; the
     * shared IntRef lets each delayed runnable see the count left by the earlier ones.
     */
    private fun addItemWithDelay(
        playlistAdapter: BaseMediaListingAdapter,
        itemCount: Ref.IntRef,
        homeItem: HomeRowItem
    ) {
        playlistAdapter.add(itemCount.element, homeItem)
        itemCount.element = itemCount.element.plus(1)
    }

    /**
     * An item with no tray gets one titled Up Next that carries this fragment's trayNumber; an
     * existing tray is left unchanged.
     */
    private fun ensureTray(homeItem: HomeRowItem) {
        var tray = homeItem.mTray
        if (tray == null) {
            tray = HomePageItem()
            tray.title = "Up Next"
            tray.trayNumber = trayNumber
            homeItem.mTray = tray
        }
    }

    /**
     * Stores only the list and the tray number; the activity argument is not kept.
     */
    fun setUpNextItems(
        upNextResponseItem: List<HomeRowItem>,
        trayNumber: Int,
        activity: UpNextAnimationActivity
    ) {
        upNextItems = upNextResponseItem
        this.trayNumber = trayNumber
    }

    fun buildRows() {
        val listRowAdapter: BaseMediaListingAdapter = BaseMediaListingAdapter("upNextTray")
        val item = ListRow(listRowAdapter)

        // The row is added before the empty check, so it exists even when the activity is finished
        // right after.
        rowsAdapter?.add(0, item)
        if (upNextItems.isNullOrEmpty()) {
            getActivity()?.finish()
        } else {
            upNextItems!![0].upNextItem = true

            val itemCount = Ref.IntRef()
            var itemIdx = 0

            // each item is added one delay step after the previous one
            for (homeItem in upNextItems!!) {
                ensureTray(homeItem)
                Handler().postDelayed(Runnable {
                    addItemWithDelay(listRowAdapter, itemCount, homeItem)
                }, (++itemIdx) * itemDelayMs)
            }
        }
    }


    /**
     * Acts only on a FlagValue whose flag is event_up_next_card; all other events are ignored.
     */
    override fun handleEvents(data: Any?) {
        if (data != null && data is FlagValue) {
            if (data.flag == "event_up_next_card") {
                // Assumes the value sent with this flag is a HomeRowItem; any other type throws on
                // the cast.
                val item = data.value as HomeRowItem
                Navigator.openItem(getActivity(), item)
                ProfileStateUtils.setKeepStreamQuality(true)
                getActivity()?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initialize()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {

        fun newInstance(): UpNextFragment {
            return UpNextFragment()
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
    }
}
