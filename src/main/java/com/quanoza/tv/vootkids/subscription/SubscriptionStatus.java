/*
 * Derives the user's subscription and free-trial state from values stored in UserPrefs, read
 * through the application context. Each check reads the stored subscription string, and "expired"
 * and "new" are the only values tested. A "new" user is limited in one of two ways: by a count
 * compared with a maximum, or by a start value plus an allowed span compared with the latest NTP
 * time. isFreeTrialActive picks which of these applies. getPreFreeTrialUpdateMask builds a map
 * that names the count field for an update request.
 */
package com.quanoza.tv.vootkids.subscription;

import android.text.TextUtils;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionStatus {

    /**
     * True only for a user with an id whose stored subscription is exactly "expired"; an empty
     * value gives false.
     */
    public static boolean isSubscriptionExpired() {
        return UserPrefs.hasUserId(DroozerApplication.getAppContext())
                && !TextUtils.isEmpty(UserPrefs.
                getUserSubscription(DroozerApplication.getAppContext()))
                && UserPrefs.getUserSubscription(DroozerApplication.getAppContext())
                .equals("expired");
    }

    /**
     * Strictly greater: with a maximum of 3, a count of 3 is still within the limit and a count of
     * 4 exceeds it.
     */
    public static boolean hasExceededFreeLimit() {
        int prefreetrialcount = UserPrefs.getPreFreeLimit(DroozerApplication.getAppContext());
        return !TextUtils.isEmpty(UserPrefs.getUserSubscription(DroozerApplication.getAppContext()))
                && UserPrefs.getUserSubscription(DroozerApplication.getAppContext()).equals("new")
                && prefreetrialcount > UserPrefs
                .getMaxPreFreeLimit(DroozerApplication.getAppContext());
    }

    /**
     * Time-based check with no user-id test: with a start value of 1000 and an allowed span of
     * 500, it turns true once the latest NTP time exceeds 1500.
     */
    public static boolean isFreeTrialExpired() {
        long freeLimitDays = UserPrefs.getFreeLimitDays(DroozerApplication.getAppContext());
        return !TextUtils.isEmpty(UserPrefs.getUserSubscription(DroozerApplication.getAppContext()))
                && UserPrefs.getUserSubscription(DroozerApplication.getAppContext()).equals("new")
                && freeLimitDays + UserPrefs
                .getMaxPreFreeLimitDays(DroozerApplication.getAppContext()) < UserPrefs
                .getLatestNtpTime(DroozerApplication.getAppContext());
    }

    /**
     * Opposite of hasExceededFreeLimit for a "new" user: a count equal to the maximum still counts
     * as within.
     */
    public static boolean isWithinFreeLimit() {
        int prefreetrialcount = UserPrefs.getPreFreeLimit(DroozerApplication.getAppContext());
        return !TextUtils.isEmpty(UserPrefs.getUserSubscription(DroozerApplication.getAppContext()))
                && UserPrefs.getUserSubscription(DroozerApplication.getAppContext()).equals("new")
                && prefreetrialcount <= UserPrefs
                .getMaxPreFreeLimit(DroozerApplication.getAppContext());
    }

    /**
     * Puts the count field name under two parameter keys; a new map is built on every call.
     */
    public static Map<String, String> getPreFreeTrialUpdateMask() {
        Map<String, String> updateMask = new HashMap<>();
        updateMask.put("mask.fieldPaths", "prefreetrialcount");
        updateMask.put("updateMask.fieldPaths", "prefreetrialcount");
        return updateMask;
    }

    public static boolean isFreeTrialActive() {
        if (UserPrefs.hasUserId(DroozerApplication.getAppContext())
                && !TextUtils.isEmpty(UserPrefs.
                getUserSubscription(DroozerApplication.getAppContext()))
                && UserPrefs.getUserSubscription(DroozerApplication.getAppContext())
                .equals("new")) {
            // The time-based check is used only when both the start value and the NTP time are
            // positive; while either is still 0, the count check decides instead.
            if (UserPrefs.getFreeLimitDays(DroozerApplication.getAppContext()) > 0
                    && UserPrefs.getLatestNtpTime(DroozerApplication.getAppContext()) > 0) {
                return isFreeTrialExpired();
            } else {
                return hasExceededFreeLimit();
            }
        }
        return false;
    }

    /**
     * True for a "new" user who is still within the count limit and whose start value is still 0,
     * meaning no time-based trial has begun.
     */
    public static boolean isFreeLimitNotStarted() {
        return !TextUtils.isEmpty(UserPrefs.getUserSubscription(DroozerApplication.getAppContext()))
                && UserPrefs.getUserSubscription(DroozerApplication
                .getAppContext()).equals("new")
                && isWithinFreeLimit() && UserPrefs
                .getFreeLimitDays(DroozerApplication.getAppContext()) == 0;
    }
}
