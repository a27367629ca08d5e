/*
 * A main program, not a test, that starts a BackendServer on a free port (0), publishes its URL in
 * the "backend.url" system property and runs the nested Host class through JUnitCore so
 * Robolectric can host the app. Host resolves the manifest's launcher activity and opens it, ends
 * any VideoView clip, prints the visible texts of the screen and of any showing dialog, then
 * follows the next started activity, for at most eight screens. The server is stopped before
 * failures are printed, and the exit code is 0 only when the run succeeded.
 */
package com.quanoza.tv.vootkids.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import stubs.server.BackendServer;

/**
 * The README's start command (not a test): starts the backend stand-in, then does what the device does
 * for the app, with Robolectric as host: the Application from the manifest, the launcher activity, the
 * end of a playing clip, and each screen that the app starts next. Prints every screen it reaches.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        // Running through JUnitCore lets RobolectricTestRunner set up the Android environment;
        // failures are collected in result instead of being thrown.
        Result result = JUnitCore.runClasses(Host.class);
        server.stop();
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {

        @Test
        public void launch() throws Exception {
            DeviceHost.prepare();
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, launcher.activityInfo.name);
            // The walk is capped at 8 screens and ends early once a screen starts nothing.
            for (int screens = 0; intent != null && screens < 8; screens++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                DeviceHost.settle();
                endClips(activity.getWindow().getDecorView());
                DeviceHost.settle();
                print(activity);
                intent = shadowOf(activity).getNextStartedActivity();
                // An intent with no component cannot be turned into an activity class, so the walk
                // stops there as well.
                if (intent != null && intent.getComponent() == null) intent = null;
            }
        }

        private static void endClips(View view) {
            // Fires a VideoView's completion listener, when one is set, as if its clip had just
            // finished; other views are searched through their children.
            if (view instanceof VideoView && shadowOf((VideoView) view).getOnCompletionListener() != null) {
                shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endClips(((ViewGroup) view).getChildAt(i));
            }
        }

        private static void print(Activity activity) {
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== screen: " + activity.getClass().getSimpleName() + " " + texts);
            // Only Robolectric's latest dialog is printed, and only while it is still showing and
            // has a window.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                List<String> dialogTexts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), dialogTexts);
                System.out.println("   dialog: " + dialogTexts);
            }
        }

        private static void collect(View view, List<String> texts) {
            // A view that is not visible drops its whole subtree; a TextView with text is
            // recorded, and only ViewGroups are searched further.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
