/*
 * Fetches parent-zone rewards and reports to a RewardsView: progress is shown before the request
 * and hidden in both callbacks, statistics go to showStatistics on success and the failure
 * response to showRewardsError; offline, only showNoInternetDialog is called.
 */
package com.quanoza.tv.vootkids.ui.parentZone.rewards;

import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.util.NetworkUtils;

class RewardsPresenter implements BasePresenter {

    private final RewardsView view;
    private final VootApiClient networkManager;

    public RewardsPresenter(RewardsView view, VootApiClient networkManager) {
        this.view = view;
        this.networkManager = networkManager;
    }

    /**
     * None of these hooks cancels a pending fetch.
     */
    @Override
    public void pause() {
        // N/A
    }

    @Override
    public void resume() {
        // N/A
    }

    @Override
    public void destroy() {
        // N/A
    }

    public void loadRewards() {
        if (NetworkUtils.isOnline()) {
            view.showProgressDialog(true);
            networkManager.fetchRewards(-1, new ResponseCallback<ParentZoneRewardsResponce>() {
                @Override
                public void onSuccess(ParentZoneRewardsResponce parentZoneRewardsResponce) {
                    view.showProgressDialog(false);
                    // A null response only hides the indicator; otherwise the statistics list is
                    // taken from its data and passed on.
                    if (parentZoneRewardsResponce != null) {
                        view.showStatistics(parentZoneRewardsResponce.getData().getStatistics());
                    }
                }

                @Override
                public void onFailure(ParentZoneRewardsResponce parentZoneRewardsResponce) {
                    view.showProgressDialog(false);
                    // showRewardsError receives the failure response as given, null included.
                    view.showRewardsError(parentZoneRewardsResponce);
                }
            });
        } else {
            view.showNoInternetDialog();
        }
    }
}
