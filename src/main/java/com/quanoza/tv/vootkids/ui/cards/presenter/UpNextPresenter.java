/*
 * Leanback presenter for the up next card. Every bind fills UpNextCardView from the HomeRowItem
 * given at construction and moves focus onto the card.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.ui.cards.UpNextCardView;

public class UpNextPresenter extends Presenter {
    private HomeRowItem upNextItem;

    /***
     * Creates the presenter for the up next card
     * @param upNextItem contains data to fill in view
     */
    public UpNextPresenter(HomeRowItem upNextItem) {
        this.upNextItem = upNextItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // There is no type check; the bound item is ignored whatever it is.
        final UpNextCardView cardView = (UpNextCardView) viewHolder.view;
        cardView.setData(upNextItem);
        // Focus is requested after setData, so the card already shows upNextItem when it gains
        // focus. Each rebind pulls focus back to this card.
        cardView.requestFocus();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final UpNextCardView cardView = new UpNextCardView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
