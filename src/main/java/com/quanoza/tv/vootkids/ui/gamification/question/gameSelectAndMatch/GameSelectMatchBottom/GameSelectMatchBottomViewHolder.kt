/*
 * Shows one question image in the bottom row and switches it to a resolved image with a border and
 * green tick once its QuestionBank entry is pair-matched. bindData loads both images first, then
 * chooses resolved or unresolved state; unresolved rows take a click highlight from isItemClicked
 * and focusability from isFocusable. Clicks report the layout position to the listener.
 * animateBlink plays a green or red border blink and reports onAnimationFinished with the same
 * flag when it ends. Focus, click highlight and click all write the container background, so
 * whichever runs last decides what it shows.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectMatchBottom

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.data.responseModel.gamification.QuestionBank
import com.quanoza.tv.vootkids.util.ImageLoader
import java.util.ArrayList

class GameSelectMatchBottomViewHolder(rootView: View, private var context: Context, private var questionList: ArrayList<QuestionBank>,
                                      bottomItemClickListener: GameSelectMatchBottomItemClickListener)
    : RecyclerView.ViewHolder(rootView), View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.img_unresolved)
    protected lateinit var unResolvedImgView: ImageView

    @BindView(R.id.img_resolved)
    protected lateinit var resolvedImgView: ImageView

    @BindView(R.id.fl_bottom_main_container)
    protected lateinit var mainContanierLyt: FrameLayout

    @BindView(R.id.clicked_border_img)
    protected lateinit var clickedBorderImg: ImageView

    @BindView(R.id.imgGreenTick)
    protected lateinit var greenTickImgView: ImageView

    /**
     * The constructor parameter is copied into this property because a plain constructor parameter
     * is not visible inside methods such as animateBlink.
     */
    var itemClickListener: GameSelectMatchBottomItemClickListener = bottomItemClickListener
        private set

    init {
        // Views must be bound before the listeners are attached to the container.
        ButterKnife.bind(this, rootView)
        mainContanierLyt.setOnFocusChangeListener(this)
        mainContanierLyt.setOnClickListener(this)
    }

    fun setFocusable(isFocus: Boolean) {
        mainContanierLyt.isFocusable = isFocus
        mainContanierLyt.isFocusableInTouchMode = isFocus
    }

    fun bindData(itemPostion: Int) {
        val imageUrlString = questionList[itemPostion].question
        if (null != imageUrlString) {
            loadQuestionImage(imageUrlString)
        }

        // The resolved image is loaded even for unmatched entries, so animateBlink can reveal it
        // by visibility alone without a rebind.
        val resolvedUrlString = questionList[itemPostion].resolvedAnswer
        if (null != resolvedUrlString) {
            loadResolvedImage(resolvedUrlString)
        }
        if (questionList[itemPostion].isPairMatched) {
            setFocusable(false)
            showResolvedState(true)
        } else {
            showResolvedState(false)
            // For unmatched rows, clearBackground also removes any border left on clickedBorderImg
            // from an earlier resolved or failed state.
            if (questionList[itemPostion].isItemClicked) {
                highlightBackground()
            } else {
                clearBackground()
            }
            setFocusable(questionList[itemPostion].isFocusable)
        }
    }

    fun clearBackground() {
        // Resource id 0 removes the background drawable.
        mainContanierLyt.setBackgroundResource(0)
        clickedBorderImg.setBackgroundResource(0)
    }

    fun highlightBackground() {
        mainContanierLyt.setBackgroundResource(R.drawable.rect_backgroungd_border)
    }


    fun loadResolvedImage(uri: String) {
        val imageHeight = (context.resources.getDimension(R.dimen.game_option_image_select_match_bottom)).toInt()
        val imagewidth = (context.resources.getDimension(R.dimen.game_option_image_select_match_bottom)).toInt()
        ImageLoader.loadImage(resolvedImgView, uri, R.drawable.bg_placeholder,
                false, false, imagewidth, imageHeight, false)
    }

    fun loadQuestionImage(uri: String) {
        val imageHeight = (context.resources.getDimension(R.dimen.game_option_image_select_match_bottom)).toInt()
        val imagewidth = (context.resources.getDimension(R.dimen.game_option_image_select_match_bottom)).toInt()
        ImageLoader.loadImage(unResolvedImgView, uri, R.drawable.bg_placeholder,
                false, false, imagewidth, imageHeight, false)
    }

    /**
     * True swaps to the resolved image and shows the bottom border and tick; false restores the
     * question image and hides all three overlays.
     */
    fun showResolvedState(isVisible: Boolean) {
        if (isVisible) {
            this.unResolvedImgView.visibility = View.GONE
            this.resolvedImgView.visibility = View.VISIBLE
            this.clickedBorderImg.visibility = View.VISIBLE
            this.clickedBorderImg.setBackgroundResource(R.drawable.rect_background_bottom_border)
            this.greenTickImgView.visibility = View.VISIBLE
        } else {
            this.unResolvedImgView.visibility = View.VISIBLE
            this.resolvedImgView.visibility = View.GONE
            this.clickedBorderImg.visibility = View.GONE
            this.greenTickImgView.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // Clearing the background here means a clicked row shows no highlight until a rebind or a
        // focus loss applies isItemClicked.
        this.mainContanierLyt.setBackgroundResource(0)
        this.itemClickListener.onItemClick(layoutPosition)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus removes the focus border and restores the click highlight if the row is
        // clicked.
        if (hasFocus) {
            this.mainContanierLyt.setBackgroundResource(R.drawable.game_option_top_border)
        } else if (questionList.getOrNull(layoutPosition)?.isItemClicked == true) {
            highlightBackground()
        } else {
            this.mainContanierLyt.setBackgroundResource(0)
        }
    }

    /**
     * On a miss, the red border shows during the blink and is hidden at its end; on a match, the
     * resolved state stays. Either way the listener hears the result only after the animation
     * ends.
     */
    fun animateBlink(isResolved: Boolean) {
        if (isResolved) {
            showResolvedState(true)
            clickedBorderImg.setBackgroundResource(R.drawable.rect_background_bottom_border)
        } else {
            showResolvedState(false)
            this.clickedBorderImg.setBackgroundResource(R.drawable.rect_background_bottom_red)
            clickedBorderImg.visibility = View.VISIBLE
        }
        val anim = AnimationUtils.loadAnimation(context, R.anim.blink)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (!isResolved) {
                    clickedBorderImg.visibility = View.GONE
                }
                itemClickListener.onAnimationFinished(isResolved)
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
                //do  nothing
            }
        })
        // Only the border image is animated, so the images and the green tick do not blink.
        clickedBorderImg.startAnimation(anim)
    }
}
