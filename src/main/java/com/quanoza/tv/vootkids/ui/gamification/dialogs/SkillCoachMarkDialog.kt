/*
 * Shows a full-screen coach mark for the skill section, with the child's stored avatar and a "got
 * it" button. The avatar loads while the view is built, and focus moves to the button once the
 * view is created. Clicking the button sends a coach-card analytics event with the skill title and
 * description, plays a sound and closes the dialog; focusing it scales it up.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.UserPrefs

/**
 * Dialog for displaying skill coachmark
 */
class SkillCoachMarkDialog : BaseFullScreenDialogFragment() {

    @BindView(R.id.img_avatar)
    lateinit var mImgAvatar: ImageView

    @BindView(R.id.btn_got_it)
    lateinit var mBtnGotIt: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View?
    {
        val view = inflater.inflate(R.layout.dialog_skill_coach_mark, container, false)
        ButterKnife.bind(this, view)

        loadAvatar()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun loadAvatar()
    {
        // When no avatar URL is stored, no image request is made and the ImageView keeps whatever
        // the layout gives it.
        val avatarUrl = UserPrefs.getChildBuddyUrl(DroozerApplication.getContext())

        if (avatarUrl != null)
        {
            // resources needs the fragment attached, which holds during onCreateView; the
            // dimensions are pixels truncated to whole numbers.
            val avatarWidth = resources.getDimension(R.dimen.skill_coach_card_avatar_width).toInt()
            val avatarHeight = resources.getDimension(R.dimen.skill_coach_card_avatar_height).toInt()
            ImageLoader.loadImage(mImgAvatar, avatarUrl, width = avatarWidth, height = avatarHeight)
        }
    }

    override fun getTheme(): Int {
        return R.style.FadeInFullScreenDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers the focus request until the current message finishes, after the view has
        // joined the hierarchy.
        Handler().post { focusGotIt() }
    }

    private fun focusGotIt()
    {
        mBtnGotIt.requestFocus()
    }

    @OnClick
    protected fun onGotItButtonClick() {
        // The event is sent before dismiss(), and showCoachMark skips it if the fragment has no
        // context.
        showCoachMark(AnalyticsStrings.PopupEvents.id)
        SoundPlayer.playSound(2)
        dismiss()
    }

    @OnFocusChange
    protected fun onGotItBtnFocusChange(view: View?, hasFocus: Boolean) {
        // The button grows to 110% over 100 ms when focused and returns to 100% when focus leaves.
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
        if (context !=null)
        {
            AnalyticsFacade.trackCoachCardInteracted(getString(R.string.challenge_your_knowledge_title), getString(R.string.got_it), source, AnalyticsStrings.HomeTabEvents.skillId, getString(R.string.challenge_your_knowledge_description))
        }
    }


}
