/*
 * Draws a clickable rewards card whose background, trophy tint and text colour swap between a
 * focused and an unfocused style. Focus reaches onFocusChange through the ButterKnife binding and
 * through the view's own onFocusChanged override, and both paths end in the same posted restyle. A
 * click logs event_see_all_rewards_click with the lap field as its value.
 */
package com.quanoza.tv.vootkids.ui.cards

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnFocusChange

import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseCard
import com.quanoza.tv.vootkids.base.BaseItem
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.events.EventLogger

class ShowAllRewardsCardView constructor(context: Context) : BaseCard(context),
        View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.lyt_inner_container)
    lateinit var mInnerContainer:ViewGroup
    @BindView(R.id.img_trophy)
    lateinit var mImgTrophy:ImageView
    @BindView(R.id.txt_rewards)
    lateinit var mTxtRewards:TextView

    private var lap:Lap?=null

    init {
        init(context)
    }

    /**
     * Inflates card_show_all_rewards into this view and registers the card as its own click
     * listener before binding fields and injecting dependencies.
     */
    override fun init(context: Context):Unit {
        val v = LayoutInflater.from(context).inflate(R.layout.card_show_all_rewards, this)
        isClickable = true
        setOnClickListener(this)
        ButterKnife.bind(this, v)
        DroozerApplication.getInstance().getAppComponent().injectShowAllRewardsCardView(this)
    }

    /**
     * Accepts any item and changes nothing, so the card keeps its fixed layout.
     */
    override fun setData(baseItem:BaseItem):Unit {}

    /**
     * Every click on the card passes mRxBus, the event name and lap to EventLogger.
     */
    override fun onClick(v:View?):Unit {
        EventLogger.logEventWithValue(
                mRxBus,
                "event_see_all_rewards_click",
                lap
        )
    }

    /**
     * The restyle is posted, so it runs on a later main-loop pass after the focus change finishes.
     * Focused uses the focused sticker background with dark blue grey tint and text; unfocused
     * uses the plain background with white. v is never read.
     */
    @OnFocusChange
    override fun onFocusChange(v:View?, hasFocus:Boolean):Unit {
        post {
            if (hasFocus) {
                mInnerContainer.setBackgroundResource(R.drawable
                        .game_progress_incompleted_sticker_bg_focused)
                mImgTrophy.setColorFilter(
                        ContextCompat.getColor(
                                context, R.color
                                .dark_blue_grey
                        )
                )
                mTxtRewards.setTextColor(
                        ContextCompat.getColor(
                                context, R.color
                                .dark_blue_grey
                        )
                )
            } else {
                mInnerContainer.setBackgroundResource(R.drawable
                        .game_progress_incompleted_sticker_bg)
                mImgTrophy.setColorFilter(
                        ContextCompat.getColor(
                                context, R.color
                                .white
                        )
                )
                mTxtRewards.setTextColor(
                        ContextCompat.getColor(
                                context, R.color
                                .white
                        )
                )
            }
        }
    }

    /**
     * Calls super first so the framework's own focus handling runs, then forwards to onFocusChange
     * with a null view, which works because onFocusChange does not read v.
     */
    protected override fun onFocusChanged(
        gainFocus:Boolean,
        direction:Int,
        previouslyFocusedRect:Rect?
    ):Unit {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        onFocusChange(null, gainFocus)
    }
}
