/*
 * Shows a list of Statistic entries in a RecyclerView, with one ActiviesParentZoneCardView per
 * entry. Each card is inflated from the card layout and filled through bindData(). The list is
 * kept by reference, not copied, so later changes to it show only after the adapter is notified.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.Statistic;
import com.quanoza.tv.vootkids.ui.cards.ActiviesParentZoneCardView;

import java.util.List;

public class ActivitiesParentZoneAdapter extends RecyclerView.Adapter<ActiviesParentZoneCardView> {

    private final List<Statistic> statistics;

    public ActivitiesParentZoneAdapter(List<Statistic> statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onBindViewHolder(ActiviesParentZoneCardView activiesParentZoneCardView, int i) {
        activiesParentZoneCardView.bindData(statistics.get(i));
    }

    @Override
    public ActiviesParentZoneCardView onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_activites_parent_zoon, viewGroup, false);
        return new ActiviesParentZoneCardView(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and no
        // binding happens until then.
        return statistics != null ? statistics.size() : 0;
    }
}
