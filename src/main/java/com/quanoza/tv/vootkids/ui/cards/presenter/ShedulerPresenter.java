/*
 * Leanback presenter that creates ShedulerCardView cards and fills them with the HomeRowItem held
 * since construction. It uses the bound item only as a type gate.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.ui.cards.ShedulerCardView;

class ShedulerPresenter extends Presenter {
    private final HomeRowItem schedulerItem;

    /**
     * Constructor to create schedulerItem presenter
     * to show the scheduler card
     *
     * @param schedulerItem sends entire object
     */
    public ShedulerPresenter(HomeRowItem schedulerItem) {
        this.schedulerItem = schedulerItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // A non-BaseItem item skips setData, so the card keeps whatever it showed before.
        if (item instanceof BaseItem) {
            // The cast assumes the holder came from onCreateViewHolder; a holder made by another
            // presenter would throw ClassCastException.
            final ShedulerCardView cardView = (ShedulerCardView) viewHolder.view;
            cardView.setData(schedulerItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final ShedulerCardView cardView = new ShedulerCardView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
