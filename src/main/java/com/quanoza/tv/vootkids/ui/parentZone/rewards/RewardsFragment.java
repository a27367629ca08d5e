/*
 * Shows reward statistics for the parent zone in a RecyclerView laid out with flexbox. Once the
 * view is created, the list is configured and a new RewardsPresenter fetches the rewards. Its
 * callbacks replace the list adapter with one built from the statistics, show an error dialog from
 * the failure status, or drive the host's progress indicator.
 */
package com.quanoza.tv.vootkids.ui.parentZone.rewards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.Statistic;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.ui.cards.presenter.ActivitiesParentZoneAdapter;
import com.quanoza.tv.vootkids.ui.rewards.RewardsProgressListener;
import com.quanoza.tv.vootkids.util.DialogUtils;

import java.util.List;

public class RewardsFragment extends BaseFragment implements RewardsView {

    private RecyclerView recyclerView;
    private RewardsProgressListener rewardsHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rewardsHost = (RewardsProgressListener) context;
    }

    /**
     * Stores the response as a Serializable argument under reward_responce, so it is kept with the
     * arguments when the fragment is re-created.
     */
    public static RewardsFragment newInstance(ParentZoneRewardsResponce responce) {
        RewardsFragment fragment = new RewardsFragment();
        Bundle args = new Bundle();
        args.putSerializable("reward_responce", responce);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_list, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The list must be set up first, because showStatistics sets its adapter on recyclerView.
        setupRecyclerView(v);
        loadRewards();
    }

    private void loadRewards() {
        // The presenter is not kept in a field; it lives only through its own network callbacks.
        new RewardsPresenter(this, mNetworkManager).loadRewards();
    }

    private void setupRecyclerView(View v) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Flexbox constants: wrap onto new lines, row direction, items centred on the cross axis
        // and rows centred on the main axis.
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setAlignItems(2);
        layoutManager.setJustifyContent(2);

        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView itself takes no focus, so focus lands on its items.
        recyclerView.setFocusable(false);
    }

    @Override
    public void showProgressDialog(boolean visible) {
        if (rewardsHost != null) {
            rewardsHost.setProgressVisible(visible);
        }
        EventLogger.logEventWithValue(mRxBus, "switch_profile_progress_indicator", visible);
    }

    @Override
    public void showRewardsError(ParentZoneRewardsResponce errorResponce) {
        // Skips the dialog when detached or when there is no status to take the message from.
        if (getActivity() == null || errorResponce == null || errorResponce.getStatus() == null) {
            return;
        }
        DialogUtils.showErrorDialog(
                getActivity().getSupportFragmentManager(),
                getString(R.string.error),
                errorResponce.getStatus().getMessage()
        );
    }

    @Override
    public void showNoInternetDialog() {
    }

    @Override
    public void showStatistics(List<Statistic> data) {
        // A new adapter replaces any earlier one on every call.
        ActivitiesParentZoneAdapter adapter = new ActivitiesParentZoneAdapter(data);
        recyclerView.setAdapter(adapter);
    }
}
