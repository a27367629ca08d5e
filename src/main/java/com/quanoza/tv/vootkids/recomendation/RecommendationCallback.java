/*
 * Hooks that RecommendationSyncTask drives: a no-network notice when offline, a progress indicator
 * around the fetch, then the first asset's items.
 */
package com.quanoza.tv.vootkids.recomendation;

import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;

import java.util.List;

/**
 * Receives what RecommendationSyncTask fetched.
 */
public interface RecommendationCallback {

    void refreshRecommendations(List<HomeRowItem> listitem);

    void showProgressDialog(boolean show);

    void showNoInternetDialog();
}
