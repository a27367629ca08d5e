/*
 * Shows one answer image in the top row and mirrors its AnswerBank flags onto the view. bindData
 * reads the entry at a position: matched entries are hidden and unfocusable, and the others are
 * shown with focusability from isFocusable and a border from isItemClicked. A click shows the
 * border and reports the layout position to the listener, without touching the entry itself. Focus
 * changes only swap the border's drawable, and only while the border is visible, so focus alone
 * never reveals it.
 */
package com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchTop

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.data.responseModel.gamification.AnswerBank
import com.quanoza.tv.vootkids.util.ImageLoader
import java.util.ArrayList

class GameSelectMatchTopViewHolder(rootView: View, private var context: Context, private var answerList: ArrayList<AnswerBank>,
                                   private val topItemClickListener: GameSelectMatchTopItemClickListener)
    : RecyclerView.ViewHolder(rootView), View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.img_option)
    lateinit var roundedImageView: ImageView

    @BindView(R.id.lyt_inner_container_game)
    lateinit var mainContanierLyt: FrameLayout

    @BindView(R.id.clicked_border)
    lateinit var borderImg: ImageView

    init {
        // Binding has to run before the listeners are set, because it fills the lateinit views.
        // The inner container, not the root view, takes focus and clicks.
        ButterKnife.bind(this, rootView)
        mainContanierLyt.setOnFocusChangeListener(this)
        mainContanierLyt.setOnClickListener(this)
    }

    fun bindData(itemPostion: Int) {
        val imageUrlString = answerList[itemPostion].answer
        if (null != imageUrlString) {
            loadImage(imageUrlString)
        }

        // A matched entry's container is GONE and unfocusable, so it can no longer be selected,
        // and its border state is not touched.
        if (answerList[itemPostion].isPairMatched) {
            setFocusable(false)
            setContainerVisibility(View.GONE)
        } else {
            setContainerVisibility(View.VISIBLE)
            setFocusable(answerList[itemPostion].isFocusable)
            if (answerList[itemPostion].isItemClicked) {
                showBorder()
            } else if (!answerList[itemPostion].isItemClicked) {
                hideBorder()
            }
        }
    }

    fun setFocusable(isFocus: Boolean) {
        mainContanierLyt.isFocusable = isFocus
        mainContanierLyt.isFocusableInTouchMode = isFocus
    }

    fun hideBorder() {
        this.borderImg.visibility = View.GONE
    }

    fun showBorder() {
        this.borderImg.visibility = View.VISIBLE
    }

    fun setContainerVisibility(visiblity: Int) {
        mainContanierLyt.visibility = visiblity
    }

    fun loadImage(uri: String) {
        // Height and width come from the same dimension, so the image is requested as a square.
        val imageHeight = (context.resources.getDimension(R.dimen.game_option_image_select_match_top)).toInt()
        val imagewidth = (context.resources.getDimension(R.dimen.game_option_image_select_match_top)).toInt()
        ImageLoader.loadImage(roundedImageView, uri, R.drawable.bg_placeholder,
                false, false, imagewidth, imageHeight, false)
    }

    override fun onClick(view: View?) {
        this.borderImg.visibility = View.VISIBLE
        // layoutPosition is the position as currently laid out, which can differ from the adapter
        // position while updates are pending.
        this.topItemClickListener.onTopItemClick(layoutPosition)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (this.borderImg.visibility == View.VISIBLE) {
                this.borderImg.setImageResource(R.drawable.select_match_top_border)
            }
        } else {
            if (this.borderImg.visibility == View.VISIBLE) {
                this.borderImg.setImageResource(R.drawable.rect_backgroungd_border)
            }
        }
    }
}
