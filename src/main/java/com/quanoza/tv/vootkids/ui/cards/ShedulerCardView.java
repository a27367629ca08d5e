/*
 * Shows one schedule entry: time range, episode title, description and a show image. A focus
 * marker appears only while the card is focused. init inflates the card_schedule layout into this
 * card, binds its views with ButterKnife and registers the card as its own focus listener. Focus
 * changes arrive through both that listener and the onFocusChanged override, and both end in
 * setViewVisibility.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseCard;
import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.util.DateTimeUtils;
import com.quanoza.tv.vootkids.util.ImageLoader;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

/**
 * Acts as its own OnFocusChangeListener, which init registers.
 */
public class ShedulerCardView extends BaseCard implements View.OnFocusChangeListener{
    @BindView(R.id.show_timings_text)
    protected DroozerTextView mShowTimings;
    @BindView(R.id.episode_title)
    protected DroozerTextView mEpisodeTitle;
    @BindView(R.id.show_title)
    protected DroozerTextView mShowtitle;
    @BindView(R.id.clock_image)
    protected ImageView mClockIcon;
    @BindView(R.id.show_image)
    protected ImageView mShowImg;
    /**
     * The overlay that setViewVisibility shows on focus and removes on blur.
     */
    @BindView(R.id.focuse_view)
    protected View mFocuseView;


    public ShedulerCardView(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void init(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.card_schedule, this);
        ButterKnife.bind(this, view);
        setOnFocusChangeListener(this);
    }

    @Override
    public void setData(BaseItem item) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setViewVisibility(hasFocus);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setViewVisibility(gainFocus);
    }

    /**
     * A null item leaves every view with its earlier content.
     */
    public void setData(HomeRowItem item){
        if(item!=null) {
            // The start and end dates are formatted by DateTimeUtils into one range string.
            mShowTimings.setText(DateTimeUtils.formatTimeRange(item.getStartDate(), item.getEndDate()));
            mEpisodeTitle.setText(item.getTitle());
            mShowtitle.setText(item.getDesc());
            ImageLoader.loadImage(mShowImg, item.getImgURL(),null,false,false,-1,-1,true);
        }

    }

    @OnFocusChange
    protected void setViewVisibility(boolean focus){
        if(focus){
            mFocuseView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden marker takes up no layout space.
            mFocuseView.setVisibility(View.GONE);
        }
    }
}
