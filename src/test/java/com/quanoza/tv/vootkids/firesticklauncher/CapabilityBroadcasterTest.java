/*
 * Checks the capabilities broadcast that CapabilityBroadcaster.requestCapabilities sends, whose
 * extras depend on whether UserPrefs holds a user id. With none, the intent names SplashActivity
 * as the sign-in class; with one, it names SplashActivity as the play class and sets the data
 * extra name to "deeplink".
 */
package com.quanoza.tv.vootkids.firesticklauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CapabilityBroadcasterTest {

    /**
     * Returns the most recent broadcast recorded by the Robolectric shadow of the application; it
     * throws IndexOutOfBoundsException if nothing has been broadcast yet.
     */
    private Intent lastBroadcast(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void signedOutUserGetsSignInIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // A null user id is the signed-out state for this test.
        UserPrefs.saveUserId(app, null);
        CapabilityBroadcaster.requestCapabilities(app);
        Intent intent = lastBroadcast(app);
        assertEquals("com.amazon.device.CAPABILITIES", intent.getAction());
        assertEquals("com.amazon.tv.launcher", intent.getPackage());
        assertEquals(SplashActivity.class.getName(), intent.getStringExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS"));
        // Each case asserts that the other case's class extra is absent, so the sign-in and play
        // extras never appear together.
        assertFalse(intent.hasExtra("amazon.intent.extra.PLAY_INTENT_CLASS"));
    }

    @Test
    public void signedInUserGetsPlayIntentWithDeeplinkExtra() {
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.saveUserId(app, "user-1");
        CapabilityBroadcaster.requestCapabilities(app);
        Intent intent = lastBroadcast(app);
        assertEquals(SplashActivity.class.getName(), intent.getStringExtra("amazon.intent.extra.PLAY_INTENT_CLASS"));
        assertEquals("deeplink", intent.getStringExtra("amazon.intent.extra.DATA_EXTRA_NAME"));
        assertTrue(!intent.hasExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS"));
    }
}
