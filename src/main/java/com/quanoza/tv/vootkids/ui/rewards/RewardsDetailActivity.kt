/*
 * Rewards detail screen that stacks a level fragment and a sticker fragment in two containers and
 * owns the Lottie progress animation, which those fragments toggle through
 * RewardsProgressListener. A coach-mark dialog is shown only while its UserPrefs flag is unset. On
 * destroy, the stored reward level position is reset and the ButterKnife bindings are released.
 */
package com.quanoza.tv.vootkids.ui.rewards

import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseActivity
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.ui.gamification.dialogs.RewardsCoachMarkDialog
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.UserPrefs

class RewardsDetailActivity : BaseActivity(), RewardsProgressListener {
    private var unbinder: Unbinder? = null

    @BindView(R.id.progress_image) lateinit var mProgressImage: LottieAnimationView

    private val coachMarkTag = "rewardsCoachMark"

    private fun showLevelFragment() {
        val levelFragment = RewardsLevelFragment.create();
        addFragment(levelFragment, R.id.lyt_level_container, levelFragment.javaClass.simpleName)
    }

    private fun showStickerFragment() {
        val levelFragment = RewardsFragment.newInstance(4, false, false)
        addFragment(levelFragment, R.id.lyt_sticker_container, levelFragment.javaClass.simpleName)
    }

    private fun showCoachMarkIfNeeded() {
        if (!UserPrefs.isRewardsCoachMarkShown(DroozerApplication.getContext())) {
            // The flag is saved before the dialog is shown, so it is not shown again even if this
            // showing is cut short.
            UserPrefs.saveRewardsCoachMarkShown(DroozerApplication.getContext(), true)
            val coachDialog: BaseFullScreenDialogFragment = RewardsCoachMarkDialog()
            coachDialog.show(supportFragmentManager, coachMarkTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_details)
        unbinder = ButterKnife.bind(this)
        // Fragments are added only on first creation; on recreation the fragment manager restores
        // them.
        if (savedInstanceState == null) {
            showLevelFragment()
            showStickerFragment()
        }
        // Runs on every creation, including recreation, but the saved flag keeps the dialog to a
        // single showing.
        showCoachMarkIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting to 0 makes the level fragment's findSelectedItem start from the first item the
        // next time the screen opens.
        AppState.setRewardLevelPosition(0)
        if (unbinder != null) unbinder!!.unbind()
    }

    override fun setProgressVisible(show: Boolean) {
        // Guards calls that arrive before ButterKnife has bound the view in onCreate.
        if (this::mProgressImage.isInitialized) {
            mProgressImage.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun isBackgroundMusicRequired(): Boolean {
        return true
    }

}
