/*
 * Shows the skills list as one leanback row and routes card clicks to analytics and navigation.
 * onViewCreated builds the presenter and row adapter. Each onResume clears the rows, raises the
 * progress indicator and schedules a load, which returns through onSkillsListReceived or
 * onSkillsListError. Clicks arrive through handleEvents, which records selectedPosition so the
 * next rebuild of the row carries it. The private counting helpers derive the figures sent with
 * each analytics event.
 */
package com.quanoza.tv.vootkids.skills

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.common.model.FlagValue
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter
import com.quanoza.tv.vootkids.base.BaseRowsFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.Skill
import com.quanoza.tv.vootkids.data.responseModel.gamification.SkillsListResponse
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.ui.cards.presenter.TrayRowPresenter
import com.quanoza.tv.vootkids.ui.gamification.dialogs.SkillCoachMarkDialog
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.SessionPrefs

class SkillsRowsFragment: BaseRowsFragment(), SkillsListView {

    private val tag: String = SkillsRowsFragment::class.java.name

    private var presenter: SkillsListPresenter? = null

    private var rowsAdapter: ArrayObjectAdapter? = null

    private val coachMarkTag = "skillCoachMark"

    /**
     * Index of the last clicked skill, 0 until a click. It is passed to the row adapter and to
     * every skill each time the row is rebuilt.
     */
    private var selectedPosition: Int = 0

    /**
     * Stays true until the first scheduled load has actually run, and decides the delay used in
     * onResume.
     */
    private var firstLoad: Boolean = true

    /**
     * Counts laps with status 30 across all levels. A null skill, null levels or a null lap list
     * adds nothing, so lap statuses [30, 20] and [30] give 2.
     */
    private fun countLapsWithStatus30(skill: Skill?): Int {
        var count = 0
        val levels = skill?.levelsList
        if (levels != null) {
            for (level in levels) {
                val laps = level.lapList
                if (laps != null) {
                    for (lap in laps) {
                        if (lap.status == 30) {
                            count++
                        }
                    }
                }
            }
        }

        return count
    }

    /**
     * Counts levels, not laps, whose own status is 30, so null levels give 0.
     */
    private fun countLevelsWithStatus30(skill: Skill?): Int {
        var count = 0
        val levels = skill?.levelsList
        if (levels != null) {
            for (level in levels) {
                if (level.status == 30) {
                    count++
                }
            }
        }

        return count
    }

    /**
     * Last index of the trophy list: three trophies give 2, an empty list gives -1 and a null list
     * gives 0.
     */
    private fun getTrophyIndex(skill: Skill?): Int {
        val trophies = skill?.trophyList
        return if (trophies != null) {
            trophies.size - 1
        } else {
            0
        }
    }

    /**
     * Sends the share event with the same figures as logProgressEvent, but only when SessionPrefs
     * reports no active subscription.
     */
    private fun logUnlessOffline(eventId: String, skill: Skill?) {
        if (!SessionPrefs.isActiveSubscription) {
            AnalyticsFacade.trackShare(
                eventId,
                skill?.skillName,
                getTrophyIndex(skill),
                getLevelNumber(skill),
                countLapsWithStatus30(skill),
                countLevelsWithStatus30(skill)
            )
        }
    }

    /**
     * Counts laps with status 20 or 30, so [10, 20, 30] gives 2 and a null list gives 0.
     */
    private fun countCompletedLaps(laps: List<Lap>?): Int {
        var count = 0
        if (laps != null) {
            for (lap in laps) {
                if (lap.status == 20 || lap.status == 30) {
                    count++
                }
            }
        }

        return count
    }

    /**
     * Lap total of the first level only, or null when the skill, its levels or that level's lap
     * list is null, or when the levels are empty.
     */
    private fun getLapCount(skill: Skill?): Int? {
        val levels = skill?.levelsList
        val laps = levels?.firstOrNull()?.lapList

        return laps?.size
    }

    /**
     * First level's refCode with every "L" removed, so "L3" gives "3". It is null when there are
     * no levels or no refCode.
     */
    private fun getLevelNumber(skill: Skill?): String? {
        val levels = skill?.levelsList

        return if (levels != null && levels.isNotEmpty()) {
            levels[0].refCode?.replace("L", "")
        } else {
            null
        }
    }

    // Returns -1 when the skill has no levels
    private fun getCompletedLapsOrNone(skill: Skill?): Int? {
        val levels = skill?.levelsList

        return if (levels != null && levels.isNotEmpty()) {
            // Only the first level is counted, the same level getLapCount measures, so the two
            // figures sent together describe one level.
            val laps = levels[0]?.lapList
            countCompletedLaps(laps)
        } else {
            -1
        }
    }

    /**
     * Sends the same figures as logUnlessOffline, but with no subscription check.
     */
    private fun logProgressEvent(eventId: String, skill: Skill?) {
        AnalyticsFacade.trackSkillCardInteracted(
            eventId,
            skill?.skillName,
            getTrophyIndex(skill),
            getLevelNumber(skill),
            countLapsWithStatus30(skill),
            countLevelsWithStatus30(skill)
        )
    }

    /**
     * mPosition is sent twice. It comes from the numbering in onSkillsListReceived and is null on
     * a skill that never passed through it.
     */
    private fun logLearnEvent(eventId: String, skill: Skill?) {
        AnalyticsFacade.trackPageView(
            "Learn",
            skill?.mPosition,
            skill?.skillName,
            AnalyticsStrings.HomeTabEvents.getId(),
            getLapCount(skill),
            getCompletedLapsOrNone(skill),
            getLevelNumber(skill),
            eventId,
            skill?.skillId,
            skill?.mPosition
        )
    }

    private fun showCoachMarkIfNeeded() {
        // Showing a dialog after state is saved makes the fragment manager throw, hence the
        // isStateSaved check. The flag is stored before showing, so the coach mark appears at most
        // once.
        if (!isStateSaved && !SessionPrefs.isSkillCoachMarkShown(DroozerApplication.getContext())) {
            SessionPrefs.saveSkillCoachMarkShown(DroozerApplication.getContext(), true)

            val dialog = SkillCoachMarkDialog()
            dialog.show(childFragmentManager, coachMarkTag)
        }
    }

    override fun onResume() {
        super.onResume()

        // Old rows are cleared and the indicator raised before loading, so a stale list is not
        // shown while the new one is fetched.
        rowsAdapter?.clear()
        showProgressDialog(true)

        // Load immediately the first time, later reloads are delayed
        val delay = if (firstLoad == true) {
            0L
        } else {
            1000L
        }
        // firstLoad clears only when the posted load runs, so leaving before it fires keeps the
        // next delay at 0.
        Handler().postDelayed({
            presenter?.loadSkills()
            firstLoad = false
        }, delay)
    }

    override fun onDestroy() {
        showProgressDialog(false)
        presenter?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both are created here because onResume, which runs after this, relies on the presenter
        // and the adapter.
        initPresenter()
        setupRowsAdapter()
    }

    override fun onSkillsListReceived(response: SkillsListResponse?) {
        DebugLog.logDebug(tag, "Received skills list response")

        // With a null or empty list the rows cleared in onResume stay empty, and the presenter has
        // already hidden the indicator.
        if (response?.skillsList != null && response.skillsList?.size!! > 0) {
            rowsAdapter?.clear()

            // SKILLS ROW
            val skillsRowAdapter = BaseMediaListingAdapter("skill", selectedPosition)
            val skillsRowHeader = ListRow(skillsRowAdapter)
            rowsAdapter?.add(skillsRowHeader)

            var position = 0
            // Skills are numbered 0, 1, 2 in list order and each receives the current
            // selectedPosition. The click handlers and logLearnEvent read mPosition back.
            response.skillsList!!.forEach { it?.mPosition = position++; it?.mSelectedItemPosition = selectedPosition }
            skillsRowAdapter.addAllItems(response.skillsList)
        }

        // Runs even when the list was empty, so the coach mark can show over an empty screen.
        showCoachMarkIfNeeded()
    }

    /**
     * Only logged; the presenter has already hidden the indicator, so the screen stays empty until
     * the next onResume.
     */
    override fun onSkillsListError(response: SkillsListResponse?) {
        DebugLog.logDebug(tag, "Error receiving skills list response")

    }

    override fun handleEvents(events: Any?) {
        super.handleEvents(events)

        events?.let {
            when (events) {
                is FlagValue -> {

                    // Both flags carry a Skill in value. selectedPosition is stored before
                    // navigating, so the reload in onResume on return rebuilds the row with it.
                    if(events.flag == "event_launch_game_play_page") {
                        val skill = events.value as Skill
                        selectedPosition = skill.mPosition ?: 0

                        val clickEvents = AnalyticsStrings.ClickEvents
                        // Both events are logged before navigation starts.
                        logProgressEvent(clickEvents.getClickedPlay(), skill)
                        logUnlessOffline(clickEvents.getClickedPlay(), skill)

                        Navigator.openGameQuestion(
                            context = activity!!,
                            skillId = skill.skillId,
                            skillName = skill.skillName,
                            bgColor = skill.bgColor,
                            source = AnalyticsStrings.HomeTabEvents.getId(),
                            position = skill.mPosition ?: 0
                        )
                    } else if(events.flag == "event_launch_game_progress_page") {
                        val skill = events.value as Skill
                        selectedPosition = skill.mPosition ?: 0

                        val playProgressStrings = AnalyticsStrings.PlayProgressEvents
                        // A progress click sends three events: page view, share (subscription
                        // permitting) and card interaction.
                        logLearnEvent(playProgressStrings.getProgress(), skill)
                        logUnlessOffline(playProgressStrings.getProgress(), skill)
                        val clickEvents = AnalyticsStrings.ClickEvents
                        logProgressEvent(clickEvents.getClickedProgress(), skill)

                        Navigator.openGameProgress(context = activity!!, skillId = skill.skillId)
                    }
                }
            }
        }
    }

    private fun setupRowsAdapter() {
        // Also set as the fragment's adapter, so rows added in onSkillsListReceived appear on
        // screen.
        rowsAdapter = ArrayObjectAdapter(TrayRowPresenter(3, false))
        adapter = rowsAdapter
    }

    private fun initPresenter() {
        presenter = SkillsListPresenter(
            this, mNetworkManager
        )
    }

    override fun showProgressDialog(show: Boolean) {
        // Nothing is drawn here; the show value is published on mRxBus under
        // "show_progress_indicator" for whichever listener handles it.
        EventLogger.logEventWithValue(mRxBus, "show_progress_indicator", show)
    }

    override fun showNoInternetDialog() {
    }
}
