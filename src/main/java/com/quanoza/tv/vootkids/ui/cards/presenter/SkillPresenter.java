/*
 * Leanback presenter that makes SkillCardView cards. Each bind with a BaseItem shows the skillItem
 * given to the constructor, not the bound item itself.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.ui.cards.SkillCardView;

public class SkillPresenter extends Presenter {
    private final BaseItem skillItem;

    /**
     * Constructor to create skillItem presenter
     * to show the skill card
     *
     * @param skillItem sends entire object
     */
    public SkillPresenter(BaseItem skillItem) {
        this.skillItem = skillItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items of other types are skipped, leaving the card's earlier content in place.
        if (item instanceof BaseItem) {
            final SkillCardView cardView = (SkillCardView) viewHolder.view;
            cardView.setData(skillItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final SkillCardView cardView = new SkillCardView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Attaching a card to the window runs no code here; all display work happens in
     * onBindViewHolder.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder viewHolder) {

    }
}
