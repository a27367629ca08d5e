/*
 * Full-screen coach-mark dialog that demonstrates a quiz answer. It fills a container with option
 * rows named from a string array and grows each row in, then after two-second delays swaps a row
 * at index 0 or 3 for a "correct" row and bounces it. The flow depends on a shared onboarding flag
 * in AppState: onViewCreated clears it, showOptions branches on it, and resetAfterDelay sets it
 * before rebuilding the rows. pendingRetry marks the pass whose bounce should lead to a reset.
 * Delayed callbacks check isAdded or whether the activity is finishing before they touch views.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.util.AppState
import com.quanoza.tv.vootkids.util.SoundPlayer

class GameCoachMarkDialog : BaseFullScreenDialogFragment() {

    @BindView(R.id.lyt_options_container)
    lateinit var mLytOptionsContainer: ViewGroup
    @BindView(R.id.btn_got_it)
    lateinit var mBtnGotIt: View

    /**
     * Set to true when showOptions takes the not-yet-shown branch and back to false in
     * resetAfterDelay. animateView reads it to decide whether to schedule the reset.
     */
    private var pendingRetry: Boolean? = false

    /**
     * Called after a row has been swapped in. It plays the bounce and, if a retry is pending,
     * schedules resetAfterDelay two seconds later.
     */
    private fun animateView(view: View) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.bounce)
        view.startAnimation(anim)
        view.visibility = View.VISIBLE
        if (pendingRetry!!) Handler().postDelayed({ resetAfterDelay() }, 2000)
    }

    /**
     * Sets the onboarding flag to true before calling showOptions, so that call takes the branch
     * that rebuilds the rows rather than scheduling another retry.
     */
    private fun resetAfterDelay() {
        mLytOptionsContainer.removeAllViews()
        pendingRetry = false
        AppState.setOnboardingShown(true)
        showOptions()
    }

    private fun requestButtonFocus() {
        mBtnGotIt.requestFocus()
    }

    private fun logEvent(eventName: String) {
        // Tracking is skipped once the fragment has no context, since getString needs one.
        if (context != null) {
            AnalyticsFacade.trackCoachCardInteracted(getString(R.string.test_your_skills_title),
                    getString(R.string.got_it), eventName,
                    AnalyticsStrings.HomeTabEvents.getId(), getString(R.string.test_your_skills_description))
        }
    }

    private fun showOptions() {
        // Protects the delayed path through retryOptions and resetAfterDelay, which can fire after
        // the fragment has been removed.
        if (isAdded) {
            if (AppState.getOnboardingShown()) {
                for (option in resources.getStringArray(R.array.option_names)) {
                    val optionView = LayoutInflater.from(context).inflate(R.layout.lyt_game_coach_mark_option, mLytOptionsContainer, false)
                    val txtOptionName = optionView.findViewById<TextView>(R.id.txt_option_name)!!
                    txtOptionName.text = option
                    mLytOptionsContainer.addView(optionView)
                    animateOptionIn(optionView)
                    // This post sits inside the loop, so one revealOptionA is scheduled for each
                    // option name.
                    Handler().postDelayed({ revealOptionA() }, 2000)
                }
            } else {
                // Marks this pass so that the bounce after revealOptionD schedules
                // resetAfterDelay.
                pendingRetry = true
                Handler().postDelayed({ revealOptionD() }, 2000)
            }
        }
    }

    private fun revealOptionA() {
        if (activity != null) {
            if (!activity!!.isFinishing) {
                val optionView = LayoutInflater.from(context).inflate(R.layout.lyt_game_coach_mark_option_correct, mLytOptionsContainer, false)
                val txtOptionName = optionView.findViewById<TextView>(R.id.txt_option_name)!!
                txtOptionName.text = getString(R.string.option_a)
                // Removing at index 0 and then inserting at index 0 replaces the first row in
                // place and keeps the other rows in order.
                mLytOptionsContainer.removeViewAt(0)
                mLytOptionsContainer.addView(optionView, 0)
                animateView(optionView)
            }
        }
    }

    private fun revealOptionD() {
        if (activity != null) {
            if (!activity!!.isFinishing) {
                val optionView = LayoutInflater.from(context).inflate(R.layout.lyt_game_coach_mark_option_correct, mLytOptionsContainer, false)
                val txtOptionName = optionView.findViewById<TextView>(R.id.txt_option_name)!!
                txtOptionName.text = getString(R.string.option_d)
                // The container needs at least four rows here. The fourth row is replaced in
                // place.
                mLytOptionsContainer.removeViewAt(3)
                mLytOptionsContainer.addView(optionView, 3)
                animateView(optionView)
            }
        }
    }

    /**
     * Called from onCreateView, so the onboarding flag read here still holds its value from before
     * onViewCreated clears it. After building the rows, it schedules highlightOptionA and, if
     * onboarding is not yet shown, retryOptions, both two seconds later.
     */
    private fun setupOptions() {
        if (isAdded) {
            for (option in resources.getStringArray(R.array.option_names)) {
                val optionView = LayoutInflater.from(context).inflate(R.layout.lyt_game_coach_mark_option, mLytOptionsContainer, false)
                val txtOptionName = optionView.findViewById<TextView>(R.id.txt_option_name)!!
                txtOptionName.text = option
                mLytOptionsContainer.addView(optionView)
                animateOptionIn(optionView)
            }
            Handler().postDelayed({ highlightOptionA() }, 2000)
            if (!AppState.getOnboardingShown())
                Handler().postDelayed({ retryOptions() }, 2000)
        }
    }

    private fun highlightOptionA() {
        if (activity != null) {
            if (!activity!!.isFinishing) {
                val optionView = LayoutInflater.from(context).inflate(R.layout.lyt_game_coach_mark_option_correct, mLytOptionsContainer, false)
                val txtOptionName = optionView.findViewById<TextView>(R.id.txt_option_name)!!
                txtOptionName.text = getString(R.string.option_a)
                // Unlike the row built in revealOptionA, this correct row gets a red rounded
                // background on its animation view.
                optionView.findViewById<View>(R.id.animation_view)!!.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_corner_red_background))
                mLytOptionsContainer.removeViewAt(0)
                mLytOptionsContainer.addView(optionView, 0)
                animateView(optionView)
            }
        }
    }

    private fun retryOptions() {
        showOptions()
    }

    /**
     * Rows start at 0.1 scale and grow to full size over 300 ms after a 1000 ms start delay. The
     * start action makes each row visible only when the growth begins.
     */
    private fun animateOptionIn(view: View) {
        view.scaleX = 0.1f
        view.scaleY = 0.1f
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).setStartDelay(1000)
                .withStartAction { showView(view) }.start()
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    override fun getTheme(): Int {
        return R.style.FadeInFullScreenDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_game_coach_mark, container, false)
        // Binding must happen before setupOptions, which inflates rows into mLytOptionsContainer.
        ButterKnife.bind(this, v)
        setupOptions()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @OnClick(R.id.btn_got_it)
    protected fun onGotItButtonClick() {
        logEvent(AnalyticsStrings.PopupEvents.values)
        SoundPlayer.playSound(2)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after setupOptions has already read the flag, so it only affects later reads,
        // such as showOptions called from retryOptions.
        AppState.setOnboardingShown(false)
        // The focus request is posted, so it runs after the current creation steps have finished.
        Handler().post { requestButtonFocus() }
    }

    @OnFocusChange(R.id.btn_got_it)
    protected fun onGotItBtnFocusChange(v: View?, hasFocus: Boolean) {
        // The focused button scales to 1.1 and back to 1.0, each over 100 ms.
        val toScale = if (hasFocus) 1.1f else 1.0f
        v?.animate()?.scaleX(toScale)?.scaleY(toScale)
                ?.setDuration((100).toLong())?.start()
    }
}
