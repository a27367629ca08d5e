/*
 * Reports errors to Firebase in two ways. Non-fatal exceptions go to Crashlytics after user and
 * error details are set as custom keys. Error messages go to Firebase Analytics as named events
 * that carry a Bundle. Both exception paths catch any Throwable raised while reporting and send it
 * to the debug log, so it does not reach the caller.
 */
package com.quanoza.tv.vootkids.data.crashlytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.UserPrefs;

public class CrashlyticsManager {

    private static final String TAG = CrashlyticsManager.class.getSimpleName();

    /**
     * Records a non-fatal exception with the user and error details attached as custom keys.
     */
    public static void logNonFatalException(Throwable e, String errorCode) {
        try {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            // Both IDs start empty, so both keys are set even when neither the tracker nor the
            // preferences hold an ID.
            String distinctId = "";
            String userId = "";
            if (!TextUtils.isEmpty(MixpanelTracker.currentDistinctId()))
                distinctId = MixpanelTracker.currentDistinctId();

            // Falls back to the tracker's distinct ID when no user ID is stored. For example, user
            // ID "" with distinct ID "d1" gives user_id "d1".
            if (!TextUtils.isEmpty(UserPrefs.getUserId(DroozerApplication.getAppContext()))) {
                userId = UserPrefs.getUserId(DroozerApplication.getAppContext());
            } else {
                userId = distinctId;
            }

            firebaseCrashlytics.setCustomKey("distinct id", distinctId);
            firebaseCrashlytics.setCustomKey("user_id", userId);

            // error_code and error_desc are set only when present. Crashlytics custom keys persist
            // on the instance, so when one is skipped, a value from an earlier call can stay
            // attached to this report.
            if (!TextUtils.isEmpty(errorCode)) {
                firebaseCrashlytics.setCustomKey("error_code", errorCode);
            }
            if (e != null && e.getLocalizedMessage() != null) {
                firebaseCrashlytics.setCustomKey("error_desc", e.getLocalizedMessage());
            }
            firebaseCrashlytics.setCustomKey("loggedIn", UserPrefs.hasUserId(DroozerApplication.getAppContext()));
            String loginType = UserPrefs.getSocialProvider(DroozerApplication.getAppContext());
            firebaseCrashlytics.setCustomKey("login_type", loginType);
            // Records only after every key is set so that the report carries them. The recording
            // goes through the one-argument overload, which has its own catch.
            CrashlyticsManager.logNonFatalException(e);
        } catch (Throwable logEx) {
            // Logs only when both message forms are non-null; otherwise the failure is dropped
            // without a trace.
            if (logEx.getMessage() != null && logEx.getLocalizedMessage() != null) {
                DebugLog.logInfo(logEx.getMessage(), logEx.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns without sending anything when no media item is given. A missing ID or title is sent
     * as "NA".
     */
    public static void sendCrashlyticsErrorEvent(String errorMessage, PlayBackItem baseMediaObject, Context context) {
        if (baseMediaObject == null) {
            DebugLog.logDebug(TAG, "Base media object is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("media_id", baseMediaObject.getMId() != null ? baseMediaObject.getMId() : "NA");
        bundle.putString("media_title", baseMediaObject.getTitle() != null ? baseMediaObject.getTitle() : "NA");
        bundle.putString("player_version", "4.18.0");
        bundle.putString("ERROR", errorMessage);
        // Every media error goes out under the fixed event name user_identity_error.
        sendCrashlyticsEvent(bundle, "user_identity_error", context);
    }

    private static void sendCrashlyticsEvent(Bundle bundle, String eventName, Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The app-instance-ID listener only logs that it finished; the event below is logged
        // without waiting for it.
        mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(task -> DebugLog.logDebug(TAG, "Firebase complete: " + task));
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }


    /**
     * The caller picks the event name, and the bundle holds only the message under the key ERROR.
     */
    public static void sendCrashlyticsErrorEvent(String errorMessage, String eventName, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("ERROR", errorMessage);
        sendCrashlyticsEvent(bundle, eventName, context);
    }

    public static void logNonFatalException(Throwable e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Throwable logEx) {
            if (logEx.getMessage() != null && logEx.getLocalizedMessage() != null) {
                DebugLog.logInfo(logEx.getMessage(), logEx.getLocalizedMessage());
            }
        }
    }
}
