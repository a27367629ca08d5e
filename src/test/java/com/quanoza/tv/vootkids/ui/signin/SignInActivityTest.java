/*
 * Drives sign-in end to end under Robolectric against the local backend server, which is reached
 * over HTTP. Each test goes through the splash to the sign-in screen and signs in either by
 * activation code or by e-mail and password; for the activation code, the test posts the phone's
 * activation itself. It then checks the next started screen and what UserPrefs kept. The field
 * current holds the controller built last, so tearDown can destroy it, and each helper destroys
 * the previous controller before building the next. Tests that change account state on the server
 * restore it in finally, so later tests see the default accounts.
 */
package com.quanoza.tv.vootkids.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.profile.SelectProfileActivity;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.subscription.SubscriptionErrorDialogFrament;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.util.FreemiumUtils;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/** Sign-in through the screens against the backend stand-in: activation code, password, and the subscription rule after it. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private BackendServer server;
    /**
     * Reassigned by every helper that builds a screen; tests also destroy it themselves, which is
     * why tearDown checks isDestroyed first.
     */
    private ActivityController<? extends Activity> current;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
    }

    @After
    public void tearDown() throws Exception {
        DeviceHost.settle();
        // Stops the sign-in screen's polling timer before the next test.
        if (current != null && !current.get().isDestroyed()) {
            current.pause().stop().destroy();
        }
    }

    @Test
    public void codeActivatedOnPhoneSignsInAndOpensProfiles() throws Exception {
        SignInActivity signIn = openSignIn();
        String code = ((TextView) signIn.findViewById(R.id.txt_qr_code)).getText().toString();
        // The code shown on screen must be exactly six characters; an empty or partly loaded code
        // fails here before anything is posted.
        assertEquals(6, code.length());
        assertNotNull(((android.widget.ImageView) signIn.findViewById(R.id.img_qr_code)).getDrawable());

        // post plays the phone, activating the displayed code for the parent account; the screen
        // learns of it only through its own polling, which awaitNextScreen drives by settling.
        assertEquals(200, post("/auth/v2/activate-device.json",
                "{\"code\":\"" + code + "\",\"email\":\"parent@example.com\",\"password\":\"kids1234\"}"));
        Intent next = awaitNextScreen(signIn);

        assertEquals(SelectProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1001", UserPrefs.getUserId(DroozerApplication.getAppContext()));
        assertEquals("new", UserPrefs.getUserSubscription(DroozerApplication.getAppContext()));
    }

    @Test
    public void expiredCodeIsReplacedByANewOneThatStillSignsIn() throws Exception {
        // Shortened to three seconds so the screen must replace its code within a few settle
        // steps; the finally puts back 300.
        server.accounts().setCodeLifetimeSeconds(3);
        try {
            SignInActivity signIn = openSignIn();
            TextView codeView = signIn.findViewById(R.id.txt_qr_code);
            String first = codeView.getText().toString();
            // At most six settle steps, stopping as soon as the shown code changes; if it never
            // changes, assertFalse below fails.
            for (int i = 0; i < 6 && first.equals(codeView.getText().toString()); i++) DeviceHost.settle();
            String second = codeView.getText().toString();
            assertFalse(first.equals(second));

            // The replaced code is refused with 400 and the new one accepted with 200, so the
            // screen must be polling with the new code for profiles to open.
            assertEquals(400, post("/auth/v2/activate-device.json",
                    "{\"code\":\"" + first + "\",\"email\":\"parent@example.com\",\"password\":\"kids1234\"}"));
            assertEquals(200, post("/auth/v2/activate-device.json",
                    "{\"code\":\"" + second + "\",\"email\":\"parent@example.com\",\"password\":\"kids1234\"}"));
            assertEquals(SelectProfileActivity.class.getName(), awaitNextScreen(signIn).getComponent().getClassName());
        } finally {
            server.accounts().setCodeLifetimeSeconds(300);
        }
    }

    @Test
    public void codeIsNotActivatedWithAWrongPassword() throws Exception {
        SignInActivity signIn = openSignIn();
        String code = ((TextView) signIn.findViewById(R.id.txt_qr_code)).getText().toString();

        // A wrong password gets 401, and three settle steps then let the screen poll and find no
        // activation, so no screen starts and no user id is stored.
        assertEquals(401, post("/auth/v2/activate-device.json",
                "{\"code\":\"" + code + "\",\"email\":\"parent@example.com\",\"password\":\"wrong\"}"));
        for (int i = 0; i < 3; i++) DeviceHost.settle();

        assertEquals(null, shadowOf(signIn).peekNextStartedActivity());
        assertFalse(UserPrefs.hasUserId(DroozerApplication.getAppContext()));
    }

    @Test
    public void passwordSignInOpensProfiles() throws Exception {
        SignInActivity signIn = openSignIn();
        Intent next = signInWithPassword(signIn, "family@example.com", "cartoons");

        assertEquals(SelectProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1002", UserPrefs.getUserId(DroozerApplication.getAppContext()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        SignInActivity signIn = openSignIn();
        ((TextView) signIn.findViewById(R.id.email)).setText("family@example.com");
        ((TextView) signIn.findViewById(R.id.password)).setText("not-it");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // Up to five settle steps, stopping as soon as any dialog has appeared.
        for (int i = 0; i < 5 && ShadowDialog.getLatestDialog() == null; i++) DeviceHost.settle();

        // texts joins every text in the dialog's view tree, so contains finds the server's message
        // wherever it sits in the layout.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The e-mail or password is incorrect."));
        assertEquals(null, shadowOf(signIn).peekNextStartedActivity());
        assertFalse(UserPrefs.hasUserId(DroozerApplication.getAppContext()));
    }

    @Test
    public void emptyFieldsAreMarkedWithoutARequest() throws Exception {
        SignInActivity signIn = openSignIn();
        // Both fields are left empty; the inline error alone must appear after one settle step,
        // with no screen started.
        signIn.findViewById(R.id.sign_in_button).performClick();
        DeviceHost.settle();

        TextView error = signIn.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(signIn.getString(R.string.invalid_credentials_error_message), error.getText().toString());
        assertEquals(null, shadowOf(signIn).peekNextStartedActivity());
    }

    @Test
    public void failedSubscriptionCheckIsRetriedFromItsErrorDialog() throws Exception {
        SignInActivity signIn = openSignIn();
        // Turned off only after the screen is open, so the sign-in itself succeeds and only the
        // subscription check after it fails.
        server.accounts().setSubscriptionServiceUp(false);
        SubscriptionErrorDialogFrament dialog;
        try {
            ((TextView) signIn.findViewById(R.id.email)).setText("family@example.com");
            ((TextView) signIn.findViewById(R.id.password)).setText("cartoons");
            signIn.findViewById(R.id.sign_in_button).performClick();
            dialog = null;
            // The dialog is looked up under its simple class name as fragment tag, settling up to
            // five times.
            for (int i = 0; i < 5 && dialog == null; i++) {
                DeviceHost.settle();
                dialog = (SubscriptionErrorDialogFrament) signIn.getSupportFragmentManager()
                        .findFragmentByTag(SubscriptionErrorDialogFrament.class.getSimpleName());
            }
            assertNotNull(dialog);
            assertEquals(null, shadowOf(signIn).peekNextStartedActivity());
        } finally {
            // The service is back before the dialog's button is pressed, so the retry it triggers
            // succeeds and profiles open.
            server.accounts().setSubscriptionServiceUp(true);
        }

        dialog.getDialog().findViewById(R.id.subscription_error_back_btn).performClick();

        assertEquals(SelectProfileActivity.class.getName(), awaitNextScreen(signIn).getComponent().getClassName());
    }

    @Test
    public void newSubscriberKeepsFreeAccessOnTheNextStart() throws Exception {
        signInWithPassword(openSignIn(), "family@example.com", "cartoons");
        // Destroying sign-in first means startApp runs a fresh splash that only has what sign-in
        // stored in prefs.
        current.pause().stop().destroy();

        Intent next = startApp();

        assertEquals("new", UserPrefs.getUserSubscription(DroozerApplication.getAppContext()));
        assertFalse(SubscriptionExpiredAlertActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void subscriptionExpiredAtSignInStillOpensProfilesWithFreeAccess() throws Exception {
        // u1002's status is expired before sign-in; the test expects profiles anyway, the stored
        // status expired, and isPremiumUser still true.
        server.accounts().setSubscriptionStatus("u1002", "expired");
        try {
            Intent next = signInWithPassword(openSignIn(), "family@example.com", "cartoons");

            assertEquals(SelectProfileActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("expired", UserPrefs.getUserSubscription(DroozerApplication.getAppContext()));
            assertTrue(FreemiumUtils.INSTANCE.isPremiumUser());
        } finally {
            server.accounts().setSubscriptionStatus("u1002", "new");
        }
    }

    @Test
    public void expiredSubscriptionOpensTheExpiredScreenOnTheNextStart() throws Exception {
        signInWithPassword(openSignIn(), "parent@example.com", "kids1234");
        current.pause().stop().destroy();
        // Switched after sign-in, so only the splash's check at the next start sees expired.
        server.accounts().setSubscriptionStatus("u1001", "expired");
        try {
            Intent next = startApp();

            assertEquals(SubscriptionExpiredAlertActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("expired", UserPrefs.getUserSubscription(DroozerApplication.getAppContext()));
        } finally {
            server.accounts().setSubscriptionStatus("u1001", "new");
        }
    }

    @Test
    public void logoutOnTheExpiredScreenSignsOutToTheSignInScreen() throws Exception {
        signInWithPassword(openSignIn(), "parent@example.com", "kids1234");
        current.pause().stop().destroy();
        server.accounts().setSubscriptionStatus("u1001", "expired");
        Intent expired;
        try {
            expired = startApp();
        } finally {
            // Restored right after the start, before the logout, which works with the stored
            // session only.
            server.accounts().setSubscriptionStatus("u1001", "new");
        }
        current.pause().stop().destroy();
        ActivityController<SubscriptionExpiredAlertActivity> alert =
                Robolectric.buildActivity(SubscriptionExpiredAlertActivity.class, expired).setup();
        current = alert;
        DeviceHost.settle();

        alert.get().findViewById(R.id.logout).performClick();
        // Logout asks for confirmation first; its positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceHost.settle();

        Intent next = shadowOf(alert.get()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(alert.get().isFinishing());
        assertFalse(UserPrefs.hasUserId(DroozerApplication.getAppContext()));
    }

    // --- through the screens ---

    /** Starts the app as the launcher does and returns the screen the splash opens next. */
    private Intent startApp() throws Exception {
        // startApp does not destroy an earlier controller; every caller destroys current before
        // calling it again.
        current = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity splash = current.get();
        DeviceHost.settle();
        VideoView video = splash.findViewById(R.id.videoView);
        // The clip's end is raised by calling the completion listener the splash set, since
        // nothing plays the video here; the splash navigates only after it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return awaitNextScreen(splash);
    }

    private SignInActivity openSignIn() throws Exception {
        Intent next = startApp();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        current.pause().stop().destroy();
        // Built from the splash's intent so sign-in gets whatever extras the splash put on it.
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class, next).setup();
        current = controller;
        DeviceHost.settle();
        return controller.get();
    }

    private Intent signInWithPassword(SignInActivity signIn, String email, String password) throws Exception {
        ((TextView) signIn.findViewById(R.id.email)).setText(email);
        ((TextView) signIn.findViewById(R.id.password)).setText(password);
        signIn.findViewById(R.id.sign_in_button).performClick();
        return awaitNextScreen(signIn);
    }

    private static Intent awaitNextScreen(Activity activity) throws Exception {
        // Up to ten settle steps; peek leaves the intent queued, and only one that names a
        // component is taken with getNextStartedActivity.
        for (int i = 0; i < 10; i++) {
            DeviceHost.settle();
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // On timeout the latest dialog's text goes into the failure, since a dialog is the usual
        // reason no screen opened.
        throw new AssertionError("no next screen from " + activity.getClass().getSimpleName()
                + "; dialog: " + (ShadowDialog.getLatestDialog() == null ? "none"
                : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
    }

    /** The phone's call to the backend (the app never makes it). */
    private int post(String path, String json) throws Exception {
        // A plain HttpURLConnection straight to server.baseUrl(), outside the app's network code;
        // only the status code is read, never the body.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    /** Every text under the view, in order, each followed by " | " (the other screens' tests read theirs with it too). */
    public static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        // Pre-order walk: for example, a layout holding a title Error and a button OK gives "Error
        // | OK | ", since buttons are TextViews too; views of other types add nothing.
        if (view instanceof TextView) builder.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }
}
