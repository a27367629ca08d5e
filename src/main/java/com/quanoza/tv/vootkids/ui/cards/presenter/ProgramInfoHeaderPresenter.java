/*
 * Leanback presenter that creates ProgramInfoHeaderCardView cards. It fills each card with the
 * single HomeRowItem passed to the constructor, not with the item being bound.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.ui.cards.ProgramInfoHeaderCardView;

class ProgramInfoHeaderPresenter extends Presenter {
    private final HomeRowItem headerItem;

    /**
     * Constructor to create ProgramInfoHeaderPresenter presenter
     * to show the info header
     *
     * @param headerItem sends entire object
     */
    public ProgramInfoHeaderPresenter(HomeRowItem headerItem) {
        this.headerItem = headerItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Bound items that aren't BaseItem leave the card as it was. Any BaseItem, whatever its
        // content, shows the same header.
        if (item instanceof BaseItem) {
            // The cast holds only for holders made by onCreateViewHolder below.
            final ProgramInfoHeaderCardView cardView = (ProgramInfoHeaderCardView) viewHolder.view;
            cardView.setData(headerItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final ProgramInfoHeaderCardView cardView = new ProgramInfoHeaderCardView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
