/*
 * Opens the update screen through Navigator.openAppUpdate from a blank Activity and checks the
 * screen's response to the status it is given. The status decides whether cancel is shown, and the
 * update button starts a store-listing view intent.
 */
package com.quanoza.tv.vootkids.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.util.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update screen as Navigator.openAppUpdate opens it: status 2 forces the update, status 1 lets the user go on. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
    }

    private static AppUpdateActivity open(int status) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAppUpdate(caller, status);
        // Taking the intent Navigator started for result gives the screen exactly the extras
        // Navigator sets for that status.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AppUpdateActivity.class, intent).setup().get();
    }

    @Test
    public void forcedUpdateHidesCancel() {
        assertEquals(View.GONE, open(2).findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void optionalUpdateKeepsCancel() {
        assertEquals(View.VISIBLE, open(1).findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void updateOpensTheStoreListing() {
        AppUpdateActivity screen = open(2);
        screen.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URL is built from the screen's own package name, so it points at this app's
        // listing.
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
    }
}
