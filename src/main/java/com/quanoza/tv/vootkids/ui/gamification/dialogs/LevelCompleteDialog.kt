/*
 * Shows a full-screen dialog for a finished level. newInstance packs a Level and a color string
 * into the arguments. onCreateView reads them back, sets the button text and trophy image, tints
 * the title area and button, then saves the new sticker total and sends an analytics event. The
 * level and color fields are set only by readArguments, and any key press closes the dialog.
 */
package com.quanoza.tv.vootkids.ui.gamification.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.analytics.AnalyticsStrings
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment
import com.quanoza.tv.vootkids.data.responseModel.gamification.Level
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.UserPrefs

/**
 * Dialog for showing level complete details
 */
class LevelCompleteDialog : BaseFullScreenDialogFragment() {

    @BindView(R.id.img_trophy)
    lateinit var mImgTrophy: ImageView

    @BindView(R.id.lyt_title)
    lateinit var mLytTitle: ViewGroup

    @BindView(R.id.btn_level_info)
    lateinit var mBtnLevelInfo: Button

    private var level: Level? = null
    private var bgColor: String? = null

    /**
     * Dismisses on every key event the dialog receives, both down and up of any key, and returns
     * true so the event goes no further.
     */
    private val onDialogKey: DialogInterface.OnKeyListener = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        dismiss()
        true
    }

    override fun getTheme(): Int {
        return R.style.FadeAndZoomInFullScreenDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_level_complete, container, false)
        ButterKnife.bind(this, view)

        // The order matters: bindContent and trackLevelComplete read the fields that readArguments
        // fills, and without it they would show an empty name, no trophy and no tint. Tracking
        // runs each time the view is created.
        readArguments()
        bindContent()
        trackLevelComplete()

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(onDialogKey)
        return dialog
    }

    private fun readArguments()
    {
        val args = arguments

        if (args != null)
        {
            level = args.getSerializable(ARG_LEVEL) as Level?
            bgColor = args.getString(ARG_BG_COLOR)
        }
    }


    private fun trackLevelComplete()
    {
        try
        {
            val levelName = level?.levelName ?: ""
            var stickers = level?.refCode?.replace("L", "")

            // Add the number from the level's ref code to the stored sticker count
            if (!TextUtils.isEmpty(stickers) && stickers != null)
                // Removing every "L" and adding the stored count works like this: refCode "L3"
                // with a stored count of 5 gives "8", which is saved and then sent as 8. A ref
                // code that is not numeric after removing "L" throws here, and the empty catch
                // below ends the method without saving or tracking.
                stickers = (stickers.toLong() + UserPrefs.getStickersAchieved(DroozerApplication.getContext()).toLong()).toString()

            // When refCode is null or empty, the stored count is kept.
            if (!TextUtils.isEmpty(stickers)) UserPrefs.saveStickersAchieved(DroozerApplication.getContext(), stickers)

            // When refCode is null, stickers stays null and the event is sent with a null count.
            // An empty refCode instead throws at toInt, so no event is sent.
            AnalyticsFacade.trackStickerScreenLoaded(false, levelName, "", 30, "", stickers?.toInt(), AnalyticsStrings.HomeTabEvents.levelCompleteId)
        }
        catch (e: Exception)
        {
        }

    }


    private fun bindContent() {
        setLevelName()
        loadTrophy(level?.trophyUrl)
        applyBackgroundColor()
    }

    private fun setLevelName()
    {
        val levelName = level?.levelName ?: ""
        mBtnLevelInfo.text = levelName
    }


    private fun applyBackgroundColor() {


        if (!TextUtils.isEmpty(bgColor))
        {
            try
            {

                // mutate() gives this view its own drawable state, so the tint does not reach
                // other views sharing the background resource. SRC_ATOP paints the color only over
                // the drawable's existing pixels, keeping its shape. Color.parseColor throws on
                // strings it cannot read; that is logged below and leaves the default background.
                mLytTitle.background.mutate().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP)
                mBtnLevelInfo.background.mutate().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP)
            }
            catch (e: Exception)
            {
                DebugLog.logException(e)
            }

        }
    }


    private fun loadTrophy(url: String?) {
        if (url != null) {
            // getDimension returns pixels as a float, truncated here; without a context both sizes
            // fall back to 0.
            val trophyWidth = context?.resources?.getDimension(R.dimen.level_complete_trophy_width)?.toInt() ?: 0
            val trophyHeight = context?.resources?.getDimension(R.dimen.level_complete_trophy_height)?.toInt() ?: 0

            ImageLoader.loadImage(mImgTrophy, url, width = trophyWidth, height = trophyHeight)
        }
    }

    companion object Factory {
        private const val ARG_LEVEL = "active_level"
        private const val ARG_BG_COLOR = "extra_bg_color"

        fun newInstance(level: Level?, bgColor: String?): LevelCompleteDialog {
            val fragment = LevelCompleteDialog()
            val args = Bundle().apply {
                putSerializable(ARG_LEVEL, level)
                putString(ARG_BG_COLOR, bgColor)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
