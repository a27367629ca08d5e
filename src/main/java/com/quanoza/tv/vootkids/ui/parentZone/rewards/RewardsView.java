/*
 * Callbacks a RewardsPresenter uses to deliver the statistics list of a rewards response, or the
 * failure response, to the screen.
 */
package com.quanoza.tv.vootkids.ui.parentZone.rewards;

import com.quanoza.tv.vootkids.base.BaseView;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.Statistic;

import java.util.List;

public interface RewardsView extends BaseView {
    void showStatistics(List<Statistic> data);

    void showRewardsError(ParentZoneRewardsResponce errorResponce);
}
