/*
 * Callbacks that a rewards presenter uses to hand reward items and laps to its view; both lists
 * may be null.
 */
package com.quanoza.tv.vootkids.ui.rewards

import com.quanoza.tv.vootkids.base.BaseView
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap
import com.quanoza.tv.vootkids.data.responseModel.gamification.RewardDetailItem

interface RewardsView : BaseView<Any> {

    fun showRewardItems(items: List<RewardDetailItem>?)

    fun showLaps(laps: List<Lap>?)
}
