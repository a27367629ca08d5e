/*
 * Draws one coach card: it picks a picture from a resource array by the model's position, then
 * restyles the card for the model's state number. bind runs setCardImage, then applyState, then
 * hideFocusIfRevealed, so later steps override earlier ones. For state 9993 the answer picture
 * replaces the card picture.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.makeramen.roundedimageview.RoundedImageView
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.data.model.GameCoachCardModel

class GameCoachCardViewHolder(itemView: View, private var context: Context) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.lyt_inner_container_game)
    lateinit var imageFocus: FrameLayout

    @BindView(R.id.animaion_container)
    lateinit var mAnimationContainer: FrameLayout
    @BindView(R.id.imgGreenTick)
    lateinit var mTickMark: ImageView
    @BindView(R.id.img_option)
    lateinit var roundedImageView: RoundedImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    private fun setCardImage(position: Int) {
        // Indexes by model.position. A position past the array's end leaves the view's current
        // image in place, which on a recycled holder is the previous card's image.
        val selectCardImagesArray = context.resources.obtainTypedArray(R.array.game_coach_card_images)
        if (position < selectCardImagesArray.length()) {
            roundedImageView.setImageResource(selectCardImagesArray.getResourceId(position, 0))
        }
        // A TypedArray must be recycled after use, and showAnimation does the same.
        selectCardImagesArray.recycle()
    }

    private fun hideFocusViews() {
        imageFocus.visibility = View.GONE
        roundedImageView.visibility = View.GONE

    }

    private fun hideFocusIfRevealed(position: Int, model: GameCoachCardModel) {
        // Here position is the adapter's selectedState passed through bind. Focus is hidden only
        // when the last selection was 9993 and this card holds 9992.
        if (position == 9993 && model.state == 9992) {
            imageFocus.visibility = View.GONE
        }
    }

    private fun showAnimation() {
        mAnimationContainer.visibility = View.VISIBLE
        // Only the first entry is used. If the array is empty, the card picture stays, but the
        // card still blinks and shows the tick.
        val keys = context.resources.obtainTypedArray(R.array.coach_card_answer)
        if (keys.length() > 0) {
            roundedImageView.setImageResource(keys.getResourceId(0, 0))
        }
        val blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink)
        mAnimationContainer.startAnimation(blinkAnimation)
        mTickMark.visibility = View.VISIBLE
        keys.recycle()
    }

    private fun setTopBorder() {
        imageFocus.background = context.getDrawable(R.drawable.select_match_top_border)
    }

    private fun setBorderBackgrounds() {
        imageFocus.background = context.getDrawable(R.drawable.select_match_top_border)
        imageFocus.background = context.getDrawable(R.drawable.rect_backgroungd_border)

    }

    private fun clearBackground() {
        imageFocus.setBackgroundResource(0)
    }

    fun applyState(position: Int, state: Int) {
        // 995 is checked before the when. Any value not listed leaves the views as an earlier bind
        // set them.
        if (state == 995) {
            hideFocusViews()
        } else when (state) {
            9993 -> showAnimation()
            9994 -> clearBackground()
            9992 -> setBorderBackgrounds()
            9991 -> setTopBorder()
        }
    }

    fun bind(model: GameCoachCardModel, position: Int) {
        setCardImage(model.position)
        applyState(model.position, model.state)
        hideFocusIfRevealed(position, model)

    }
}
