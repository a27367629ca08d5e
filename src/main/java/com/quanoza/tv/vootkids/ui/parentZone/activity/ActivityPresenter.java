/*
 * Builds the recent-activity URL from a configured template and the stored child session values,
 * then fetches it and reports to an ActivityView. The view gets showProgressDialog(true) before
 * the request and showProgressDialog(false) in both callbacks, so the indicator is hidden on
 * success and failure alike; offline, only showNoInternetDialog is called.
 */
package com.quanoza.tv.vootkids.ui.parentZone.activity;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BasePresenter;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ResentActivityResponce;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.NetworkUtils;
import com.quanoza.tv.vootkids.util.UserPrefs;

class ActivityPresenter implements BasePresenter {
    private final ActivityView view;
    private final VootApiClient networkManager;

    public ActivityPresenter(ActivityView view, VootApiClient networkManager) {
        this.view = view;
        this.networkManager = networkManager;

    }

    /**
     * None of these hooks cancels a pending fetch, so callbacks may reach the view at any time
     * after loadActivities.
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

    public void loadActivities() {
        String activityAPI = ConfigManager.getRecentApi();
        if(activityAPI!=null) {
            // Each placeholder is replaced by its stored value, or by an empty string when that
            // value is null; with no template, activityAPI stays null and is passed on as is.
            activityAPI = activityAPI
                    .replace("@ks@", UserPrefs.getChildKs(DroozerApplication.getAppContext()) != null ? UserPrefs.getChildKs(DroozerApplication.getAppContext()) : "")
                    .replace("@profileId@", UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) != null ? UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) : "")
                    .replace("@uId@", UserPrefs.getUserId(DroozerApplication.getAppContext()) != null ? UserPrefs.getUserId(DroozerApplication.getAppContext()) : "");
            // Appended with an ampersand, so the template is expected to carry a query string
            // already.
            activityAPI+="&isParent=1";
        }

        if (NetworkUtils.isOnline()) {
            view.showProgressDialog(true);
            networkManager.fetchParentRecentActivity(activityAPI, new ResponseCallback<ResentActivityResponce>() {
                @Override
                public void onSuccess(ResentActivityResponce activityResponce) {
                    view.showProgressDialog(false);
                    // A null success response only hides the progress indicator; the grid keeps
                    // whatever it showed before.
                    if (activityResponce != null) {
                        view.showActivities(activityResponce);
                    }
                }

                @Override
                public void onFailure(ResentActivityResponce resentActivityResponce) {
                    view.showProgressDialog(false);
                    view.showActivitiesError(resentActivityResponce);
                }
            });
        } else {
            view.showNoInternetDialog();
        }
    }
}
