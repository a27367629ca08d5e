/*
 * Leanback presenter for RewardsSkillCardView cards, each showing the BaseItem given to the
 * constructor.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.ui.cards.RewardsSkillCardView;

class RewardsSkillPresenter extends Presenter {
    /**
     * Not final, but nothing in the class reassigns it after construction.
     */
    private BaseItem skillItem;

    /**
     * Constructor to create RewardsSkillPresenter presenter
     * to show the rewards skill card
     *
     * @param baseItem sends entire object
     */
    public RewardsSkillPresenter(BaseItem baseItem) {
        this.skillItem = baseItem;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // There is no type check here: every bind, whatever item is passed (null included), sets
        // the card to skillItem.
        final RewardsSkillCardView cardView = (RewardsSkillCardView) viewHolder.view;
        cardView.setData(skillItem);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final RewardsSkillCardView cardView = new RewardsSkillCardView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
