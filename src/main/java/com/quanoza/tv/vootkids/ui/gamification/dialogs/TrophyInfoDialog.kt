/*
 * Shows a full-screen dialog about one trophy, with a level name, a skill name and description, a
 * trophy image and one action button. The companion create method packs every value into the
 * fragment's arguments under fixed string keys. onCreateView reads those values back, fills the
 * bound views and then reports analytics, in that order. The key listener sets the outcome: when
 * the skill is not cleared, a Centre or Enter press opens the game for that skill, and in every
 * case the key event dismisses the dialog.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.app.Dialog
import android.os.Bundle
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
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Level
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.Navigator
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.UserPrefs

class TrophyInfoDialog : BaseFullScreenDialogFragment() {

    @BindView(R.id.txt_level_name)
    lateinit var mTxtLevelName: TextView
    @BindView(R.id.txt_skill_name)
    lateinit var mTxtSkillName: TextView
    @BindView(R.id.txt_skill_description)
    lateinit var mTxtSkillDescription: TextView
    @BindView(R.id.img_trophy)
    lateinit var mImgTrophy: ImageView
    @BindView(R.id.btn_info)
    lateinit var mBtnInfo: Button

    private var level: Level? = null
    private var skillName: String? = null
    private var skillId: String? = null
    private var skillDescription: String? = null
    private var bgColor: String? = null
    private var trophyImgUrl: String? = null
    /**
     * Defaults to true, but readArguments overwrites it whenever arguments exist, and
     * Bundle.getBoolean yields false for a missing key.
     */
    private var isSkillCleared: Boolean = true
    private var source: String? = null

    /**
     * The keys here must match those written in create, or the field silently stays null. When
     * there are no arguments, every field keeps its initial value.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            level = args.getSerializable("extra_level") as Level?
            skillName = args.getString("extra_skill_name")
            skillId = args.getString("extra_skill_id")
            isSkillCleared = args.getBoolean("extra_is_skill_cleared")
            trophyImgUrl = args.getString("extra_trophy_img_url")
            bgColor = args.getString("extra_bg_color")
            skillDescription = args.getString("extra_skill_description")
            source = args.getString("extra_source")
        }
    }

    private fun loadTrophyImage() {
        // Falls back to a size of 0 when the fragment has no context. toInt truncates the
        // dimension resource to whole pixels.
        val imageSize = context?.resources?.getDimension(R.dimen.dialog_sticker_info_image_size)?.toInt() ?: 0
        ImageLoader.loadImage(mImgTrophy, trophyImgUrl, width = imageSize, height = imageSize)
    }

    private fun sendAnalytics() {
        try {
            if (activity != null) {
                val levelName = level?.levelName ?: ""
                // The value sent in the skill-name position is skillDescription, not the skillName
                // field.
                val skillName = skillDescription ?: ""
                val levelStatus = level?.status
                // Reads the button label, so this must run after updateActionButton has set it.
                // For a cleared skill the action is the lowercased done string.
                val action = mBtnInfo.text.toString().lowercase()
                val trophiesAchieved = UserPrefs.getTrophiesAchieved(DroozerApplication.getContext())
                AnalyticsFacade.trackStickerScreenLoaded(false, levelName, skillName, levelStatus, action, trophiesAchieved, source)
                AnalyticsFacade.trackStickerClicked(false, levelName, skillName, levelStatus, action, trophiesAchieved)
            }
        } catch (e: Exception) {
        }
    }

    private fun updateActionButton() {
        // A cleared skill shows the done label and an uncleared one shows play. With no context
        // the label ends up empty.
        val btnText = if (isSkillCleared) context?.getString(R.string.done) else context?.getString(R.string.play)
        mBtnInfo.text = btnText ?: ""
    }

    private fun populateViews() {
        showSkillName()
        showLevelName()
        showSkillDescription()
        updateActionButton()
        loadTrophyImage()
    }

    private fun showLevelName() {
        mTxtLevelName.text = level?.levelName ?: ""
    }

    private fun showSkillDescription() {
        mTxtSkillDescription.text = skillDescription ?: ""
    }

    private fun showSkillName() {
        mTxtSkillName.text = skillName ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Centre/Enter on a skill that is not cleared yet opens the game; any other key event closes the dialog
        dialog.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && !isSkillCleared && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // activity!! throws if the dialog is no longer attached to an activity. A null
                // source is passed on as an empty string, and the skill fields go through as read
                // from the arguments.
                Navigator.openGameQuestion(activity!!, skillId, skillName, bgColor, source
                        ?: "", 0)
                SoundPlayer.playSound(2)
                dismiss()
                // Both branches return true and so consume every key event, Back included, after
                // calling dismiss.
                true
            } else {
                dismiss()
                true
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.dialog_trophy_info, container, false)
        ButterKnife.bind(this, rootView)

        // Arguments must be read before populateViews uses the fields. sendAnalytics comes last
        // because it reads the button text that population sets.
        readArguments()
        populateViews()
        sendAnalytics()
        return rootView
    }

    override fun getTheme(): Int {
        return R.style.FadeAndZoomInFullScreenDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * source is non-null here. The other strings may be null and are stored in the bundle as
         * null.
         */
        fun create(level: Level?, skillName: String?, skillId: String?, isSkillCleared: Boolean, trophyImgUrl: String?,
                   bgColor: String?, skillDescription: String?, source: String): TrophyInfoDialog {
            val dialog = TrophyInfoDialog()
            val args = Bundle()
            args.putSerializable("extra_level", level)
            args.putString("extra_skill_name", skillName)
            args.putString("extra_skill_id", skillId)
            args.putBoolean("extra_is_skill_cleared", isSkillCleared)
            args.putString("extra_trophy_img_url", trophyImgUrl)
            args.putString("extra_bg_color", bgColor)
            args.putString("extra_skill_description", skillDescription)
            args.putString("extra_source", source)
            dialog.arguments = args
            return dialog
        }
    }
}
