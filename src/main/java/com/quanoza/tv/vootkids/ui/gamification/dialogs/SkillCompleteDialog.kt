/*
 * Shows a full-screen dialog for a completed skill. newInstance stores a Level, a skill name and a
 * color string in the arguments, and onCreateView reads them back, fills the skill text, loads the
 * trophy, starts a light-ray spin and tints the title area. The spin animator is created once per
 * view and cancelled in onDestroyView. Any key press closes the dialog.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Level
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.ImageLoader

/**
 * Dialog for showing skill complete details
 */
class SkillCompleteDialog : BaseFullScreenDialogFragment() {

    @BindView(R.id.img_light_rays)
    lateinit var mImgLightRays: ImageView

    @BindView(R.id.img_trophy)
    lateinit var mImgTrophy: ImageView

    @BindView(R.id.lyt_title)
    lateinit var mLytTitle: ViewGroup

    @BindView(R.id.txt_skill_info)
    lateinit var mTxtSkillInfo: TextView

    /**
     * Holds the running rotation, so startSpin does not start a second one and onDestroyView can
     * stop it.
     */
    private var spinAnimator: ObjectAnimator? = null
    private val spinDurationMs = 5000
    private var level: Level? = null
    private var skillName: String? = null
    private var bgColor: String? = null

    /**
     * Dismisses on every key event the dialog receives and returns true, so no key reaches
     * anything beneath it.
     */
    private val onDialogKey: DialogInterface.OnKeyListener = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        dismiss()
        true
    }

    override fun getTheme(): Int {
        return R.style.FadeAndZoomInFullScreenDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_skill_complete, container, false)
        ButterKnife.bind(this, view)

        readArguments()
        bindContent()

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(onDialogKey)
        return dialog
    }

    override fun onDestroyView() {
        // Cancelling stops the endless animation from holding the old light-ray view. Nulling lets
        // startSpin build a fresh animator for the next view, because its null guard would
        // otherwise keep the old one.
        spinAnimator?.cancel()
        spinAnimator = null
        super.onDestroyView()
    }

    private fun readArguments()
    {
        val args = arguments

        if (args != null)
        {
            // level is overwritten only when the argument holds a Level, so a null argument leaves
            // the field as it was.
            if( args.getSerializable(ARG_LEVEL) != null)
                level = args.getSerializable(ARG_LEVEL) as Level?

            skillName = args.getString(ARG_LEVEL_NAME)
            bgColor = args.getString(ARG_BG_COLOR)
        }
    }

    private fun startSpin() {
        if (spinAnimator == null) {
            // Rotates from 0 to 360 degrees every 5000 ms at constant speed, which is 72 degrees
            // per second, repeating until cancelled.
            spinAnimator = ObjectAnimator.ofFloat(mImgLightRays, View.ROTATION, 0f, 360f).apply {
                duration = spinDurationMs.toLong()
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    private fun bindContent() {
        setSkillText()
        loadTrophy(level?.trophyUrl)
        startSpin()
        applyBackgroundColor()
    }

    private fun setSkillText()
    {
        // The placeholder is formatted with the skill name, or an empty string when it is null;
        // with no context the text is blank.
        val skillText = context?.getString(R.string.skill_completed_placeholder, skillName ?: "") ?: ""
        mTxtSkillInfo.text = skillText
    }

    private fun applyBackgroundColor() {


        if (!TextUtils.isEmpty(bgColor))
        {
            try
            {

                // Only the title area is tinted here. mutate() keeps the filter from reaching
                // other views that share the drawable, and an unreadable color string is logged,
                // leaving the background untinted.
                mLytTitle.background.mutate().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP)
            }
            catch (e: Exception)
            {
                DebugLog.logException(e)
            }

        }
    }


    private fun loadTrophy(url: String?) {
        if (url != null) {
            // Uses the level-complete trophy sizes; without a context both fall back to 0.
            val trophyWidth = context?.resources?.getDimension(R.dimen.level_complete_trophy_width)?.toInt() ?: 0
            val trophyHeight = context?.resources?.getDimension(R.dimen.level_complete_trophy_height)?.toInt() ?: 0

            ImageLoader.loadImage(mImgTrophy, url, width = trophyWidth, height = trophyHeight)
        }
    }

    companion object Factory {
        private const val ARG_LEVEL = "active_level"
        private const val ARG_LEVEL_NAME = "extra_skill_name"
        private const val ARG_BG_COLOR = "extra_bg_color"

        fun newInstance(level: Level?, skillName: String?, bgColor: String?): SkillCompleteDialog {
            val fragment = SkillCompleteDialog()
            val args = Bundle().apply {
                putSerializable(ARG_LEVEL, level)
                putString(ARG_LEVEL_NAME, skillName)
                putString(ARG_BG_COLOR, bgColor)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
