/*
 * Resets stored per-child screen-time counters when a broadcast arrives: the intent's
 * "requestCode" extra picks daily (101), weekly (102) or monthly (103). The matching method loads
 * the ChildDetails from UserPrefs, zeroes that one counter on every child, and writes the whole
 * object back.
 */
package com.quanoza.tv.vootkids.utils.timerTask;

import android.content.Context;
import android.content.Intent;

import com.quanoza.tv.vootkids.base.BaseBroadcastReceiver;
import com.quanoza.tv.vootkids.data.jobshecdule.Child;
import com.quanoza.tv.vootkids.data.jobshecdule.ChildDetails;
import com.quanoza.tv.vootkids.util.UserPrefs;

public class AlarmReceiver extends BaseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 1, which matches no case, so the broadcast is ignored.
        int requestCode = intent.getIntExtra("requestCode", 1);
        switch (requestCode) {
            case 101:
                resetDailyUsage();
                break;

            case 102:
                resetWeeklyUsage();
                break;

            case 103:
                resetMonthlyUsage();
                break;

        }
    }

    private void resetDailyUsage() {
        ChildDetails childDetails = UserPrefs.getChildDetails();
        // With no saved details nothing is written; the weekly and monthly resets follow the same
        // load, zero, save order, and each changes only its own counter.
        if (childDetails != null) {
            for (Child child : childDetails.getChildren()) {
                child.setDailyUsage(0);
            }
            saveChildDetails(childDetails);
        }
    }

    private void resetWeeklyUsage() {
        ChildDetails childDetails = UserPrefs.getChildDetails();
        if (childDetails != null) {
            for (Child child : childDetails.getChildren()) {
                child.setWeeklyUsage(0);
            }
            saveChildDetails(childDetails);
        }
    }

    private void resetMonthlyUsage() {
        ChildDetails childDetails = UserPrefs.getChildDetails();
        if (childDetails != null) {
            for (Child child : childDetails.getChildren()) {
                child.setMonthlyUsage(0);
            }
            saveChildDetails(childDetails);
        }
    }

    private void saveChildDetails(ChildDetails childDetails) {
        UserPrefs.saveChildDetails(childDetails);
    }

}
