package com.quanoza.tv.vootkids.recomendation;

import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkUtils;
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.util.DataMonkHelper;
import com.quanoza.tv.vootkids.util.NetworkUtils;

/**
 * Fetches the DataMonk recommendations of the home page and hands the first asset's items to the
 * callback. At most ten items are asked for, as many as the notifications posted.
 */
public class RecommendationSyncTask {

    private final RecommendationCallback callback;
    private final VootApiClient repository;

    public RecommendationSyncTask(RecommendationCallback callback, VootApiClient repository) {
        this.callback = callback;
        this.repository = repository;
    }

    public void start() {
        if (!NetworkUtils.isOnline()) {
            callback.showNoInternetDialog();
            return;
        }
        callback.showProgressDialog(true);
        repository.fetchDataMonkRecommendations(
                DataMonkHelper.buildRequest(null, null, "HOME", DataMonkUtils.defaultWidgetType(), 10, 0, null, null),
                new ResponseCallback<DataMonkRecommendationsResponse>() {
                    @Override
                    public void onSuccess(DataMonkRecommendationsResponse response) {
                        callback.showProgressDialog(false);
                        // An empty response leaves the channel and notifications as they are.
                        if (response != null && response.getAssets() != null && !response.getAssets().isEmpty()) {
                            callback.refreshRecommendations(response.getAssets().get(0).getItems());
                        }
                    }

                    @Override
                    public void onFailure(DataMonkRecommendationsResponse response) {
                        callback.showProgressDialog(false);
                    }
                });
    }
}
