/*
 * Renders one image-only game answer option as a focusable, clickable card. setData stores the
 * Option and runs refreshViews, which loads the image, picks the inner background from focus and
 * answerStatus, starts the animation for that status and pads the row ends. Focus changes rerun
 * only the background step, so status colours follow focus without replaying animations. Clicks on
 * the card or its main container publish the stored option as a selection event. init runs from
 * the constructor and binds the views that every later step touches, so it must come before
 * setData.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.ImageLoader

/**
 * Implements both focus interfaces, but focus reaches it through the onFocusChanged override, not
 * through a registered listener.
 */
class GameOptionImageOnlyCard : BaseCard, View.OnFocusChangeListener, View.OnClickListener {

    private var option: Option? = null
    /**
     * Milliseconds a status-2 card stays dimmed before blinking; the same delay holds back its
     * green background so both change together.
     */
    private val blinkDelay: Long = 1000
    /**
     * Row size the end padding is computed against; questions with this many answers or more get
     * no extra padding.
     */
    private val maxAnswers = 4

    // region Views
    @field:BindView(R.id.lyt_main_container)
    lateinit var mLytMainContainer: ViewGroup

    @field:BindView(R.id.img_option)
    lateinit var mImgOption: ImageView

    @field:BindView(R.id.lyt_inner_container)
    lateinit var mLytInnerContainer: ViewGroup
    // endregion

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Status 2 dims the container to half opacity, then after blinkDelay restores it and plays the
     * blink animation.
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

    /**
     * Posting defers the bounce until after setData returns and the padding change has been
     * applied.
     */
    private fun postBounce() {
        post { playBounce() }
    }

    private fun playBounce() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        mLytMainContainer.startAnimation(animation)
    }

    /**
     * Used for status 3; it plays the same bounce resource as postBounce.
     */
    private fun postSecondBounce() {
        post { playSecondBounce() }
    }

    private fun playSecondBounce() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        mLytMainContainer.startAnimation(animation)
    }

    /**
     * Gives an end card extra space so a row of fewer than maxAnswers cards spans the width of a
     * full row. The absent cards, each counted as the background width plus 6dp on both sides, are
     * split in half between the first and last card. With a 200px background, 6px margins and 2
     * answers: (4-2)*(200+12)/2 = 212px; with 3 answers, 106px. A null option, zero answers, or
     * four or more answers give 0.
     */
    private fun getPaddingValue(): Int {

        if (option != null && option!!.totalAnswers!=0) {


            if (option!!.totalAnswers < maxAnswers) {

                val measuredWidth =
                    context.resources.getDimension(R.dimen.game_option_image_only_background_width)

                val sixDp = context.resources.getDimension(R.dimen.size_6dp)

                // The float result is truncated to whole pixels only after halving.
                val rightPadding = (((maxAnswers - option!!.totalAnswers) * (measuredWidth + (sixDp*2) ))/2).toInt()

                return rightPadding

            }
        }

        return 0
    }

    /**
     * Requests the image at the unfocused background size. A null option or null URL leaves
     * whatever image the view already shows.
     */
    private fun loadOptionImage() {
        if (option != null) {

            val optionImageUrl = option!!.optionImgUrl

            if (optionImageUrl != null) {

                val displayWidth =
                    context.resources.getDimension(R.dimen.game_option_image_only_background_width)
                        .toInt()

                val displayHeight =
                    context.resources.getDimension(R.dimen.game_option_image_only_background_height)
                        .toInt()

                ImageLoader.loadImage(
                    mImgOption, optionImageUrl,
                    width = displayWidth, height = displayHeight
                )
            }
        }
    }

    private fun applyAnswerStatus() {
        // A recycled card starts opaque; a null option or an unlisted status adds no animation.
        mLytMainContainer.alpha = 1f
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
     * The first option is padded on its left and the last on its right by getPaddingValue; middle
     * options are reset to zero. With a single answer, position 0 takes only the first branch. For
     * a null option both sides of the second test are null and compare equal, but the padding is
     * still 0.
     */
    private fun applyPositionPadding() {

        if (option?.position == 0) {
            mLytMainContainer.setPadding(getPaddingValue(), 0, 0, 0)
        } else if (option?.position == option?.totalAnswers?.minus(1)) {
            mLytMainContainer.setPadding(0, 0, getPaddingValue(), 0)
        } else {
            mLytMainContainer.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Order matters for status 2: the background runnable is posted before startBlink's, both with
     * blinkDelay, so the green background appears as the blink starts.
     */
    private fun refreshViews() {
        loadOptionImage()
        updateInnerBackground()
        applyAnswerStatus()
        applyPositionPadding()
    }

    /**
     * Focused cards use the curve backgrounds, a deeper bottom padding (20dp against 10dp) and the
     * focused height. Unfocused cards use the plain backgrounds with an even 10dp padding and the
     * normal height. Statuses 0 and 4 share the neutral background, 1 is green, 3 is red, and 2
     * turns green only after blinkDelay. A null or unlisted status leaves background, padding and
     * height unchanged.
     */
    private fun updateInnerBackground() {
        val padding = context.resources.getDimension(R.dimen.size_10dp).toInt()
        val paddingBottom = context.resources.getDimension(R.dimen.size_20dp).toInt()

        // hasFocus() is also true when a child of the card holds focus.
        if (hasFocus()) {
            when (option?.answerStatus) {
                0 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_new)
                    mLytInnerContainer.setPadding(padding, padding, padding, paddingBottom)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height_focused).toInt()
                }
                4 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_new)
                    mLytInnerContainer.setPadding(padding, padding, padding, paddingBottom)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height_focused).toInt()
                }
                1 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_green)
                    mLytInnerContainer.setPadding(padding, padding, padding, paddingBottom)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height_focused).toInt()
                }
                3 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_red)
                    mLytInnerContainer.setPadding(padding, padding, padding, paddingBottom)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height_focused).toInt()
                }
                2 -> {
                    postDelayed({
                        mLytInnerContainer.setBackgroundResource(R.drawable.curve_image_background_green)
                        mLytInnerContainer.setPadding(padding, padding, padding, paddingBottom)
                        mLytInnerContainer.layoutParams.height =
                            context.resources.getDimension(R.dimen.game_option_image_only_background_height_focused).toInt()
                    }, blinkDelay)
                }
            }
        } else {
            when (option?.answerStatus) {
                0 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only)
                    mLytInnerContainer.setPadding(padding, padding, padding, padding)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height).toInt()
                }
                4 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only)
                    mLytInnerContainer.setPadding(padding, padding, padding, padding)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height).toInt()
                }
                1 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only_green)
                    mLytInnerContainer.setPadding(padding, padding, padding, padding)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height).toInt()
                }
                3 -> {
                    mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only_red)
                    mLytInnerContainer.setPadding(padding, padding, padding, padding)
                    mLytInnerContainer.layoutParams.height =
                        context.resources.getDimension(R.dimen.game_option_image_only_background_height).toInt()
                }
                2 -> {
                    postDelayed({
                        mLytInnerContainer.setBackgroundResource(R.drawable.bg_game_option_image_only_green)
                        mLytInnerContainer.setPadding(padding, padding, padding, padding)
                        mLytInnerContainer.layoutParams.height =
                            context.resources.getDimension(R.dimen.game_option_image_only_background_height).toInt()
                    }, blinkDelay)
                }
            }
        }
    }

    // region Init Block
    override fun init(context: Context) {
        // Inflates the layout straight into this card and binds the lateinit views, which nothing
        // may touch before this call.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.card_game_option_image_only, this))
        isClickable = true
        // Both the container and the card itself route clicks to onClick, so a click is caught
        // whichever of the two receives it.
        mLytMainContainer.setOnClickListener(this)
        setOnClickListener(this)
        DroozerApplication.instance.appComponent.inject(this)
    }
    // endregion

    // region Event Handlers
    override fun onClick(view: View?) {
        // Publishes the current option as the selection event; it is null if setData has never
        // received an Option.
        EventLogger.logEventWithValue(mRxBus, "event_game_option_selected", option)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        updateInnerBackground()
    }

    /**
     * Forwards the view's own focus change to onFocusChange, which only redraws the background;
     * animations and padding stay as they are.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        onFocusChange(null, gainFocus)
    }
    // endregion

    override fun setData(item: BaseItem?) {
        // Items of any other type are ignored, and the card keeps its previous option and views.
        if (item is Option) {
            this.option = item
            refreshViews()
        }
    }
}
