/*
 * Creates LinearCardView cards and fills each with the item given at construction.
 * CardPresenterSelector falls back to it for row items that match no tray type or character flag
 * and have no positive channel id.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.ui.cards.LinearCardView;

/**
 * A LinearCardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an LinearCardView.
 */
class LinearCardPresenter extends Presenter {

    /**
     * The only data shown, used in place of the object passed to onBindViewHolder.
     */
    private BaseItem item;

    public LinearCardPresenter(BaseItem item) {
        this.item = item;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearCardView cardView = new LinearCardView(parent.getContext());
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Binds without checking the passed object's type, since only the stored item is shown.
        LinearCardView cardView = (LinearCardView) viewHolder.view;
        cardView.setData(this.item);
    }

    /**
     * Empty, so the card keeps its data until the next bind.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
