/*
 * Drives the subscription screens end to end under Robolectric. Each test starts at
 * SplashActivity, ends its video by calling the completion listener directly, and then builds the
 * activity named by the splash's next intent. The shared backend is changed per test before the
 * screen is built: account status, service availability or config flags. Those changes must
 * therefore come before nextFromSplash. The Xiaomi cases also set the device brand first.
 * Assertions read texts and images off the resulting screen, and two tests press buttons and check
 * what the screen turns into.
 */
package com.quanoza.tv.vootkids.ui.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.fragment.app.DialogFragment;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.subscription.SubscriptionErrorDialogFrament;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.settings.SettingsScreens;
import com.quanoza.tv.vootkids.ui.signin.SignInActivity;
import com.quanoza.tv.vootkids.ui.signin.SignInActivityTest;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.FreemiumUtils;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import stubs.server.BackendServer;

/** The subscription screens a parent reaches from the start of the app, read as a person reads them. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreensTest {

    /**
     * Backend handle from TestBackend.get(); tests change its account and config state, and the
     * screens read that state when they are built or when a button asks.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
    }

    /** Starts the app as the launcher does, lets the splash clip end, and opens the screen the splash opens next. */
    private static <T extends Activity> T nextFromSplash(Class<T> screen) throws Exception {
        // setup() takes the activity through create, start and resume, so the splash is already
        // running its startup when this returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DeviceHost.settle();
        VideoView video = splash.findViewById(R.id.videoView);
        // Robolectric's VideoView never plays, so the test fires the splash's completion listener
        // itself. Passing null works only because the listener does not use its MediaPlayer
        // argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        DeviceHost.settle();
        // Robolectric gives null here when the splash started no activity, and the next line then
        // throws instead of reporting a mismatch.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Comparing class names makes a wrong route after the splash fail here, before any screen
        // is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The captured intent is reused so its extras reach the screen exactly as the splash sent
        // them.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        DeviceHost.settle();
        return activity;
    }

    /** A parent signed in earlier on this device, whose subscription the billing side reports expired. */
    private SubscriptionExpiredAlertActivity expiredScreen() throws Exception {
        SettingsScreens.signIn("parent@example.com", "kids1234");
        // The status changes before the splash runs, so the splash's own checks already see an
        // expired subscription.
        server.accounts().setSubscriptionStatus("u1001", "expired");
        return nextFromSplash(SubscriptionExpiredAlertActivity.class);
    }

    /** The same on a Xiaomi TV, with the config's payment flow on. */
    private SubscriptionExpiredAlertActivity xiaomiScreen() throws Exception {
        // The brand goes into Build.BRAND before the splash starts, because the brand and config
        // flag are read when the screen is built.
        ShadowBuild.setBrand("Xiaomi");
        server.config().setXiaomiPaymentFlow(true);
        return expiredScreen();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void expiredScreenReadsItsTitleMessageAndLogoutButton() throws Exception {
        SubscriptionExpiredAlertActivity screen = expiredScreen();
        assertEquals("Subscription expired", text(screen, R.id.subscription_expired_title));
        assertEquals("Your subscription has expired. Renew it to keep watching.", text(screen, R.id._subscription_expired_tv));
        assertEquals("Log out", text(screen, R.id.logout));
    }

    @Test
    public void failedSubscriptionCheckAtSignInShowsWhyAndARetryButton() throws Exception {
        SignInActivity signIn = nextFromSplash(SignInActivity.class);
        // The service goes down only after the sign-in screen is up and before the click, so the
        // failure lands on the check that signing in starts.
        server.accounts().setSubscriptionServiceUp(false);
        ((TextView) signIn.findViewById(R.id.email)).setText("family@example.com");
        ((TextView) signIn.findViewById(R.id.password)).setText("cartoons");
        signIn.findViewById(R.id.sign_in_button).performClick();
        DialogFragment dialog = null;
        // The dialog appears only after asynchronous work, so this polls for it at most five times
        // and stops at the first find. If none appears, the assertNotNull below fails.
        for (int i = 0; i < 5 && dialog == null; i++) {
            DeviceHost.settle();
            // The dialog is looked up by its class's simple name used as the fragment tag.
            dialog = (DialogFragment) signIn.getSupportFragmentManager()
                    .findFragmentByTag(SubscriptionErrorDialogFrament.class.getSimpleName());
        }
        assertNotNull(dialog);
        assertEquals("We could not check your subscription. Please try again. | Retry | ", SignInActivityTest.texts(dialog.getView()));
    }

    @Test
    public void xiaomiPaymentScreenShowsTheSubscriptionLinkAndItsQrCode() throws Exception {
        SubscriptionExpiredAlertActivity screen = xiaomiScreen();
        assertEquals("Subscribe to keep watching", text(screen, R.id.tv_subscribe));
        // The expected link is built from the test server's base URL rather than a fixed host.
        assertEquals(server.baseUrl() + "/web/subscribe", text(screen, R.id.tv_subsc_url));
        // Only checks that a QR image was set, not what it encodes.
        assertNotNull(((ImageView) screen.findViewById(R.id.img_qr_code)).getDrawable());
        assertEquals("Done", text(screen, R.id.btn_done));
    }

    @Test
    public void doneBeforePayingOffersRetryOrTheFreeShows() throws Exception {
        SubscriptionExpiredAlertActivity screen = xiaomiScreen();
        SettingsScreens.press(screen, R.id.btn_done);
        DeviceHost.settle();
        // Nothing has changed the expired status since xiaomiScreen, so Done takes the
        // not-yet-active branch.
        assertEquals("Your subscription is not active yet", text(screen, R.id.tv_transFail));
        assertEquals("Retry", text(screen, R.id.btn_retry));

        SettingsScreens.press(screen, R.id.btn_enjoy);
        // Pressing Enjoy finishes the activity at once, with no settle needed.
        assertTrue(screen.isFinishing());
        assertTrue(FreemiumUtils.INSTANCE.isPremiumUser());
    }

    @Test
    public void doneAfterPayingShowsTheRenewalDateAndCountsDown() throws Exception {
        SubscriptionExpiredAlertActivity screen = xiaomiScreen();
        // The status turns active only after the screen is up, so only the check behind Done sees
        // it. The third argument is the renewal time that the screen formats into the detail text
        // below.
        server.accounts().setSubscriptionStatus("u1001", "active", 1767268800L);
        SettingsScreens.press(screen, R.id.btn_done);
        DeviceHost.settle();
        assertEquals("Thank you for subscribing!", text(screen, R.id.tv_transSuccess));
        assertEquals("Next renewal on 01 Jan 2026", text(screen, R.id.tv_trans_detail));

        // idleFor moves the main looper's fake clock forward eleven seconds and runs the delayed
        // posts that fall due, so the countdown must close the screen within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(screen.isFinishing());
    }
}
