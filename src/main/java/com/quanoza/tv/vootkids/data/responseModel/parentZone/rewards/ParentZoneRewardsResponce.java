/*
 * Gson reads everything under the data key. rewards and statistics become lists that stay null
 * when their keys are missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quanoza.tv.vootkids.base.BaseResponse;
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap;
import java.util.List;

/**
 * Rewards reply of the gamification service: the laps won, per-skill statistics and the total attempts.
 */
public class ParentZoneRewardsResponce extends BaseResponse {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("rewards")
        private List<Lap> rewards;

        @Expose
        @SerializedName("statistics")
        private List<Statistic> statistics;

        /**
         * This is a primitive int, so a missing key reads as 0. The boxed counts in Statistic read
         * as null instead.
         */
        @Expose
        @SerializedName("totalAttempted")
        private int totalAttempted;

        public List<Lap> getRewards() {
            return rewards;
        }

        public List<Statistic> getStatistics() {
            return statistics;
        }

        public int getTotalAttempted() {
            return totalAttempted;
        }

    }
}
