package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

/**
 * A EmptyCardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains a NotingTextCardView.
 */
class EmptyCardPresenter extends Presenter {

    public EmptyCardPresenter() {
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        NotingTextCardView cardView = new NotingTextCardView(parent.getContext());
        return new Presenter.ViewHolder(cardView);
    }

    /**
     * NotingTextCardView takes no item data, so binding leaves it unchanged.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
