/*
 * Callbacks that TimeSpentPresenter uses to hand the time-spent, usage, play count and error
 * results to the screen, on top of the progress and connectivity calls in BaseView.
 */
package com.quanoza.tv.vootkids.ui.parentZone.timeSpent;

import com.android.tvlogin.login.base.BaseStatusResponse;
import com.quanoza.tv.vootkids.base.BaseView;
import com.quanoza.tv.vootkids.data.responseModel.appUseageResponce.ProfileUSeageResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.ParentZoneTimeSpentResponce;

interface TimeSpentView extends BaseView {
    void showTimeSpent(ParentZoneTimeSpentResponce response);
    void showError(BaseStatusResponse response);
    void showUsage(ProfileUSeageResponce response);
    void showPlayCount(Integer count);

}
