/*
 * A full-screen dialog shows one lap's sticker with its name, description, skill name and image,
 * plus a button labelled done or play. newInstance stores every value in the fragment arguments.
 * onCreateView binds the views, copies the arguments into fields, fills the views and then sends
 * two analytics events. The key listener opens the game question only when the skill is not
 * cleared and centre or enter is pressed. Any other key event closes the dialog.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.SoundPlayer
import java.util.Locale

class StickerInfoDialog : BaseFullScreenDialogFragment() {
    private var lap: Lap? = null
    private var skillName: String? = null
    private var skillId: String? = null
    private var bgColor: String? = null
    private var source: String? = null
    private var achievedStickerCount: String? = null
    /**
     * Starts as true. If the argument bundle exists but lacks the key, getBoolean gives false,
     * which turns the button into play.
     */
    private var skillCleared: Boolean = true

    @BindView(R.id.img_sticker)
    lateinit var mImgSticker: ImageView

    @BindView(R.id.txt_skill_name)
    lateinit var mTxtSkillName: TextView

    @BindView(R.id.txt_sticker_name)
    lateinit var mTxtStickerName: TextView

    @BindView(R.id.txt_sticker_description)
    lateinit var mTxtStickerDescription: TextView

    @BindView(R.id.btn_info)
    lateinit var mBtnInfo: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener consumes every key event it receives, so back and other keys go no further
        // than the dismiss at the end.
        dialog.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // This only applies to ACTION_DOWN. The matching ACTION_UP skips this branch and
                // falls through to dismiss.
                if (!skillCleared && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    activity!!.let {
                        // A missing source is sent as an empty string, and a missing lap as
                        // rewards position 1.
                        Navigator.openGameQuestion(it, skillId, skillName, bgColor, source ?: "", lap?.rewardsPosition
                                ?: 1)
                        SoundPlayer.playSound(2)
                        dismiss()
                    }
                    // Returning here stops the key event before it reaches the general dismiss
                    // below.
                    return@setOnKeyListener true
                }
            }
            // This is reached for every key when the skill is cleared, and for non-select keys or
            // ACTION_UP events otherwise.
            dismiss()
            true
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.FadeAndZoomInFullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_sticker_info, container, false)
        ButterKnife.bind(this, view)
        // readArguments must run before populateViews because every populate step reads the fields
        // it sets.
        readArguments()
        populateViews()
        // This comes after populateViews because the analytics subject is taken from the button
        // text that updateButtonText writes.
        sendAnalytics()
        return view
    }

    private fun getStickerUrl(): String? {
        // status 30: the sticker is unlocked
        return when {
            // For example, status 30 gives unlockedUrl, while status 10 or a null status gives
            // lockedUrl. A null lap or sticker yields null.
            lap?.status == 30 -> lap?.sticker?.unlockedUrl
            else -> lap?.sticker?.lockedUrl
        }
    }

    private fun populateViews() {
        populateSkillName()
        populateStickerName()
        populateDescription()
        updateButtonText()
        loadStickerImage()
        updateBackground()
        // This must run after updateBackground, because it strokes the background drawable that
        // call just installed.
        applyStrokeColor()
    }

    private fun updateBackground() {
        if (lap?.status == 30) {
            mImgSticker.setBackgroundResource(R.drawable.game_progress_completed_sticker_bg)
        } else {
            mImgSticker.setBackgroundResource(R.drawable.game_progress_incompleted_sticker_bg)
        }
    }

    private fun loadStickerImage() {
        // The same dimension is used for width and height, giving a square request. It falls back
        // to 0 when the fragment has no context.
        ImageLoader.loadImage(
                mImgSticker,
                getStickerUrl(),
                width = (context?.resources?.getDimension(R.dimen.dialog_sticker_info_image_size)
                        ?: 0).toInt(),
                height = (context?.resources?.getDimension(R.dimen.dialog_sticker_info_image_size)
                        ?: 0).toInt())
    }

    private fun updateButtonText() {
        // The button stays blank if the fragment is detached when this runs.
        val text = context?.getString(if (skillCleared) R.string.done else R.string.play) ?: ""
        mBtnInfo.setText(text)
    }

    private fun populateStickerName() {
        mTxtStickerName.text = lap?.sticker?.stickerName ?: ""
    }

    private fun populateDescription() {
        mTxtStickerDescription.text = lap?.sticker?.stickerDescription ?: ""
    }

    private fun populateSkillName() {
        mTxtSkillName.text = skillName ?: ""
    }

    private fun readArguments() {
        arguments?.apply {
            // A missing lap entry leaves lap null, so the views show empty text and the locked
            // image.
            lap = getSerializable(ARG_LAP) as Lap?
            skillName = getString(ARG_SKILL_NAME)
            skillId = getString(ARG_SKILL_ID)
            skillCleared = getBoolean(ARG_IS_SKILL_CLEARED)
            bgColor = getString(ARG_BG_COLOR)
            source = getString(ARG_SOURCE)
            achievedStickerCount = getString(ARG_ACHIEVED_STICKER_COUNT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun sendAnalytics() {
        activity?.let {
            val stickerName: String = lap?.sticker?.stickerName ?: ""
            val stickerDesc: String = lap?.sticker?.stickerDescription ?: ""
            val stickerType = lap?.status
            // The lowercased button label, play or done, becomes the event subject.
            val subject = mBtnInfo.text.toString().lowercase(Locale.getDefault())
            // A source equal to the myStuff value is reported as the lowercased rewards value; any
            // other source passes through unchanged, null included.
            val eventSource: String? = if (AnalyticsStrings.HomeTabEvents.values.myStuff == source) {
                AnalyticsStrings.HomeTabEvents.values.rewards.lowercase(Locale.getDefault())
            } else {
                source
            }
            AnalyticsFacade.trackStickerScreenLoaded(true, stickerName,
                    stickerDesc, stickerType, subject, achievedStickerCount, eventSource)
            AnalyticsFacade.trackStickerClicked(true, stickerName,
                    stickerDesc, stickerType, subject, achievedStickerCount)
        }
    }

    private fun applyStrokeColor() {
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                // mutate keeps the stroke change off other views sharing the same drawable state.
                // The cast throws if the background is not a GradientDrawable.
                val gradientDrawable: GradientDrawable = mImgSticker.background.mutate() as GradientDrawable
                // Color.parseColor throws on a malformed colour string. That exception, like a
                // failed cast, is only logged, and the sticker keeps its unstroked background.
                gradientDrawable.setStroke((resources.getDimension(R.dimen.size_5dp)).toInt(),
                        Color.parseColor(bgColor))
            } catch (e: Exception) {
                DebugLog.logException(e)
            }
        }
    }

    companion object {
        private const val ARG_LAP: String = "extra_lap"
        private const val ARG_SKILL_NAME: String = "extra_skill_name"
        private const val ARG_SKILL_ID: String = "extra_skill_id"
        private const val ARG_BG_COLOR: String = "extra_bg_color"
        private const val ARG_SOURCE: String = "extra_source"
        private const val ARG_IS_SKILL_CLEARED: String = "extra_is_skill_cleared"
        private const val ARG_ACHIEVED_STICKER_COUNT: String = "extra_achieved_sticker_count"

        /**
         * The background parameter is stored under the bg colour key and later becomes both the
         * stroke colour and the colour passed to the game question.
         */
        fun newInstance(
                lap: Lap?, skillName: String?, skillId: String?,
                skillCleared: Boolean, background: String?, source: String
                ,achievedStickerCount: String?
        ): StickerInfoDialog {
            val dialog = StickerInfoDialog()
            val args = Bundle()
            args.putSerializable(ARG_LAP, lap)
            args.putString(ARG_SKILL_NAME, skillName)
            args.putString(ARG_SKILL_ID, skillId)
            args.putBoolean(ARG_IS_SKILL_CLEARED, skillCleared)
            args.putString(ARG_BG_COLOR, background)
            args.putString(ARG_SOURCE, source)
            args.putString(ARG_ACHIEVED_STICKER_COUNT, achievedStickerCount)
            dialog.arguments = args
            return dialog
        }
    }
}
