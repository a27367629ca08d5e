/*
 * Creates CharacterCardView cards and fills each with the item given at construction, so one
 * presenter instance shows one item. CardPresenterSelector picks it for the "charactersTray" tray
 * and for row items whose character flag equals 1.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.ui.cards.CharacterCardView;

/**
 * A CharacterCardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an CharacterCardView.
 */
public class CharacterCardPresenter extends Presenter {

    /**
     * Used on every bind in place of the object the bind call passes.
     */
    private final BaseItem item;


    public CharacterCardPresenter(BaseItem item) {
        this.item = item;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        CharacterCardView cardView = new CharacterCardView(parent.getContext());
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A non-BaseItem argument skips binding, so the card keeps its earlier content.
        if (item instanceof BaseItem) {
            CharacterCardView cardView = (CharacterCardView) viewHolder.view;
            cardView.setData(this.item);
        }
    }

    /**
     * Nothing is reset here, so a recycled card shows old data until it is bound again.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }


    /**
     * Left empty, so attaching the card to the window does nothing extra.
     */
    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder vh) {
    }

}
