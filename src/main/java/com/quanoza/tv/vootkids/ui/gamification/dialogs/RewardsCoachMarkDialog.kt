/*
 * Shows a full-screen coach mark for the rewards section whose only control is a "got it" button.
 * Once the view is created, focus moves to that button, and focusing it scales it up. Clicking it
 * plays a sound, sends a coach-card analytics event with the rewards title and description, and
 * closes the dialog.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.util.SoundPlayer

/**
 * Dialog for displaying rewards section coachmark
 */
class RewardsCoachMarkDialog : BaseFullScreenDialogFragment() {

    @BindView(R.id.btn_got_it)
    lateinit var mBtnGotIt: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_rewards_coach_mark, container, false)
        ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getTheme(): Int {
        return R.style.FadeInFullScreenDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers the focus request until the current message finishes, so the button is
        // already in the view hierarchy when it asks for focus.
        Handler().post { focusGotIt() }
    }

    private fun focusGotIt()
    {
        mBtnGotIt.requestFocus()
    }

    @OnClick
    protected fun onGotItButtonClick() {
        SoundPlayer.playSound(2)

        showCoachMark(AnalyticsStrings.PopupEvents.id)
        dismiss()
    }


    @OnFocusChange
    protected fun onGotItBtnFocusChange(view: View?, hasFocus: Boolean) {
        // A focused button grows to 110% over 100 ms and returns to normal size when it loses
        // focus.
        val scale = if (hasFocus) 1.1f else 1.0f

        view?.animate()
                ?.scaleX(scale)
                ?.scaleY(scale)
                ?.setDuration(100)
                ?.start()
    }

    /**##################################################################################
     * Analytics Event
     */

    private fun showCoachMark(source: String?)
    {
        // getString needs the fragment attached, so the event is skipped when there is no context.
        if (context !=null)
        {
            AnalyticsFacade.trackCoachCardInteracted(getString(R.string.play_to_unlock_rewards_title), getString(R.string.got_it), source, AnalyticsStrings.HomeTabEvents.rewardsId, getString(R.string.play_to_unlock_rewards_description))
        }
    }

}
