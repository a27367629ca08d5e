/*
 * Creates a CarouselCardView for a single item and fills it with that item on bind. The item comes
 * from the constructor, not from the bind call, so one presenter instance serves one item.
 * CardPresenterSelector uses it for row items in the "mastHeadTray" tray.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.ui.cards.CarouselCardView;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an CarouselCardView.
 */
public class CarouselCardPresenter extends Presenter {

    /**
     * The data actually shown on the card. The object passed to onBindViewHolder is only
     * type-checked.
     */
    private final BaseItem item;

    public CarouselCardPresenter(BaseItem item) {
        this.item = item;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        CarouselCardView cardView = new CarouselCardView(parent.getContext());
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // An argument that is not a BaseItem leaves the card showing whatever it held before.
        if (item instanceof BaseItem) {
            CarouselCardView cardView = (CarouselCardView) viewHolder.view;

            cardView.setData(this.item);
        }
    }

    /**
     * Left empty, so the card keeps its data after unbind until it is bound again.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }


}
