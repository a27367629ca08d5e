/*
 * Runs the splash against the local backend server and checks where it goes, as shaped by the
 * config load, the installed version, the end of the clip and the session id the server records.
 * The next screen is chosen from the stored sign-in, subscription status and child profile. A
 * stored user comes from a real login call whose answer is saved through UserPrefs, so the splash
 * sees the same prefs a sign-in leaves. Next screens are read from Robolectric's started-activity
 * queue, and each getNextStartedActivity call consumes one entry.
 */
package com.quanoza.tv.vootkids.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.VideoView;

import com.quanoza.atv.vootkids.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.ui.home.TermsAndConditionUpdateFragment;
import com.quanoza.tv.vootkids.ui.profile.SelectProfileActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.profile.ErrorDialogFragment;
import com.quanoza.tv.vootkids.ui.signin.SignInActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.BackendServer;

/** The splash screen against the backend stand-in: config, version check, clip end, DataMonk session, next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
    }

    /** Starts the splash as the launcher does and lets its calls to the stand-in come back. */
    private static SplashActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DeviceHost.settle();
        return splash;
    }

    /** The device's part: the splash clip plays to its end. */
    private static void endClip(SplashActivity splash) throws Exception {
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        DeviceHost.settle();
    }

    private static void installedVersion(String versionName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets versionName on the package info Robolectric keeps for the app, which the splash
        // then reads as the installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    /** A parent who signed in on this device earlier: the stand-in's sign-in answer, kept by the app's own prefs. */
    private void signedInEarlier(String email, String password) throws Exception {
        // Logs in over HTTP, outside the app, and expects 200 before parsing the body.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/auth/v2/login.json").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"mobileOrEmail\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // Gson maps the login answer onto SignInResponse, and saveSignInResponse stores it as
            // a sign-in on the device would.
            UserPrefs.INSTANCE.saveSignInResponse(new Gson().fromJson(in, SignInResponse.class));
        }
    }

    /** Launches with a stored user whose subscription the billing side reports as status, and returns the next screen. */
    private String nextScreenForStoredUser(String status) throws Exception {
        signedInEarlier("family@example.com", "cartoons");
        String uId = UserPrefs.getUserId(DroozerApplication.getAppContext());
        // The status is set for the user id read back from prefs and put back to new in finally.
        server.accounts().setSubscriptionStatus(uId, status);
        try {
            SplashActivity splash = launch();
            endClip(splash);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Returns null when the splash started nothing.
            return next == null ? null : next.getComponent().getClassName();
        } finally {
            server.accounts().setSubscriptionStatus(uId, "new");
        }
    }

    @Test
    public void subscriberWithoutAChildProfileChoosesOne() throws Exception {
        assertEquals(SelectProfileActivity.class.getName(), nextScreenForStoredUser("active"));
    }

    @Test
    public void subscriberWithAChildProfileGoesHome() throws Exception {
        // A saved child profile id sends an active subscriber home instead of to profile choice.
        UserPrefs.saveChildProfileId(DroozerApplication.getAppContext(), "p-1");
        assertEquals(HomeActivity.class.getName(), nextScreenForStoredUser("active"));
    }

    @Test
    public void unpaidUserIsShownTheSubscriptionOffer() throws Exception {
        assertEquals(SubscriptionExpiredAlertActivity.class.getName(), nextScreenForStoredUser("new"));
    }

    @Test
    public void updatedTermsAreAcceptedBeforeTheStartGoesOn() throws Exception {
        // This account is expected to have updated terms pending, so the splash shows the terms
        // prompt instead of navigating.
        signedInEarlier("new.family@example.com", "first-pin");
        SplashActivity splash = launch();
        endClip(splash);

        TermsAndConditionUpdateFragment prompt = (TermsAndConditionUpdateFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(TermsAndConditionUpdateFragment.class.getSimpleName());
        assertEquals("Terms of use", ((TextView) prompt.requireView().findViewById(R.id.terms_condition_title)).getText().toString());
        // While the prompt is up, nothing has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        prompt.requireView().findViewById(R.id.terms_back_btn).performClick();
        DeviceHost.settle();
        // Accepting must have been sent to the server: the tnc feature for u1003 now reports
        // status true.
        JsonObject status = TestBackend.post("/auth/v2/fetch-features.json", "{\"uId\":\"u1003\",\"features\":[\"tnc\"]}");
        assertTrue(status.getAsJsonArray("features").get(0).getAsJsonObject().get("status").getAsBoolean());
        // the start goes on: an unpaid user is offered the subscription
        assertEquals(SubscriptionExpiredAlertActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newInstallGoesFromSplashToSignIn() throws Exception {
        SplashActivity splash = launch();
        // Even after settling, nothing opens before the clip ends.
        assertNull(shadowOf(splash).getNextStartedActivity());

        endClip(splash);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        String session = UserPrefs.getSessionId(DroozerApplication.getAppContext());
        assertNotNull(session);
        // The session id the app stored must be one the server's session list recorded.
        assertTrue(server.dataMonk().sessions().contains(session));
    }

    @Test
    public void configErrorShowsTheErrorDialogAndClosesTheSplash() throws Exception {
        // The config is unavailable only during the launch and is back before the clip ends, so
        // only the initial config load fails.
        server.config().setUnavailable(true);
        SplashActivity splash;
        try {
            splash = launch();
        } finally {
            server.config().setUnavailable(false);
        }
        endClip(splash);

        ErrorDialogFragment dialog = (ErrorDialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("DialogUtils");
        assertNotNull(dialog);
        assertEquals(splash.getString(R.string.error),
                ((TextView) dialog.getView().findViewById(R.id.title)).getText().toString());
        assertEquals(splash.getString(R.string.config_load_error),
                ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // DPAD center is the remote's confirm key; it closes the splash without starting any other
        // screen.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        DeviceHost.settle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void olderVersionOffersTheUpdateAndCancelGoesOnToSignIn() throws Exception {
        installedVersion("1.13.0");
        SplashActivity splash = launch();
        endClip(splash);

        // For 1.13.0 the splash starts the update screen for result with request code 1111 and
        // type 1, which AppUpdateActivityTest shows keeps cancel.
        ShadowActivity.IntentForResult update = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(AppUpdateActivity.class.getName(), update.intent.getComponent().getClassName());
        assertEquals(1111, update.requestCode);
        assertEquals(1, update.intent.getIntExtra("app_dialog_type", -1));
        // Robolectric records a start for result in the plain started queue too, so the same
        // screen appears there once and nothing else follows.
        assertEquals(AppUpdateActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppUpdateActivity screen = Robolectric.buildActivity(AppUpdateActivity.class, update.intent).setup().get();
        screen.findViewById(R.id.btn_cancel).performClick();
        // Cancel finishes the update screen with result code 1112.
        assertEquals(1112, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // The result is handed back by hand, since the two activities are not linked here; the
        // splash then goes on to sign-in.
        shadowOf(splash).receiveResult(update.intent, 1112, null);
        DeviceHost.settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unsupportedVersionForcesTheUpdate() throws Exception {
        installedVersion("1.12.0");
        SplashActivity splash = launch();
        endClip(splash);

        ShadowActivity.IntentForResult update = shadowOf(splash).getNextStartedActivityForResult();
        // For 1.12.0 the type is 2, the forced update, and no other screen follows.
        assertEquals(2, update.intent.getIntExtra("app_dialog_type", -1));
        assertEquals(AppUpdateActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void currentVersionGoesOnWithoutTheUpdateScreen() throws Exception {
        // For 1.14.4 the splash skips the update screen and goes straight to sign-in.
        installedVersion("1.14.4");
        SplashActivity splash = launch();
        endClip(splash);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
