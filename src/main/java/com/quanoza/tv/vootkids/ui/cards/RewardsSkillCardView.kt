/*
 * Shows a RewardDetailItem's skill name and earned/total sticker count in a focusable card, and
 * logs a click event carrying that item through EventLogger. setData stores the item and its skill
 * color, which the focus handler reads later. Unfocused, the card gets a rounded background in the
 * skill color if the item is selected and has a non-empty color, otherwise the fixed color
 * "#271b51". Focused, it uses the back_button_background drawable and switches both texts to the
 * dark color. Focus reaches onFocusChange both from the bound container listener and from the
 * view's own onFocusChanged.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.gamification.RewardDetailItem
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.util.DebugLog

class RewardsSkillCardView : BaseCard, View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.lyt_rewards_skill)
    lateinit var mContainer: ViewGroup

    @BindView(R.id.txt_skill_name)
    lateinit var mTxtSkillName: TextView

    @BindView(R.id.txt_level_name)
    lateinit var mTxtLevelName: TextView

    private var rewardItem: RewardDetailItem? = null
    private var bgColor: String? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    override fun init(context: Context?) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.rewards_item_card, this))
        this.isClickable = true
        this.setOnClickListener(this)
        DroozerApplication.getInstance().appComponent.inject(this)
    }

    override fun setData(baseItem: BaseItem?) {
        // Items of any other type are ignored, so the previous text and state stay in place.
        if (baseItem is RewardDetailItem) {
            rewardItem = baseItem
            bgColor = baseItem.skill?.bgColor
            mTxtSkillName.text = baseItem.skill?.skillName
            // For example, 3 earned of 10 total gives "3/10 Stickers".
            mTxtLevelName.text = "${baseItem.earnedStickerCount}/${baseItem.totalSticker} Stickers"
            updateGradientBackground()
        }
    }


    override fun onClick(view: View?) {
        EventLogger.logEventWithValue(mRxBus, "event_reward_skill_tab_click", rewardItem)
    }

    @OnFocusChange(R.id.lyt_rewards_skill)
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The focused background is the same whether or not the item is selected.
            mContainer.background = ContextCompat.getDrawable(context, R.drawable.back_button_background)
        } else if (!bgColor.isNullOrEmpty()) {
            if (rewardItem != null && rewardItem!!.selected)
                setGradientDrawable(bgColor)
            else
                setGradientDrawable("#271b51")
        } else {
            setGradientDrawable("#271b51")
        }
        updateTextColors(hasFocus)
    }

    private fun updateGradientBackground() {
        // A selected item with a malformed bgColor makes parseColor throw.
        // setGradientDrawable logs it and the background stays as it was.
        if (rewardItem != null && rewardItem!!.selected && !bgColor.isNullOrEmpty())
            setGradientDrawable(bgColor)
        else
            setGradientDrawable("#271b51")
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previous: Rect?) {
        super.onFocusChanged(gainFocus, direction, previous)
        // The view argument is unused, so passing null is enough for the card's own focus change.
        onFocusChange(null, gainFocus)
    }

    /**
     * The texts are light when unfocused and dark when focused, to contrast with the background
     * chosen in onFocusChange.
     */
    private fun updateTextColors(hasFocus: Boolean) {
        if (!hasFocus) {
            mTxtSkillName.setTextColor(ContextCompat.getColor(context, R.color.color_f4f5f3))
            mTxtLevelName.setTextColor(ContextCompat.getColor(context, R.color.color_f4f5f3))
        } else {
            mTxtSkillName.setTextColor(ContextCompat.getColor(context, R.color.color_271b51))
            mTxtLevelName.setTextColor(ContextCompat.getColor(context, R.color.color_271b51))
        }
    }

    private fun setGradientDrawable(bgColor: String?) {
        try {
            // A fresh drawable each call shares no state with other views; getDimension returns
            // the 5dp size already converted to pixels.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(Color.parseColor(bgColor))
            gradientDrawable.cornerRadius = context.resources.getDimension(R.dimen.size_5dp)
            mContainer.background = gradientDrawable
        } catch (e: Exception) {
            // On failure the error is only logged and the container keeps its previous background.
            DebugLog.logException(e)
        }
    }

}
