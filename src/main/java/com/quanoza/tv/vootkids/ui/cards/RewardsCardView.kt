/*
 * Shows one Lap's sticker as a focusable round card and publishes a StickerInfoEvent on the shared
 * bus when clicked. setData(Lap) stores the lap and chooses the unlocked or locked sticker URL
 * from whether its status is 30; only status 30 shows the tinted outer ring. Focus changes then
 * swap the circle background and show one of two focus rings, reading the same stored lap, so
 * setData(Lap) should run before the card gains focus. Focus reaches one path from both the
 * container's bound listener and the view's own onFocusChanged. A D-pad up press while focused is
 * announced on the bus instead of being dispatched.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.events.payload.StickerInfoEvent
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.util.ImageLoader

class RewardsCardView : BaseCard, View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.rewards_card_container)
    lateinit var mContainer: FrameLayout

    @BindView(R.id.reward_img)
    lateinit var mRewardImage: ImageView

    @BindView(R.id.focus_circle)
    lateinit var mFocusImage: View

    @BindView(R.id.focus_circle_completed)
    lateinit var mFocusImageCompleted: View

    @BindView(R.id.lyt_circle)
    lateinit var mLytCirleImage: ViewGroup

    @BindView(R.id.outer_circle)
    lateinit var mOuterCircle: View

    private var lap: Lap? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    override fun init(context: Context) {
        // Inflating with this as the root makes the layout's views children of the card; binding
        // must come before mContainer is used on the next lines.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.latest_rewards, this))
        this.isClickable = true
        this.setOnClickListener(this)
        mContainer.setOnClickListener(this)
        DroozerApplication.getInstance().appComponent.inject(this)
    }

    /**
     * This overload does nothing, so the card is filled only through setData(Lap).
     */
    override fun setData(baseItem: BaseItem) {

    }

    override fun onClick(v: View?) {
        // Before setData(Lap) runs, the lap and skill fields are null and the cleared flag falls
        // back to true.
        mRxBus.emit(StickerInfoEvent(this.lap, this.lap?.skillName, this.lap?.skillId, this.lap?.isSkillCleared ?: true))
    }

    @OnFocusChange(R.id.rewards_card_container)
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Posting defers the view changes to a later UI-thread pass, so they apply after the
        // current focus dispatch finishes.
        post { applyFocusState(hasFocus, this) }
    }

    private fun applyFocusState(
        hasFocus: Boolean,
        rewardsCardView: RewardsCardView
    ) {
        if (hasFocus) {
            rewardsCardView.mLytCirleImage.background = rewardsCardView.context.getDrawable(R.drawable.white_circle_shape)
            updateCompletedState()
        } else {
            // Losing focus hides both rings, whichever one was showing.
            rewardsCardView.mFocusImage.visibility = View.GONE
            rewardsCardView.mFocusImageCompleted.visibility = View.GONE
            rewardsCardView.mLytCirleImage.background = rewardsCardView.context.getDrawable(R.drawable.blue_circle_shape)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previous: Rect?) {
        super.onFocusChanged(gainFocus, direction, previous)
        // The view argument is unused by onFocusChange, so passing null sends the card's own focus
        // through the same path as the container's.
        onFocusChange(null, gainFocus)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (hasFocus()) {
            // Only the key-down half of a D-pad up press is intercepted; returning false skips
            // super, so that press is not dispatched further.
            if (event != null && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN) {
                mRxBus.emit("event_reward_card_key_down_focus")
                return false
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setData(lap: Lap) {
        this.lap = lap
        // Status 30 gives the unlocked URL and a visible tinted ring; a null or any other status
        // gives the locked URL and an INVISIBLE ring that keeps its layout space.
        val image =
            if (lap.status != null && lap.status == 30) {
                mOuterCircle.visibility = View.VISIBLE
                setCircleColor(mOuterCircle, lap.bgColor)
                lap.sticker?.unlockedUrl?.toString()
            } else {
                mOuterCircle.visibility = View.INVISIBLE
                lap.sticker?.lockedUrl?.toString()
            }
        ImageLoader.loadImage(mRewardImage, image, null, true, false, -1, -1)
    }

    private fun updateCompletedState() {
        // A null lap has a null status, so it takes the else branch.
        if (lap?.status == 30) {
            mFocusImageCompleted.visibility = View.VISIBLE
            mFocusImage.visibility = View.GONE
        } else {
            // Only the plain ring is shown here; the completed ring keeps whatever visibility the
            // last blur left.
            mFocusImage.visibility = View.VISIBLE

        }

    }

    private fun setCircleColor(mOuterCircle: View?, bgColor: String?) {
        try {
            // mutate() keeps the tint from spreading to other views sharing this background; a
            // non-GradientDrawable background or an unparsable or null color throws, is logged,
            // and leaves the background unchanged.
            val drawable = (mOuterCircle?.background as GradientDrawable).mutate() as GradientDrawable
            drawable.setColor(Color.parseColor(bgColor))
            drawable.shape = GradientDrawable.OVAL
            mOuterCircle!!.background = drawable
        } catch (e: Exception) {
            DebugLog.logException(e)
        }

    }
}
