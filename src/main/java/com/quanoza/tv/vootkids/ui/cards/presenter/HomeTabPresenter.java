/*
 * Creates HomeTabCardView cards and fills each with the tab given at construction, so one
 * presenter instance shows one tab. CardPresenterSelector creates it for each HomeTabItem.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem;
import com.quanoza.tv.vootkids.ui.cards.HomeTabCardView;

/**
 * A HomeTabPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an HomeTabCardView.
 */
public class HomeTabPresenter extends Presenter {

    /**
     * Used on every bind in place of the bound object.
     */
    private HomeTabItem tab;

    /**
     * Package-private, so only code in this package, such as CardPresenterSelector, can create it.
     */
    HomeTabPresenter(HomeTabItem tab) {
        this.tab = tab;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        HomeTabCardView cardView = new HomeTabCardView(parent.getContext());
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Unlike most card presenters here, no type check guards binding; the stored tab is set
        // whatever object is passed.
        HomeTabCardView cardView = (HomeTabCardView) viewHolder.view;
        cardView.setData(this.tab);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
