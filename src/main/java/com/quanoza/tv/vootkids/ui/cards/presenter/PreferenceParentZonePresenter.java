package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.data.model.PreferanceText;
import com.quanoza.tv.vootkids.ui.cards.PreferenceDataParentZoneCardView;

/**
 * Every card shows the preference text and summary flag given to the constructor; the item passed
 * to onBindViewHolder only decides whether binding happens.
 */
class PreferenceParentZonePresenter extends Presenter {
    private final boolean showSummary;
    private final PreferanceText preferenceText;

    /**
     * Constructor to create PreferenceParentZonePresenter presenter
     * to show the parent zone preference card
     *
     * @param preferenceText sends entire object
     * @param showSummary    flag to check show summary is true or false
     */
    public PreferenceParentZonePresenter(PreferanceText preferenceText, boolean showSummary) {
        this.showSummary = showSummary;
        this.preferenceText = preferenceText;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Null or non-BaseItem items skip setData, so the card is left as it was.
        if (item instanceof BaseItem) {
            final PreferenceDataParentZoneCardView cardView = (PreferenceDataParentZoneCardView) viewHolder.view;
            cardView.setData(preferenceText, showSummary);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final PreferenceDataParentZoneCardView cardView = new PreferenceDataParentZoneCardView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
