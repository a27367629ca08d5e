/*
 * Checks the silent sign-in the splash performs when a partner pay-TV app is installed. setUp
 * installs a package named PARTNER_APP, and each test runs the splash, answers its validation
 * request with a token and subscriber id, and ends the clip. It then reads which screen opens next
 * and what was stored. The field splash holds the controller so tearDown can destroy it when a
 * test did not.
 */
package com.quanoza.tv.vootkids.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.VideoView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.session.SessionStore;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.profile.SelectProfileActivity;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

/** The silent Tata Sky sign-in at start when the partner's pay-TV app is on the device. */
@RunWith(RobolectricTestRunner.class)
public class TataSkySignInTest {

    /**
     * setUp registers a PackageInfo carrying only this package name with Robolectric's package
     * manager, which is what makes the splash send its validation request.
     */
    private static final String PARTNER_APP = "tv.accedo.studio.paytv.tatasky";

    private BackendServer server;
    private ActivityController<SplashActivity> splash;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
        PackageInfo partner = new PackageInfo();
        partner.packageName = PARTNER_APP;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
    }

    @After
    public void tearDown() throws Exception {
        DeviceHost.settle();
        if (splash != null && !splash.get().isDestroyed()) {
            splash.pause().stop().destroy();
        }
    }

    @Test
    public void partnerTokenSignsInSilentlyAndNewSubscriberSeesTheSubscriptionMessage() throws Exception {
        Intent next = startWithPartnerToken("ts-token-2001", "TS1002003004");

        // A new subscriber gets the subscription message screen, titled with the new-user string
        // resource in upper case under the extra param_title.
        assertEquals(SubscriptionExpiredAlertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DroozerApplication.getAppContext().getString(R.string.new_user_subscription_title).toUpperCase(),
                next.getStringExtra("param_title"));
        assertEquals("u2001", UserPrefs.getUserId(DroozerApplication.getAppContext()));
        // The DSN from the partner's answer is kept as the subscriber id next to the user id.
        assertEquals("TS1002003004", SessionStore.getSubscriberId(DroozerApplication.getAppContext()));
        assertEquals("new", UserPrefs.getUserSubscription(DroozerApplication.getAppContext()));
    }

    @Test
    public void retryOnTheSubscriptionMessageOpensProfilesOnceTheSubscriptionIsActive() throws Exception {
        Intent message = startWithPartnerToken("ts-token-2001", "TS1002003004");
        // The splash is destroyed before the alert is built; the alert is not kept in a field, so
        // the finally destroys it.
        splash.pause().stop().destroy();
        ActivityController<SubscriptionExpiredAlertActivity> alert =
                Robolectric.buildActivity(SubscriptionExpiredAlertActivity.class, message).setup();
        DeviceHost.settle();

        // The first press happens while u2001 is still new, so the recheck opens nothing.
        alert.get().findViewById(R.id.back_btn).performClick();
        DeviceHost.settle();
        assertEquals(null, nextScreen(alert.get()));

        // With the status now active, the second press opens profiles within five settle steps.
        server.accounts().setSubscriptionStatus("u2001", "active");
        try {
            alert.get().findViewById(R.id.back_btn).performClick();
            Intent next = null;
            for (int i = 0; i < 5 && next == null; i++) {
                DeviceHost.settle();
                next = nextScreen(alert.get());
            }
            assertEquals(SelectProfileActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.accounts().setSubscriptionStatus("u2001", "new");
            alert.pause().stop().destroy();
        }
    }

    @Test
    public void activePartnerSubscriberGoesToProfiles() throws Exception {
        server.accounts().setSubscriptionStatus("u2001", "active");
        try {
            Intent next = startWithPartnerToken("ts-token-2001", "TS1002003004");

            assertEquals(SelectProfileActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("active", UserPrefs.getUserSubscription(DroozerApplication.getAppContext()));
        } finally {
            server.accounts().setSubscriptionStatus("u2001", "new");
        }
    }

    @Test
    public void rejectedPartnerTokenFallsBackToTheSignInScreen() throws Exception {
        // A token the server does not accept leaves no user stored and sends the start on to
        // sign-in.
        Intent next = startWithPartnerToken("stale-token", "TS1002003004");

        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserPrefs.hasUserId(DroozerApplication.getAppContext()));
    }

    /**
     * Starts the app; the splash asks the partner app to validate the device, which answers with its
     * token and subscriber id (DSN) while the splash clip waits; then the clip ends.
     */
    private Intent startWithPartnerToken(String token, String dsn) throws Exception {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity activity = splash.get();
        // The validation request is the first intent started for result, read right after setup
        // and before any settle.
        Intent validate = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.tataskymore.validate.device", validate.getAction());
        DeviceHost.settle();
        Intent answer = new Intent()
                .putExtra("TOKEN", token).putExtra("DSN", dsn)
                .putExtra("DEVICE_TYPE", "STB").putExtra("SOURCE", "tatasky");
        // receiveResult matches the answer to the validate intent and delivers it with RESULT_OK,
        // as the partner app would.
        shadowOf(activity).receiveResult(validate, Activity.RESULT_OK, answer);
        VideoView video = activity.findViewById(R.id.videoView);
        // The clip ends only after the answer, so the splash has the token in hand when it chooses
        // the next screen.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        for (int i = 0; i < 10; i++) {
            DeviceHost.settle();
            Intent next = nextScreen(activity);
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the splash opened no next screen");
    }

    /** The next screen of the app the activity started, passing over its requests to the partner app. */
    private static Intent nextScreen(Activity activity) {
        // Consumes started intents in order, dropping those without a component, such as the
        // implicit validation request, and returns the first that names a screen, or null once the
        // queue is empty; dropped intents are gone for later calls.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }
}
