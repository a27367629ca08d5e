/*
 * Shows reward levels as a single leanback row and keeps one item marked selected. On every
 * resume, RewardsDetailPresenter fetches the data and answers through the RewardsView callbacks.
 * showRewardItems rebuilds the row, numbers the items by index, sums the earned stickers and logs
 * a skill tab click event for the remembered or first item. When an event with that flag arrives
 * in handleEvents, the previous item is unmarked, the new one is marked and its position is stored
 * in AppState. Progress display is handed to the host activity.
 */
package com.quanoza.tv.vootkids.ui.rewards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.common.model.FlagValue
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.RewardDetailItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.util.AppState

class RewardsLevelFragment : BaseRowsFragment(), RewardsView, BaseOnItemViewSelectedListener<Any> {

    /**
     * Holds the single ListRow that wraps mediaAdapter.
     */
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var mediaAdapter: BaseMediaListingAdapter? = null
    private var presenter: RewardsDetailPresenter? = null
    private var progressListener: RewardsProgressListener? = null
    /**
     * Item currently marked selected; its itemPosition is also its slot in mediaAdapter, which the
     * replace calls depend on.
     */
    private var selectedItem: RewardDetailItem? = null

    companion object Factory {
        fun create(): RewardsLevelFragment {
            return RewardsLevelFragment()
        }
    }

    private fun clearSelection() {
        // Unmarks the old item and redraws only its slot in mediaAdapter.
        if (selectedItem != null) {
            selectedItem!!.selected = false
            mediaAdapter?.replace(selectedItem!!.itemPosition, selectedItem)
            mediaAdapter?.notifyArrayItemRangeChanged(selectedItem!!.itemPosition, 1)
        }
    }

    private fun findSelectedItem(items: List<RewardDetailItem>?): RewardDetailItem? {
        // AppState's reward level position holds the position of the last selected item.
        if (items != null && AppState.getRewardLevelPosition() != null) {
            for (item in items) {
                if (item.itemPosition == AppState.getRewardLevelPosition()) {
                    return item
                }
            }
        }
        return null
    }

    private fun initialize() {
        // Registered before the adapters are built; onItemSelected ignores the callbacks.
        onItemViewSelectedListener = this
        createPresenter()
        setupAdapter()
    }

    private fun setupAdapter() {
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(2, false))
        mediaAdapter = BaseMediaListingAdapter("rewards_skill_tray")
        setAdapter(rowsAdapter)
    }

    private fun createPresenter() {
        // Uses mNetworkManager from the base class, so it must run after the base has set that
        // field.
        presenter = RewardsDetailPresenter(this, mNetworkManager)
    }

    override fun showRewardItems(items: List<RewardDetailItem>?) {
        val listRow = ListRow(mediaAdapter)

        // Both adapters are cleared first so that refetching on each resume replaces the row
        // instead of adding another.
        rowsAdapter?.clear()
        mediaAdapter?.clear()
        rowsAdapter?.add(listRow)

        var points = 0
        if (items != null) {
            // mapIndexed is used only for its side effect: each item's itemPosition becomes its
            // list index, matching its slot in mediaAdapter.
            items.mapIndexed { index, item ->
                item.itemPosition = index
            }
            if (!items.isNullOrEmpty()) {
                mediaAdapter?.addAllItems(items)
                for (i in items.indices) {
                    val earnedStickers = items[i].earnedStickerCount
                    // Each earnedStickerCount must be non-null or !! throws; for example, counts
                    // 2, 0 and 3 give 5 points.
                    points += earnedStickers!!
                }
                // Restores the item at the stored AppState position, or the first item if none
                // matches; the event carries it with the point total.
                val defaultItem = findSelectedItem(items) ?: items[0]
                EventLogger.logEventWithValueAndCode(mRxBus, "event_reward_skill_tab_click",
                        defaultItem, points)
            }
        }
    }

    override fun handleEvents(event: Any?) {
        super.handleEvents(event)
        if (event == "event_key_rewards_first_row_up") {
            // Returns focus to this fragment's view when the first row below it signals an up key.
            view?.requestFocus()
        } else if (event is FlagValue){
            if (event.flag == "event_reward_skill_tab_click") {
                clearSelection()
                // The FlagValue value must be a RewardDetailItem or the cast throws.
                selectedItem = event.value as RewardDetailItem
                selectedItem!!.selected = true
                // Stored so that findSelectedItem can restore this item when showRewardItems runs
                // on the next resume.
                AppState.setRewardLevelPosition(selectedItem!!.itemPosition)
                mediaAdapter?.replace(selectedItem!!.itemPosition, selectedItem)
                mediaAdapter?.notifyArrayItemRangeChanged(selectedItem!!.itemPosition, 1)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement RewardsProgressListener, or this cast throws ClassCastException.
        progressListener = context as RewardsProgressListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The adapter is set before super.onCreateView builds the rows view.
        initialize()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, so returning to the screen reloads the row.
        presenter?.fetchRewardDetails()
    }

    override fun showNoInternetDialog() {

    }

    override fun showProgressDialog(show: Boolean) {
        // Forwards to the host activity, which toggles its Lottie progress view.
        progressListener?.setProgressVisible(show)
    }

    override fun showLaps(laps: List<Lap>?) {

    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {

    }

}
