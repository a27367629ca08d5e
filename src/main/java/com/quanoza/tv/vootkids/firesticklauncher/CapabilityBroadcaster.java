package com.quanoza.tv.vootkids.firesticklauncher;

import android.app.Application;
import android.content.Intent;

import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;

/**
 * Tells the Fire TV launcher what the app can do: a play intent when a user is signed in, a
 * sign-in intent otherwise. Both open the splash screen, which reads a content link from the
 * "deeplink" extra.
 */
public class CapabilityBroadcaster {
    private static final String ACTION_CAPABILITIES = "com.amazon.device.CAPABILITIES";
    private static final String LAUNCHER_PACKAGE = "com.amazon.tv.launcher";
    private static final String EXTRA_PREFIX = "amazon.intent.extra.";

    /**
     * Sent on every resume, sign-in and logout, so the launcher always holds the current state.
     */
    public static void requestCapabilities(Application application) {
        if (application == null)
            return;
        boolean signedIn = UserPrefs.hasUserId(application);
        Intent intent = new Intent(ACTION_CAPABILITIES);
        intent.setPackage(LAUNCHER_PACKAGE);
        // The partner id is assigned by Amazon; the package name stands in for it.
        intent.putExtra(EXTRA_PREFIX + "PARTNER_ID", application.getPackageName());
        String kind = signedIn ? "PLAY_INTENT_" : "SIGNIN_INTENT_";
        intent.putExtra(EXTRA_PREFIX + kind + "ACTION", Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_PREFIX + kind + "PACKAGE", application.getPackageName());
        intent.putExtra(EXTRA_PREFIX + kind + "CLASS", SplashActivity.class.getName());
        intent.putExtra(EXTRA_PREFIX + kind + "FLAGS", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (signedIn)
            intent.putExtra(EXTRA_PREFIX + "DATA_EXTRA_NAME", "deeplink");
        application.sendBroadcast(intent);
    }
}
