/*
 * Shows reward laps in a vertical Leanback grid and acts as the RewardsView for RewardsPresenter.
 * Arguments set the column count, whether laps are downloaded, and whether the screen is in the
 * parent zone. In download mode the presenter fetches parent-zone rewards and pushes them to
 * showLaps. Otherwise, laps come from a skill-tab FlagValue event, which also supplies the points
 * total saved to SessionPrefs. The index of the selected item decides whether a down-key focus
 * event becomes a first-row up event. A StickerInfoEvent opens a sticker info dialog, and progress
 * changes go to the hosting RewardsProgressListener.
 */
package com.quanoza.tv.vootkids.ui.rewards

import android.content.Context
import android.os.Bundle
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import app.common.model.FlagValue
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.tracking.ScreenTracker
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.base.BaseGridFragment
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.RewardDetailItem
import com.quanoza.tv.vootkids.events.payload.StickerInfoEvent
import com.quanoza.tv.vootkids.ui.cards.presenter.CardPresenterSelector
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerInfoDialog
import com.quanoza.tv.vootkids.util.SessionPrefs

class RewardsFragment : BaseGridFragment(), RewardsView, OnItemViewSelectedListener {

    private var presenter: RewardsPresenter? = null

    private var adapter: BaseMediaListingAdapter? = null

    private var rewardList: List<Lap>? = null
    private var rewardDetailItem: RewardDetailItem? = null
    private var downloadStickers = false
    private var isFromParentZone = false
    private var host: RewardsProgressListener? = null
    private val dialogTag = "sticker_info"
    /**
     * Starts at -1 and is replaced by the adapter index of the focused item on every selection.
     */
    private var selectedPosition: Int? = -1
    private var columnsCount = 3
    private var pointsTotal: Int = 0

    companion object {

        @JvmStatic
        fun newInstance(columnsCount: Int, downloadStickers: Boolean, isFromParentZone: Boolean): RewardsFragment {
            val rewardsFragment = RewardsFragment()
            val args = Bundle()
            args.putInt("columns_count", columnsCount)
            args.putBoolean("download_stickers", downloadStickers)
            args.putBoolean("isfrmParentZone", isFromParentZone)
            rewardsFragment.arguments = args
            return rewardsFragment
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement RewardsProgressListener; otherwise this cast throws
        // ClassCastException.
        host = context as RewardsProgressListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: arguments must be read before setupGrid and loadRewards use
        // columnsCount and downloadStickers, and the presenter must exist before loadRewards calls
        // it.
        readArguments()
        createPresenter()
        setupGrid()
        setupAdapter()
        loadRewards()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun readArguments() {
        arguments?.apply {

            // Bundle.getInt returns 0 for a missing key, which would replace the default of 3
            // columns.
            columnsCount = getInt("columns_count")
            downloadStickers = getBoolean("download_stickers")
            isFromParentZone = getBoolean("isfrmParentZone")
        }
    }

    private fun createPresenter() {
        presenter = RewardsPresenter(this, mNetworkManager)
    }

    private fun setupGrid() {
        // The second argument turns off focus dimming, so only the medium zoom marks the focused
        // card.
        val gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, false)
        gridPresenter.numberOfColumns = columnsCount
        gridPresenter.setShadowEnabled(false)
        setGridPresenter(gridPresenter)

    }

    private fun setupAdapter() {
        adapter = BaseMediaListingAdapter(CardPresenterSelector("rewardsTray"))
        setAdapter(adapter)
        setOnItemViewSelectedListener(this)

    }

    private fun loadRewards() {
        if (downloadStickers) {
            presenter?.fetchParentZoneRewards()
        } else {
            // rewardList is null until a skill-tab event arrives, and showLaps ignores null, so
            // the grid stays empty until then.
            showLaps(rewardList)
        }
    }


    override fun showRewardItems(rewardItems: List<RewardDetailItem>?) {
    }


    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Records the position so the key-down handler below can tell whether focus is in the
        // first row.
        selectedPosition = adapter?.indexOf(item)
    }

    override fun handleEvents(event: Any?) {
        if (event is FlagValue) {
            if (event.flag == "event_reward_skill_tab_click") {
                // The flag event carries the skill's RewardDetailItem as its value and the points
                // total as its code; any other value type makes the cast throw.
                rewardDetailItem = event.value as RewardDetailItem
                pointsTotal = event.code
                // The laps are changed in place, so each one carries its skill's background colour
                // and id; rewardList then points to those same objects.
                rewardDetailItem?.rewardList?.forEach {
                    it.bgColor = rewardDetailItem?.skill?.bgColor
                    it.skillId = rewardDetailItem?.skill?.skillId
                }
                rewardList = rewardDetailItem?.rewardList

                // The event code is the points total (earned stickers of all skills); it is stored
                // when it is above the saved stickers-achieved value
                val prefStickersAchieved = SessionPrefs.getStickersAchieved(DroozerApplication.getAppContext())
                // A stored value that is not a number counts as 0. For example, with "5" saved and
                // a points total of 8, "8" is written; with "9" saved, nothing changes.
                if ((prefStickersAchieved.toIntOrNull() ?: 0) < pointsTotal) {
                    SessionPrefs.saveStickersAchieved(DroozerApplication.getAppContext(), pointsTotal.toString())
                }
                showLaps(rewardDetailItem?.rewardList)
            }
        } else if (event is StickerInfoEvent) {
            showStickerInfo(event)
        } else {
            if (event == "event_reward_card_key_down_focus") {
                // With 3 columns, positions 0 to 2 are the first row and send the up event, while
                // position 3 does not; the initial -1 also counts as the first row.
                if (selectedPosition!! < columnsCount) {
                    mRxBus.send("event_key_rewards_first_row_up")
                }
            }
        }

    }


    private fun showStickerInfo(event: StickerInfoEvent) {
        // Inside the parent zone, sticker taps open no dialog.
        if (!isFromParentZone) {
            val stickersAchieved = SessionPrefs.getStickersAchieved(DroozerApplication.getAppContext())
            // When no skill detail has arrived, skillCleared is passed as true and the skill
            // fields are passed as null.
            val stickerInfoDialog: BaseFullScreenDialogFragment = StickerInfoDialog.newInstance(lap = event.lap, skillName = rewardDetailItem?.skill?.skillName, skillId = rewardDetailItem?.skill?.skillId, skillCleared = rewardDetailItem?.isSkillCleared
                    ?: true, background = rewardDetailItem?.skill?.bgColor, source = ScreenTracker.previousEventName() ?: "", achievedStickerCount = stickersAchieved)
            stickerInfoDialog.show(childFragmentManager, dialogTag)
        }
    }

    override fun showProgressDialog(showLoading: Boolean) {
        // The progress state is forwarded to the host, because this fragment draws no indicator of
        // its own.
        host?.setProgressVisible(showLoading)
    }

    override fun showNoInternetDialog() {
    }

    override fun showLaps(laps: List<Lap>?) {
        // A null list leaves the current grid untouched; failed or empty fetches pass null here.
        laps?.apply {
            // The adapter is cleared first, so each new skill tab replaces the grid instead of
            // adding to it.
            adapter?.clear()
            // Each lap gets its index in this list before it is added, so its stored position
            // matches its grid position.
            forEachIndexed { index, lap -> lap.rewardsPosition = index }

            adapter?.addAll(0, laps)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
