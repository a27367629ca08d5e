/*
 * Creates GameOptionImageOnlyCard views for gamification options and binds each with the item
 * given at construction. CardPresenterSelector picks this presenter for options of type 20, so one
 * instance is tied to one option.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.data.responseModel.gamification.Option;
import com.quanoza.tv.vootkids.ui.cards.GameOptionImageOnlyCard;

/**
 * A Game Option Image Only Presenter is used to generate Views and bind Objects to them on demand.
 * It contains an {@link GameOptionImageOnlyCard}.
 */
public class GameOptionImageOnlyPresenter extends Presenter {

    /**
     * Shown on every bind in place of the passed object, which is only type-checked.
     */
    private final BaseItem item;

    public GameOptionImageOnlyPresenter(BaseItem item) {
        this.item = item;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        GameOptionImageOnlyCard cardView = new GameOptionImageOnlyCard(parent.getContext());
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Only an Option argument triggers binding; anything else leaves the card as it was.
        if (item instanceof Option) {
            GameOptionImageOnlyCard cardView = (GameOptionImageOnlyCard) viewHolder.view;
            cardView.setData(this.item);
        }
    }

    /**
     * Empty, so unbinding keeps the card's current content.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }


    /**
     * No extra work happens when the card attaches to the window.
     */
    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder vh) {
    }

}
