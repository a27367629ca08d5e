/*
 * Callbacks an ActivityPresenter uses to hand a recent-activity response, or its failure response,
 * to the screen.
 */
package com.quanoza.tv.vootkids.ui.parentZone.activity;

import com.quanoza.tv.vootkids.base.BaseView;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ResentActivityResponce;

public interface ActivityView extends BaseView {
    void showActivities(ResentActivityResponce activityResponce);

    void showActivitiesError(ResentActivityResponce resentActivityResponce);
}
