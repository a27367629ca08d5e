/*
 * Shows a parent's view of a child's recent activity as a two-column leanback grid of cards.
 * onCreate builds the grid and adapter, then asks an ActivityPresenter to fetch. The presenter
 * calls back into the ActivityView methods here, which fill the adapter with the items, swap in a
 * single empty-state card on error, or toggle the host's progress indicator.
 */
package com.quanoza.tv.vootkids.ui.parentZone.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.quanoza.tv.vootkids.base.BaseGridFragment;
import com.quanoza.tv.vootkids.data.model.Empty;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ResentActivityResponce;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.ui.cards.presenter.CardPresenterSelector;
import com.quanoza.tv.vootkids.ui.rewards.RewardsProgressListener;

import java.util.ArrayList;

public class ActivityFragment extends BaseGridFragment implements ActivityView {

    private ArrayObjectAdapter adapter;
    private ActivityPresenter presenter;
    /**
     * Set in onAttach; the cast throws ClassCastException when the host activity does not
     * implement RewardsProgressListener.
     */
    private RewardsProgressListener rewardsHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rewardsHost = (RewardsProgressListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The grid and adapter must exist before the fetch starts, because every view callback
        // writes into adapter.
        setupGrid();
        presenter = new ActivityPresenter(this, mNetworkManager);
        presenter.loadActivities();
    }

    @Override
    public void showActivities(ResentActivityResponce activityResponce) {
        // Clearing first means a response with no items, or with a missing assets level, leaves
        // the grid empty rather than showing stale cards.
        adapter.clear();
        if (activityResponce != null && activityResponce.getAssets() != null
                && activityResponce.getAssets().getItems() != null) {
            adapter.addAll(0, activityResponce.getAssets().getItems());
        }
    }

    /**
     * Used on fetch failure: the grid then holds exactly one Empty item, for the card presenter
     * selector to render.
     */
    private void showEmptyState() {
        adapter.clear();
        ArrayList<Object> list = new ArrayList<>();
        list.add(new Empty());
        adapter.addAll(0, list);
    }

    private void setupGrid() {
        // The first argument is the focus zoom factor and the second turns the focus dimmer off.
        VerticalGridPresenter presenter = new VerticalGridPresenter(
                0,
                false);
        presenter.setNumberOfColumns(2);
        setGridPresenter(presenter);

        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector();

        adapter = new ArrayObjectAdapter(cardPresenterSelector);
        setAdapter(adapter);
    }

    @Override
    public void showProgressDialog(boolean visible) {
        if (rewardsHost != null) {
            rewardsHost.setProgressVisible(visible);
        }
        EventLogger.logEventWithValue(mRxBus, "switch_profile_progress_indicator", visible);
    }

    @Override
    public void showNoInternetDialog() {

    }

    @Override
    public void showActivitiesError(ResentActivityResponce resentActivityResponce) {
        showEmptyState();
    }
}
