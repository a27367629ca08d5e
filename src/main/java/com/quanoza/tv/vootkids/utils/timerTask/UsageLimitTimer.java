/*
 * Runs the periodic checks behind usage limits on java.util.Timer background threads.
 * startLimitTimers restarts a five-minute job that reports usage through ProfileUsageManager, plus
 * a ten-second bedtime check in debug builds only; stopLimitTimers cancels both. Each job skips
 * its work while limits are paused or the age is verified, and each active flag guards its own
 * stop.
 */
package com.quanoza.tv.vootkids.utils.timerTask;

import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.AppState;

import java.util.Timer;
import java.util.TimerTask;

public class UsageLimitTimer {

    private static UsageLimitTimer instance;
    private static final String logTag = "a";

    /**
     * True while dailyTimer and dailyTask hold a live schedule, so stop cancels only objects that
     * exist.
     */
    private boolean dailyActive;
    private Timer dailyTimer;
    private TimerTask dailyTask;

    private boolean bedtimeActive;
    private Timer bedtimeTimer;
    private TimerTask bedtimeTask;

    public static UsageLimitTimer getInstance() {
        if (instance == null) {
            instance = new UsageLimitTimer();
        }
        return instance;
    }

    public void startLimitTimers() {
        startDailyTimer();
        startBedtimeTimer();

    }

    public void stopLimitTimers() {
        stopDailyTimer();
        stopBedtimeTimer();

    }

    /**
     * Bedtime checks exist only while ConfigManager.isDebug() is true. Otherwise no bedtime
     * timer is created and stopBedtimeTimer does nothing.
     */
    private void startBedtimeTimer() {
        if (ConfigManager.isDebug()) {
            // Stopping first means a repeated start replaces the old schedule instead of adding a
            // second timer thread.
            stopBedtimeTimer();
            bedtimeActive = true;
            DebugLog.logDebug(logTag, "bedtime limittimer started");
            // A cancelled Timer rejects new tasks, so each start builds a fresh Timer and
            // TimerTask.
            bedtimeTimer = new Timer();
            bedtimeTask = new TimerTask() {
                @Override
                public void run() {
                    if (!AppState.getUsageLimitsPaused() && !AppState.getVerifiedAge()) {
                        DebugLog.logDebug(logTag, "bedtime limit AppUsageManager call");
                        ProfileUsageManager.getInstance().showBedTimeLimitAlert();
                    }
                }
            };
            // The first check comes after 10 seconds, then one every 10 seconds.
            bedtimeTimer.schedule(bedtimeTask, 10 * 1000, 10 * 1000);
        }
    }

    private void stopBedtimeTimer() {
        if (bedtimeActive) {
            bedtimeActive = false;
            bedtimeTask.cancel();
            bedtimeTimer.cancel();
            DebugLog.logDebug(logTag, "bedtime limit timer stoped");
        }
    }

    private void startDailyTimer() {
        stopDailyTimer();
        dailyActive = true;
        DebugLog.logDebug(logTag, "daily limittimer started");
        dailyTimer = new Timer();
        dailyTask = new TimerTask() {
            @Override
            public void run() {

                if (!AppState.getUsageLimitsPaused() && !AppState.getVerifiedAge()) {
                    DebugLog.logDebug(logTag, "daily limitAppUsageManager call");
                    ProfileUsageManager.getInstance().updateProfileUsage();
                }

            }
        };
        // The first run comes 5 minutes after start, then one every 5 minutes (300,000 ms),
        // matching the 5-minute cap in updateProfileUsage.
        dailyTimer.schedule(dailyTask, 5 * 60 * 1000, 5 * 60 * 1000);
    }

    private void stopDailyTimer() {
        if (dailyActive) {
            dailyActive = false;
            dailyTask.cancel();
            dailyTimer.cancel();
            DebugLog.logDebug(logTag, "daily limit timer stoped");
        }
    }


}
