/*
 * Shows a RecyclerView list of daily screen-time limits for a profile passed in the arguments.
 * After the view is bound, it builds a DailyLimitAdapter starting from the profile's daily-usage
 * limit, and only when that limit's status is true. The adapter uses the fragment's mRxBus, so row
 * clicks are published through it.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;

/**
 * Fragment class for select the time limit .
 */

public class DailyLimitFragment extends BaseFragment {

    @BindView(R.id.listView)
    protected RecyclerView recyclerView;

    /**
     * Returns null when the fragment was not created through newInstance or the arguments hold no
     * profile.
     */
    private Profile getProfile() {
        if (getArguments() != null) {
            return (Profile) getArguments().getSerializable("base_item");
        }
        return null;
    }

    public static DailyLimitFragment newInstance(Profile baseItem) {
        DailyLimitFragment homeFragment = new DailyLimitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("base_item", baseItem);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_limit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before setupRecyclerView, because recyclerView stays null until this
        // call.
        ButterKnife.bind(this, view);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Stays 0.0 when the profile, its preferences or its daily usage is missing.
        Float initialLimit = 0.0f;
        if (getProfile() != null && getProfile().getPreferences() != null && getProfile().getPreferences().getDailyUsage() != null) {
            initialLimit = getProfile().getPreferences().getDailyUsage().getLimit();
            // The limit is kept only when both it and the status are non-null and the status is
            // true. For example, a limit of 30 with status false becomes 0.0.
            initialLimit = (initialLimit != null && getProfile().getPreferences().getDailyUsage().getStatus() != null && getProfile().getPreferences().getDailyUsage().getStatus()) ? initialLimit : 0.0f;
        }
        DailyLimitAdapter adapter = new DailyLimitAdapter(mRxBus, initialLimit);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Requests focus for the list as soon as its adapter is set.
        recyclerView.requestFocus();
    }
}
