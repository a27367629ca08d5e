/*
 * Shows a skill's progress as a horizontal list of stickers and level trophies, fetched through
 * GameProgressPresenter for the skill id in the launching intent. The presenter calls back through
 * GameProgressView. On a refresh the activity stores the response, recounts laps and levels whose
 * status is 30, saves those counts to UserPrefs and then fills the header and the list. Clicks
 * arriving through GameProgressListener open a TrophyInfoDialog or a StickerInfoDialog built from
 * the stored response. An AppState flag checked in onResume triggers a refetch, and the two error
 * callbacks show a dialog that finishes the activity when dismissed.
 */
package com.quanoza.tv.vootkids.ui.gamification.progress

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.base.BaseModel
import com.quanoza.tv.vootkids.data.responseModel.gamification.GameProgressResponse
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.Level
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerInfoDialog
import com.quanoza.tv.vootkids.ui.gamification.dialogs.TrophyInfoDialog
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.DialogUtils
import com.quanoza.tv.vootkids.util.UserPrefs

class GameProgressActivity : BaseActivity(), GameProgressView, GameProgressListener {

    @BindView(R.id.txt_skill_name)
    lateinit var mTxtSkillName: TextView
    @BindView(R.id.lyt_skill_name_container)
    lateinit var mLytSkillNameContainer: ViewGroup
    @BindView(R.id.txt_level_name)
    lateinit var mTxtLevelName: TextView
    @BindView(R.id.recycler_view_progress)
    lateinit var mRecyclerViewProgress: RecyclerView
    @BindView(R.id.lyt_main_container)
    lateinit var mLytmainContainer: ViewGroup
    @BindView(R.id.progress_image)
    lateinit var mProgressImage: LottieAnimationView

    private var presenter: GameProgressPresenter? = null

    private var skillId: String? = null
    /**
     * Kept so that later click callbacks build their dialogs from the latest data. It is null
     * until the first refresh, and until then dialogs get null fields and a cleared flag of true.
     */
    private var response: GameProgressResponse? = null

    /**
     * Recomputed on every refresh. completedLaps is also handed to StickerInfoDialog as a string.
     */
    private var completedLaps: Int = 0
    private var completedLevels: Int = 0

    private fun readSkillIdFromIntent() {
        skillId = intent?.getStringExtra("extra_skill_id")
    }

    private fun initPresenter() {
        presenter = GameProgressPresenter(this, mNetworkManager)
    }

    /**
     * Only levels with a non-empty lap list count. Example: level A has status 30 and laps with
     * statuses 30, 30 and 10, and level B has status 30 and an empty lap list. That gives
     * completedLaps 2 and completedLevels 1, since B is skipped entirely.
     */
    private fun countCompletedLaps() {
        completedLaps = 0
        completedLevels = 0
        response?.data?.levelsList?.let { levels ->
            levels.forEach { level ->
                level.lapList?.let { lapList ->
                    if (lapList.isNotEmpty()) {
                        if (level.status == 30) {
                            completedLevels++
                        }
                        lapList.forEach {
                            if (it.status == 30) {
                                completedLaps++
                            }
                        }
                    }
                }
            }
            // Saved only when levelsList is non-null. Otherwise both counters drop to 0 and the
            // stored values stay as they were.
            UserPrefs.saveStickersAchieved(DroozerApplication.getContext(), completedLaps.toString())
            UserPrefs.saveTrophiesAchieved(DroozerApplication.getContext(), completedLevels.toString())
        }
    }

    private fun showCurrentLevelName(response: GameProgressResponse?) {
        response?.data?.levelsList?.let {
            val levelsListSize = it.size
            var currentLevelIndex = -1
            for (level in it) {
                currentLevelIndex++
                if (level.status == 30 || currentLevelIndex == levelsListSize - 1) {
                    mTxtLevelName.text = level.levelName ?: ""
                    return
                }
            }
        }
    }

    private fun showMainContainer(show: Boolean) {
        mLytmainContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Builds one flat list of BaseModel items in which each level follows its own laps, and
     * attaches it to a horizontal LinearLayoutManager. An empty or null level list leaves the
     * recycler view as it was.
     */
    private fun populateLaps(response: GameProgressResponse?) {
        response?.data?.levelsList?.let { levels ->
            if (levels.isNotEmpty()) {
                val listItems = ArrayList<BaseModel>()
                for (level in levels.toList()) {
                    level.lapList?.let { lapList ->
                        if (lapList.isNotEmpty()) {
                            for (lap in lapList.toList()) {
                                // Laps with no sticker, or with an empty sticker name, are left
                                // out of the list, although countCompletedLaps still counts them.
                                if (lap.sticker != null && !lap.sticker!!.stickerName.isNullOrEmpty()) {
                                    listItems.add(lap)
                                }
                            }
                        }
                    }
                    // A level with two named stickers contributes lap, lap, level, and the level
                    // itself is always added even when it has no laps.
                    listItems.add(level)
                    val adapter = GameProgressAdapter(listItems, response.data?.trophyList, response.data?.bgColor, this)
                    mRecyclerViewProgress.layoutManager = LinearLayoutManager(this@GameProgressActivity, LinearLayoutManager.HORIZONTAL, false)
                    mRecyclerViewProgress.adapter = adapter
                }
            }
        }
    }

    private fun showSkillName(response: GameProgressResponse?) {
        mTxtSkillName.text = response?.data?.skillName ?: ""
    }

    private fun applyBackgroundColor(response: GameProgressResponse?) {
        if (!response?.data?.bgColor.isNullOrEmpty()) {
            try {
                // mutate stops the tint from reaching other views that share the drawable's state.
                // Color.parseColor throws on an unparseable string, which is logged here, and the
                // background is left untinted.
                mLytSkillNameContainer.background.mutate().setColorFilter(Color.parseColor(response?.data?.bgColor), PorterDuff.Mode.SRC_ATOP)
            } catch (exp: Exception) {
                DebugLog.logException(exp)
            }
        }
    }

    override fun onFirstItemFocused() {
        // Posted to the main looper so the scroll starts after the current focus change has been
        // handled.
        Handler().post { mRecyclerViewProgress.smoothScrollToPosition(0) }
    }

    override fun onLevelClicked(level: Level?, trophyImgUrl: String?) {
        TrophyInfoDialog.create(level,
                response?.data?.skillName,
                response?.data?.skillId,
                response?.data?.isSkillCleared ?: true,
                trophyImgUrl,
                response?.data?.bgColor,
                response?.data?.skillDescription, AnalyticsStrings.HomeTabEvents.getSource())
                .show(supportFragmentManager, TROPHY_INFO_TAG)
    }

    override fun onGameProgressLoaded(response: GameProgressResponse?) {
        // Shows the generic error dialog and finishes the activity once it is dismissed. The
        // response argument is not used.
        DialogUtils.showErrorDialog(supportFragmentManager, getString(R.string.something_up), getString(R.string.generic_error_message)).setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                this@GameProgressActivity.finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_progress)
        ButterKnife.bind(this)
        initPresenter()
        readSkillIdFromIntent()
        // skillId is null if the intent lacks the extra, and it is passed on unchanged.
        presenter?.fetchGameProgress(skillId)
    }

    override fun onDestroy() {
        // Destroys the presenter before the activity's own teardown.
        presenter?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is checked after the current message and cleared before fetching. Each time it
        // is set, it causes one refetch, not one per resume.
        Handler().post {
            if (AppState.rewardsRefreshPending) {
                AppState.rewardsRefreshPending = false
                presenter?.fetchGameProgress(skillId)
            }
        }
    }

    override fun onLapClicked(lap: Lap?) {
        StickerInfoDialog.newInstance(lap,
                response?.data?.skillName,
                response?.data?.skillId,
                response?.data?.isSkillCleared ?: true,
                response?.data?.bgColor,
                AnalyticsStrings.HomeTabEvents.getSource(),
                completedLaps.toString())
                .show(supportFragmentManager, STICKER_INFO_TAG)
    }

    override fun showNoInternetDialog() {
        DialogUtils.showErrorDialog(supportFragmentManager, getString(R.string.no_internet_error_title), getString(R.string.no_internet_error_message)).setDialogDismissListener(object : BaseFullScreenDialogFragment.DialogDismissListener {
            override fun onDismiss() {
                this@GameProgressActivity.finish()
            }
        })
    }

    override fun showProgressDialog(show: Boolean) {
        mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onGameProgressRefreshed(response: GameProgressResponse?) {
        // Stored before countCompletedLaps runs, because that method reads this field rather than
        // a parameter.
        this.response = response
        countCompletedLaps()

        showMainContainer(true)
        applyBackgroundColor(response)
        showSkillName(response)
        showCurrentLevelName(response)
        populateLaps(response)
    }

    override fun isBackgroundMusicRequired(): Boolean {
        return true
    }

    companion object {

        /**
         * Fragment-manager tags for the sticker and trophy dialogs shown from the click callbacks.
         */
        private val STICKER_INFO_TAG = "sticker_info"
        private val TROPHY_INFO_TAG = "trophy_info"
    }

}
