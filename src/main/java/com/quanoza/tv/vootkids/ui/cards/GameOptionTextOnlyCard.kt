/*
 * Shows one text-only game answer option as a focusable, clickable card. setData stores the
 * Option, and refreshViews sets the title, chooses the text background from focus and
 * answerStatus, plays the animation for that status and sets the padding. Focus changes redraw
 * only the background. Clicks on the card or its main container publish the option as a selection
 * event.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option
import com.quanoza.tv.vootkids.events.EventLogger

class GameOptionTextOnlyCard : BaseCard, View.OnFocusChangeListener, View.OnClickListener {

    private var option: Option? = null
    /**
     * Milliseconds status 2 waits before blinking and before its green background appears.
     */
    private val blinkDelay: Long = 1000

    // region Views
    @field:BindView(R.id.lyt_main_container)
    lateinit var mLytMainContainer: ViewGroup

    @field:BindView(R.id.txt_option_name)
    lateinit var mTxtOptionName: TextView
    // endregion

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Status 2 dims the container for blinkDelay, then restores full opacity and runs the blink
     * animation.
     */
    private fun startBlink() {
        mLytMainContainer.alpha = 0.5f
        postDelayed({ runBlink() }, blinkDelay)
    }

    private fun runBlink() {
        mLytMainContainer.alpha = 1f
        val animation = AnimationUtils.loadAnimation(context, R.anim.blink)
        mLytMainContainer.startAnimation(animation)
    }

    private fun postBounce() {
        post { playBounce() }
    }

    private fun playBounce() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        mLytMainContainer.startAnimation(animation)
    }

    private fun postSecondBounce() {
        post { playSecondBounce() }
    }

    private fun playSecondBounce() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        mLytMainContainer.startAnimation(animation)
    }

    /**
     * Only a two-answer question gets 75dp; every other count, or a null option, gives 0.
     */
    private fun getTopPaddingValue(): Int {

        if (option?.totalAnswers == 2) {
            return context.resources.getDimension(R.dimen.size_75dp).toInt()
        }

        return 0
    }

    private fun applyAnswerStatus() {
        when (option?.answerStatus) {
            4
            -> mLytMainContainer.alpha = 0.5f
            1 //Show Bounce Animation
            -> postBounce()
            3 //Show Bounce Animation
            -> postSecondBounce()
            2 //Show Blink Animation
            -> startBlink()
        }
    }

    /**
     * Two-answer cards get 75dp above and below. Other cards are reset to zero, which clears
     * padding left by an earlier binding.
     */
    private fun applyPadding() {
        if (option?.totalAnswers == 2) {
            mLytMainContainer.setPadding(
                0,
                getTopPaddingValue(),
                0,
                getTopPaddingValue()
            )
        } else {
            mLytMainContainer.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The background is updated before the status animation, so for status 2 its delayed green
     * change and the blink, both set to blinkDelay, run in posting order.
     */
    private fun refreshViews() {
        updateTitle()
        updateBackground()
        applyAnswerStatus()
        applyPadding()
    }

    /**
     * Statuses 0 and 4 share the neutral background, 1 is green and 3 is red; 2 switches to green
     * only after blinkDelay. Focused and unfocused cases differ only in the drawable set. A null
     * option or an unlisted status leaves the current background.
     */
    private fun updateBackground() {

        if (hasFocus()) {
            when (option?.answerStatus) {
                0 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_focused)
                4 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_focused)
                1 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_focused_green)
                3 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_focused_red)
                2 -> postDelayed({
                    mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_focused_green)
                }, blinkDelay)
            }
        } else {
            when (option?.answerStatus) {
                0 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_only)
                4 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_only)
                1 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_only_green)
                3 -> mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_only_red)
                2 -> postDelayed({
                    mTxtOptionName.setBackgroundResource(R.drawable.bg_game_option_text_only_green)
                }, blinkDelay)
            }
        }
    }

    private fun updateTitle() {
        // A null option or null title shows an empty string.
        mTxtOptionName.text = option?.title ?: ""
    }

    // region Init Block
    override fun init(context: Context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.card_game_option_text_only, this))
        isClickable = true
        // Clicks on either the container or the card itself reach onClick.
        mLytMainContainer.setOnClickListener(this)
        setOnClickListener(this)
        DroozerApplication.instance.appComponent.inject(this)
    }
    // endregion

    // region Event Handlers
    override fun onClick(view: View?) {
        // Sends the stored option through EventLogger on mRxBus; it is null if setData never
        // received an Option.
        EventLogger.logEventWithValue(mRxBus, "event_game_option_selected", option)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        updateBackground()
    }

    /**
     * Only the background follows focus. The gainFocus flag goes unused here because
     * updateBackground reads hasFocus().
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        onFocusChange(null, gainFocus)
    }
    // endregion

    override fun setData(item: BaseItem?) {
        // Non-Option items are ignored, and the previous binding stays in place.
        if (item is Option) {
            this.option = item
            refreshViews()
        }
    }
}
