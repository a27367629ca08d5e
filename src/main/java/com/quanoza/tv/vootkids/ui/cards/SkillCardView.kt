/*
 * Shows one Skill as a TV card: a title, a row of lap dots for the first level, a trophy image,
 * and Play/Progress buttons that appear only while the card has focus. setData stores the Skill,
 * and bindSkill draws each part from it. Focus changes flow from onFocusChanged through
 * onFocusChange into updateFocusState. currentState is shared by focus handling, the DPAD handling
 * in dispatchKeyEvent and onClick, and it decides which button is highlighted and which launch
 * event is logged. The views exist only after init has inflated and bound the layout.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.gamification.Skill
import com.quanoza.tv.vootkids.data.responseModel.gamification.Trophy
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.ImageLoader
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.ui.customView.DroozerButton

/**
 * SkillCardView: skill card UI.
 * - Handles focus/selection state (expanded with buttons).
 * - Populates lap indicators and handles trophy logic.
 */
class SkillCardView(context: Context) : BaseCard(context), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * ButterKnife.bind in init fills these fields, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.txt_title)
    lateinit var mTxtTitle: TextView

    @BindView(R.id.lyt_lap_indicator_container)
    lateinit var mLytLapIndicatorContainer: LinearLayout

    @BindView(R.id.lyt_inner_container)
    lateinit var mLytInnerContainer: ViewGroup

    @BindView(R.id.lyt_main)
    lateinit var mLytMainContainer: ViewGroup

    @BindView(R.id.img_trophy)
    lateinit var mImgTrophy: ImageView

    @BindView(R.id.btn_play)
    lateinit var mBtnPlay: DroozerButton

    @BindView(R.id.btn_progress)
    lateinit var mBtnProgress: DroozerButton

    @BindView(R.id.lyt_buttons_container)
    lateinit var mLytButtonsContainer: ViewGroup

    /**
     * This stays null until setData receives a Skill, and every read uses safe calls, so focus
     * handling before binding falls back to the Play state.
     */
    private var skill: Skill? = null

    /**
     * currentState takes one of these two values and starts at playState.
     */
    private val playState: Int = 0
    private val progressState: Int = 1
    private var currentState: Int = playState

    /**
     * Runs the overridden init as soon as the card is built, so the lateinit views are ready
     * before setData.
     */
    init {
        init(context)
    }

    /**
     * Unified button animation handler.
     * Animates button scale and background.
     */
    private fun animateButtonFocus(button: View?, isFocused: Boolean) {
        // Set background
        if (isFocused) {
            // A null button is a no-op because of the safe calls; the focused button gets the
            // selected drawable and grows to 1.1x over 100 ms.
            button?.setBackgroundResource(R.drawable.btn_selected_bg)
        } else {
            button?.setBackgroundResource(R.drawable.shape_button_background)
        }

        // Animate scale
        val scale = if (isFocused) 1.1f else 1.0f
        button?.animate()
            ?.scaleX(scale)
            ?.scaleY(scale)
            ?.setDuration(100)
            ?.start()
    }

    /**
     * Unified focus handler for both View.OnFocusChangeListener and onFocusChanged.
     * Updates UI state when the card or children gain/lose focus.
     */
    private fun updateFocusState(hasFocus: Boolean) {
        // Gaining focus resets the highlight: a cleared skill goes to Progress, since Play is
        // hidden, and any other skill goes to Play. Losing focus keeps the last currentState.
        if (hasFocus) {
            currentState = if (skill?.isSkillCleared == true) progressState else playState
        }
        when (currentState) {
            playState -> {
                mBtnPlay.setTextColor(resources.getColor(R.color.color_271b51))
                mBtnProgress.setTextColor(resources.getColor(R.color.white))
            }
            progressState -> {
                mBtnProgress.setTextColor(resources.getColor(R.color.color_271b51))
                mBtnPlay.setTextColor(resources.getColor(R.color.white))
            }
        }
        // After the button colours, the title, backgrounds, button visibility and button scale are
        // updated for the same focus value.
        setTextColour(hasFocus)
        setBackground(hasFocus)
        setButtonsLayoutVisibility(hasFocus)
        updateButtonStates()
    }

    /**
     * Resets the selected item state if this skill was previously selected.
     */
    private fun resetSelectedItem() {
        // When this card's position equals the stored selected position, the marker is cleared to
        // -1 so a later rebind does not grab focus again. requestFocus is posted so it runs after
        // the current layout pass.
        if (skill?.mPosition == skill?.mSelectedItemPosition) {
            // Set to -1 to clear selection
            skill?.mSelectedItemPosition = -1
            // Request focus for this card
            this.post {
                requestFocus()
            }
        }
    }

    /**
     * Exactly one of the two buttons is drawn as selected, matching currentState.
     */
    private fun updateButtonStates() {
        animateButtonFocus(mBtnPlay, currentState == playState)
        animateButtonFocus(mBtnProgress, currentState == progressState)
    }

    /**
     * Populates lap indicator views based on the laps in the first level.
     * Sets background for each lap according to its status.
     */
    private fun populateLapIndicators() {
        // Old dots are removed first so a rebind does not stack them, and the container is left
        // empty when there are no levels or laps.
        mLytLapIndicatorContainer.removeAllViews()
        val levelsList = skill?.levelsList
        if (levelsList.isNullOrEmpty()) return
        val lapList = levelsList.get(0)?.lapList
        if (lapList.isNullOrEmpty()) return

        val sizePx =
            context.resources.getDimension(R.dimen.size_12dp).toInt()
        val marginPx =
            context.resources.getDimension(R.dimen.size_3dp).toInt()

        val layoutParams = LinearLayout.LayoutParams(sizePx, sizePx).apply {
            setMargins(marginPx, marginPx, marginPx, marginPx)
        }

        // The loop runs from the last lap to the first, so laps [A, B, C] give dots C, B, A. All
        // dots share one 12dp square params object with 3dp margins.
        for (i in lapList.size - 1 downTo 0) {
            val lap = lapList.get(i)
            val startView = View(context)
            startView.layoutParams = layoutParams
            when (lap.status) {
                30 -> {
                    startView.setBackgroundResource(R.drawable.bg_lap_progress_green)
                }
                else -> {
                    startView.setBackgroundResource(R.drawable.bg_lap_progress_grey)
                }
            }
            mLytLapIndicatorContainer.addView(startView)
        }
    }

    /**
     * Updates the visual state when focus changes.
     */
    @OnFocusChange
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Focus on the progress button darkens its text first; updateFocusState then sets both
        // button colours again from currentState.
        if (hasFocus) {
            if (view?.id == R.id.btn_progress) {
                mBtnProgress.setTextColor(resources.getColor(R.color.color_271b51))
            }
        }
        updateFocusState(hasFocus)
    }

    /**
     * Binds skill data to the UI components.
     */
    private fun bindSkill() {
        // The title falls back to empty text when there is no name. updatePlayButtonState runs
        // early because it can switch currentState to Progress, and the visibility and background
        // calls use the card's current focus so a rebind keeps the expanded look.
        mTxtTitle.text = skill?.skillName ?: ""
        updatePlayButtonState()
        setRoundedRect()
        populateLapIndicators()
        updateTrophy()
        setButtonsLayoutVisibility(hasFocus())
        setBackground(hasFocus())
        resetSelectedItem()
    }

    /**
     * Updates the play button based on skill completion status.
     */
    private fun updatePlayButtonState() {
        // A cleared skill hides Play, forces the Progress state and drops the top padding;
        // otherwise Play is shown with 42dp of top padding.
        if (skill?.isSkillCleared == true) {
            mBtnPlay.visibility = View.GONE
            currentState = progressState
            mLytButtonsContainer.setPadding(0, 0, 0, 0)
        } else {
            mBtnPlay.visibility = View.VISIBLE
            mLytButtonsContainer.setPadding(0, context.resources
                .getDimension(R.dimen.size_42dp).toInt(), 0, 0)
        }
    }

    /**
     * Applies rounded corners to the inner container.
     */
    private fun setRoundedRect() {
        // The provider reads the view's size each time the outline is queried, so the 5dp rounded
        // clip follows the container's current bounds.
        post {
            val cornerRadius =
                context.resources.getDimension(R.dimen.size_5dp)
            // Ensures background is clipped to outline (rounded corners)
            mLytInnerContainer.clipToOutline = true
            mLytInnerContainer.outlineProvider =
                object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRoundRect(
                            0, 0, view!!.width, view.height, cornerRadius
                        )
                    }
                }
        }
    }

    /**
     * Updates the trophy image based on skill status.
     */
    private fun updateTrophy() {
        // The first level with status 30, or the last level, is picked if some trophy's levelNum
        // equals its refCode. With statuses [20, 30, 10], level 0 is skipped, and level 1 is used
        // if it has a matching trophy, else level 2. A single-level skill always passes 10, and
        // with no match the image is left unchanged.
        val levelsList = skill?.levelsList
        if (levelsList.isNullOrEmpty()) return
        val trophyList = skill?.trophyList
        if (trophyList.isNullOrEmpty()) return

        val levelCount = levelsList.size

        outer@ for ((levelIndex, level) in levelsList.withIndex()) {
            if (level.status == 30 || levelIndex == levelCount - 1) {
                for (trophy in trophyList) {
                    if (trophy.levelNum != null &&
                        trophy.levelNum == level.refCode) {
                        setTrophyForStatus(trophy,
                            if (levelCount == 1) 10 else level.status)
                        break@outer
                    }
                }
            }
        }
    }

    /**
     * Sets the trophy image for a specific status.
     */
    private fun setTrophyForStatus(trophy: Trophy, status: Int?) {
        // Statuses 30 and 20 both load the unlocked animation image and 10 loads the locked URL;
        // any other status, including null, leaves the image as it was.
        when (status) {
            30 -> setTrophyImage(trophy.getUnlockedAnimationImage())
            20 -> setTrophyImage(trophy.getUnlockedAnimationImage())
            10 -> setTrophyImage(trophy.lockedUrl)
        }
    }

    /**
     * Sets the background and padding based on focus state.
     */
    private fun setBackground(hasFocus: Boolean) {
        // Focused cards get 2dp side padding and unfocused cards 6dp, with 20dp top and bottom in
        // both cases. The change is posted, using the hasFocus value captured at call time.
        val largePadding =
            context.resources.getDimension(R.dimen.size_2dp).toInt()
        val smallPadding =
            context.resources.getDimension(R.dimen.size_6dp).toInt()
        val seventhPadding =
            context.resources.getDimension(R.dimen.size_20dp).toInt()

        post {
            if (hasFocus) {
                mLytInnerContainer.setBackgroundResource(R.drawable.skill_card_background)
                mLytMainContainer.setBackgroundResource(R.drawable.shadow_skill_card)
                mLytMainContainer.setPadding(
                    largePadding,
                    seventhPadding,
                    largePadding,
                    seventhPadding
                )
            } else {
                mLytInnerContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f5f3))
                mLytMainContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                mLytMainContainer.setPadding(
                    smallPadding,
                    seventhPadding,
                    smallPadding,
                    seventhPadding
                )
            }
        }
    }

    private fun setButtonsLayoutVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button area's space, so the card does not change
        // size when focus moves.
        if (visible) {
            mLytButtonsContainer.visibility = View.VISIBLE
        } else {
            mLytButtonsContainer.visibility = View.INVISIBLE
        }
    }

    private fun setTextColour(hasFocus: Boolean) {
        // A focused title is white on the skill's bgColor. An empty bgColor, or one
        // Color.parseColor rejects, falls back to watermelon.
        if (hasFocus) {
            mTxtTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            val bgColor = skill?.bgColor
            if (!TextUtils.isEmpty(bgColor)) {
                try {
                    mTxtTitle.setBackgroundColor(Color.parseColor(bgColor))
                } catch (e: Exception) {
                    mTxtTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.watermelon))
                }
            } else {
                mTxtTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.watermelon))
            }
        } else {
            mTxtTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_blue_grey))
            mTxtTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e3e4e2))
        }
    }

    private fun setTrophyImage(unlockedAnimationImage: String?) {
        // The image is requested at the skill_card_width by skill_image_height dimensions.
        val width = context.resources.getDimension(R.dimen.skill_card_width).toInt()
        val height =
            context.resources.getDimension(R.dimen.skill_image_height).toInt()

        ImageLoader.loadImage(
            mImgTrophy, unlockedAnimationImage,
            width = width, height = height
        )
    }

    /**
     * Handles remote/DPAD navigation between buttons.
     * Selects below for playState (Progress) and above for progressState (Game).
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // An unfocused card passes events on. Only key-down presses are handled: Down from Play
        // selects Progress, and Up from Progress selects Play unless the skill is cleared. Every
        // other case goes to super, so focus can leave the card.
        if (!hasFocus()) return super.dispatchKeyEvent(event)

        // Handle DPAD navigation between buttons
        if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
            event.action == KeyEvent.ACTION_DOWN) {
            if (currentState == playState) {
                // Select the progress button
                currentState = progressState
                mBtnProgress.setTextColor(resources.getColor(R.color.color_271b51))
                mBtnPlay.setTextColor(resources.getColor(R.color.white))
                updateButtonStates()
                return true
            }
        } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP &&
            event.action == KeyEvent.ACTION_DOWN) {
            if (currentState == progressState) {
                if (skill?.isSkillCleared != true) {
                    // Select the play button
                    currentState = if (skill?.isSkillCleared == true) progressState else playState
                    mBtnProgress.setTextColor(resources.getColor(R.color.white))
                    mBtnPlay.setTextColor(resources.getColor(R.color.color_271b51))
                    updateButtonStates()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Initializes the card view.
     * Binds views, sets click listeners, and injects dependencies.
     */
    override fun init(context: Context) {
        // Inflating with this as the root attaches the layout to the card. Clicks on the card and
        // on the main container both go to onClick, and injection runs on the application
        // component.
        val view = LayoutInflater.from(context).inflate(
            R.layout.card_skill, this
        )
        ButterKnife.bind(this, view)
        isClickable = true
        mLytMainContainer.setOnClickListener(this)
        setOnClickListener(this)
        DroozerApplication.getInstance().getAppComponent().inject(this)
    }

    /**
     * Plays the click sound and posts the launch event for the selected button.
     */
    override fun onClick(v: View?) {
        // The event name follows the highlighted button, and the skill is sent with it even if it
        // is still null.
        SoundPlayer.playSound(2)
        val eventName = if (currentState == playState)
            "event_launch_game_play_page"
        else "event_launch_game_progress_page"
        EventLogger.logEventWithValue(mRxBus, eventName, skill)
    }

    /**
     * Sets the card layout based on the provided data.
     */
    override fun setData(result: BaseItem?) {
        // Input that is null or not a Skill is ignored, and the previous binding stays.
        if (result == null || result !is Skill) return
        skill = result
        bindSkill()
    }

    /**
     * Handles focus change for the card.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // super runs first for the View's own focus handling. The shared handler then runs with a
        // null view, so the progress-button branch is skipped.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        onFocusChange(null, gainFocus)
    }
}
