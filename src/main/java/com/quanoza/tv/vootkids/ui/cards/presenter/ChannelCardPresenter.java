/*
 * Creates ChannelCardView cards and fills each with the item given at construction, so one
 * presenter instance is tied to one item. CardPresenterSelector picks it for row items with a
 * positive channel id when no tray type or character flag applies.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.ui.cards.ChannelCardView;

/**
 * A ChannelCardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an ChannelCardView.
 */
public class ChannelCardPresenter extends Presenter {

    /**
     * Shown on every bind, whatever object the bind call passes.
     */
    private final BaseItem item;


    public ChannelCardPresenter(BaseItem item) {
        this.item = item;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ChannelCardView cardView = new ChannelCardView(parent.getContext());
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Only a BaseItem argument triggers binding; any other object leaves the card unchanged.
        if (item instanceof BaseItem) {
            ChannelCardView cardView = (ChannelCardView) viewHolder.view;
            cardView.setData(this.item);
        }
    }

    /**
     * Empty, so the card keeps its data after unbind.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }


}
