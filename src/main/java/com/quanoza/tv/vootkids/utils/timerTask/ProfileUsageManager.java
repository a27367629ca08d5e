/*
 * Tracks a child profile's viewing time against server-side limits and keeps the limit dialog in
 * step with it. A single lazily built instance receives its API client and analytics relay through
 * injection in the constructor. updateProfileUsage reports the minutes since the last stored usage
 * time and fetchProfileUsage asks for the current state; on success both dismiss a time-up dialog,
 * and on failure both log a 423. showBedTimeLimitAlert checks the stored BedTime against today's
 * weekday and the wake-up to sleep window.
 */
package com.quanoza.tv.vootkids.utils.timerTask;

import app.di.BaseObserver;

import com.android.tvlogin.login.base.BaseResponse;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.model.ProfileUseAgeRequest;
import com.quanoza.tv.vootkids.data.responseModel.appUseageResponce.ProfileUSeageResponce;
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.BedTime;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.AppUseageLimitDialogFrament;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ProfileUsageManager {
    private static ProfileUsageManager instance;
    private static final String logTag = "b";

    public VootApiClient apiService;

    protected EventRelay analytics;

    /**
     * Closes the dialog only when its time-up state equals noTime: true closes a time-up dialog,
     * false closes any other kind, and a missing dialog is skipped.
     */
    private void dismissLimitDialog(boolean noTime) {
        AppUseageLimitDialogFrament dialog = AppUseageLimitDialogFrament.getInstance(0);
        if (dialog != null && noTime == dialog.isTimeUp()) {
            dialog.dismiss();
        }
    }

    public static ProfileUsageManager getInstance() {
        if (instance == null) {
            instance = new ProfileUsageManager();
        }
        return instance;
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and indexes days at that value minus one.
     * On a Wednesday (4) with days "0011000", charAt(3) is '1', so the result is true. A null or
     * too-short string gives false rather than an index error.
     */
    private boolean isBedTimeToday(BedTime bedTime) {

        Calendar cal = Calendar.getInstance();

        // days holds one '0'/'1' flag per weekday, Sunday first
        return bedTime.getDays() != null && bedTime.getDays().length() >= cal.get(Calendar.DAY_OF_WEEK) && (bedTime.getDays().charAt(cal.get(Calendar.DAY_OF_WEEK) - 1) == '1');
    }

    private boolean isInBedTimeWindow(BedTime bedTime) {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        try {
            Date now = cal.getTime();

            // Parsing "HH:mm" alone leaves the date at the epoch day, so today's day, month and
            // year are copied in before comparing.
            Date wakeup = dateFormat.parse(bedTime.getWakeUp());
            wakeup.setDate(now.getDate());
            wakeup.setMonth(now.getMonth());
            wakeup.setYear(now.getYear());

            Date sleep = dateFormat.parse(bedTime.getSleep());
            sleep.setDate(now.getDate());
            sleep.setMonth(now.getMonth());
            sleep.setYear(now.getYear());

            // true while between wake-up and sleep time today
            if (now.after(wakeup) && now.before(sleep)) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure also lands here, so a bad wake-up or sleep string counts as outside the
        // window; both bounds are exclusive.
        return false;
    }

    /**
     * True only with a signed-in user, a stored BedTime whose usage flag is true, today flagged in
     * its days, and the current time outside the wake-up to sleep window. For example, wake 07:00,
     * sleep 21:00 and now 22:30 gives true.
     */
    private boolean isBedTimeLimitReached() {

        String userId = UserPrefs.getUserId(DroozerApplication.getAppContext());
        if (userId != null) {
            BedTime bedTime = UserPrefs.getBedTime();
            if (bedTime != null && bedTime.getUsage() != null && bedTime.getUsage() && isBedTimeToday(bedTime) && !isInBedTimeWindow(bedTime)) {
                return true;
            }
        }
        return false;
    }

    private ProfileUsageManager() {
        DroozerApplication.getInstance().getAppComponent().inject(this);
    }

    private void handleProfileError(BaseResponse responce) {
        // Only HTTP 423 is logged as daily_limit_reached, and not while the limits are paused.
        // Every other failure is dropped.
        if (responce != null && responce.getStatus() != null && responce.getStatus().getHttpErrorCode() == 423 && !AppState.getUsageLimitsPaused()) {
            EventLogger.INSTANCE.logEventWithValue(ProfileUsageManager.this.analytics, "daily_limit_reached", responce.getStatus().getMessage());
        }
    }

    private void refreshUsageDialog() {
        dismissLimitDialog(true);
    }


    /**
     * Outside debug builds this never logs and always tries to dismiss a dialog that is not
     * time-up; in debug builds it logs the bedtime event instead once the limit is reached.
     */
    public void showBedTimeLimitAlert() {
        DebugLog.logDebug(logTag, "displayBedTimeLimitAlert");
        if (ConfigManager.isDebug() && isBedTimeLimitReached()) {
            EventLogger.INSTANCE.logEventFlag(ProfileUsageManager.this.analytics, "event_bed_time_linit_reached");
        } else {
            dismissLimitDialog(false);
        }
    }

    /**
     * Does nothing without a stored child profile id; the response body is not read, and success
     * only clears a time-up dialog.
     */
    public void fetchProfileUsage() {
        if (UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) == null) {
            return;
        }
        final ProfileUseAgeRequest profileUseAgeRequest = new ProfileUseAgeRequest(UserPrefs.getUserId(DroozerApplication.getAppContext()),
                UserPrefs.getChildProfileId(DroozerApplication.getAppContext()));
        DebugLog.logDebug(logTag, "get profileuseage api called");
        apiService.postProfileUsage(profileUseAgeRequest, new BaseObserver<ProfileUSeageResponce>() {

            @Override
            public void onSuccess(ProfileUSeageResponce useageResponce) {
                refreshUsageDialog();
            }


            @Override
            public void onFailure(BaseResponse errorResponse) {
                handleProfileError(errorResponse);
            }
        });
    }


    public void updateProfileUsage() {
        // Returns only when the child profile id is missing and limits are paused or the age is
        // verified; a present id always continues.
        if (UserPrefs.getChildProfileId(DroozerApplication.getAppContext()) == null && (AppState.getUsageLimitsPaused() || AppState.getVerifiedAge())) {
            return;
        }
        long mCurTime = Calendar.getInstance().getTimeInMillis();
        // Minutes since the stored usage time, capped at 5, the same as the daily timer's period:
        // 12 minutes elapsed is sent as "5", and 3 is sent as "3".
        long durationTimeMinutes = TimeUnit.MILLISECONDS.toMinutes(mCurTime - UserPrefs.getProfileUsageTime());

        if (durationTimeMinutes > 5) {
            durationTimeMinutes = 5;
        }
        // Storing now as the new baseline makes the next call count only the minutes after this
        // one.
        UserPrefs.saveProfileUsageTime(Calendar.getInstance().getTime());
        final ProfileUseAgeRequest profileUseAgeRequest = new ProfileUseAgeRequest(UserPrefs.getUserId(DroozerApplication.getAppContext()),
                UserPrefs.getChildProfileId(DroozerApplication.getAppContext()), "" + durationTimeMinutes);
        UserPrefs.saveProfileUsageTime(Calendar.getInstance().getTime());
        DebugLog.logDebug(logTag, "set profileuseage api called");
        apiService.postProfileUsageEvent(profileUseAgeRequest, new BaseObserver<ProfileUSeageResponce>() {

            @Override
            public void onSuccess(ProfileUSeageResponce useageResponce) {
                refreshUsageDialog();
            }


            @Override
            public void onFailure(BaseResponse errorResponse) {
                handleProfileError(errorResponse);
            }
        });

    }
}
