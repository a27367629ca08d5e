/*
 * Robolectric tests for the settings entries reached from home and from the help and device
 * screens: the FAQ text from the config, the five entry names of the settings tab, logging out,
 * and turning background music off. The settings tab is opened by openTab, which sends a
 * tab-selection event on the activity's own event relay instead of clicking a card. Most tests
 * sign in and load the config before acting, as the app would after its splash screen. The After
 * method resets the usage-limits pause flag, which is process-wide state that these screens set.
 */
package com.quanoza.tv.vootkids.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.payload.TabSelection;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.ui.settings.device.DeviceSettingsActivity;
import com.quanoza.tv.vootkids.ui.settings.helpSupport.HelpAndSupportActivity;
import com.quanoza.tv.vootkids.ui.signin.SignInActivity;
import com.quanoza.tv.vootkids.util.BackgroundMusic;
import com.quanoza.tv.vootkids.util.LanguagePrefs;
import com.quanoza.tv.vootkids.util.UserPrefs;
import java.lang.reflect.Field;
import com.quanoza.tv.vootkids.util.AppState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
    }

    @Test
    public void faqPageShowsTheConfigText() throws Exception {
        HelpAndSupportActivity activity = Robolectric.buildActivity(HelpAndSupportActivity.class).setup().get();
        SettingsScreens.loadConfig(activity);
        // The FAQ entry's texts come from the loaded config, so loadConfig must run before the
        // press.
        SettingsScreens.press(activity, R.id.faq_lyt);
        DeviceHost.settle();
        assertEquals("Find answers to common questions at", ((TextView) activity.findViewById(R.id.faq_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.faq_url_lyt)).getText().toString().endsWith("/web/faq"));
    }

    @Test
    public void settingsTabNamesItsFiveEntries() throws Exception {
        SettingsScreens.signIn("parent@example.com", "kids1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingsScreens.loadConfig(home);
        SettingsScreens.openTab(home, "settings_id");
        StringBuilder names = new StringBuilder();
        // Each entry's first child is its label; the names are joined with semicolons so one
        // assertion checks both the texts and their order.
        for (int id : new int[] {R.id.account, R.id.profiles, R.id.logout, R.id.device, R.id.help}) {
            names.append(((TextView) ((ViewGroup) home.findViewById(id)).getChildAt(0)).getText()).append(';');
        }
        assertEquals("Account;Profiles;Log out;Device;Help and support;", names.toString());
    }

    @Test
    public void logoutFromTheSettingsTabLandsOnSignIn() throws Exception {
        SettingsScreens.signIn("parent@example.com", "kids1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingsScreens.loadConfig(home);
        SettingsScreens.openTab(home, "settings_id");
        SettingsScreens.press(home, R.id.logout);
        // Logging out asks for confirmation first, and the positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceHost.settle();

        Intent next = shadowOf(home).getNextStartedActivity();
        // Other started activities are skipped until the sign-in screen turns up; if it never
        // does, next ends as null and the assertion fails.
        while (next != null && !SignInActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(next);
        // Logging out clears the stored user id.
        assertNull(UserPrefs.getUserId(DroozerApplication.getAppContext()));
    }

    private static boolean musicPlaying() throws Exception {
        // Reads the private static player field by reflection; it throws if no player was ever
        // created.
        Field player = BackgroundMusic.class.getDeclaredField("player");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(null)).isPlaying();
    }

    @Test
    public void backgroundMusicTurnedOffStaysOff() throws Exception {
        SettingsScreens.signIn("parent@example.com", "kids1234");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        SettingsScreens.loadConfig(home.get());
        // Music plays once home is up and the config is loaded.
        assertTrue(musicPlaying());

        // Home is paused while the settings screen is on top, as when the user leaves it.
        home.pause();
        DeviceSettingsActivity settings = Robolectric.buildActivity(DeviceSettingsActivity.class).setup().get();
        SettingsScreens.press(settings, R.id.row_bg_music);
        SettingsScreens.clickRow(settings.findViewById(R.id.selector_list), R.id.txt_setting_name, R.id.lyt_selection_row, "Off");
        assertEquals("Off", LanguagePrefs.getBackgroundMusic(DroozerApplication.getAppContext()));
        assertEquals("Off", ((TextView) settings.findViewById(R.id.txt_bg_music)).getText().toString());

        // On resume home reads the stored Off choice and does not start the music again.
        home.resume();
        DeviceHost.settle();
        assertFalse(musicPlaying());
    }

    /**
     * Runs after every test, whether or not it touched the flag.
     */
    @After
    public void clearUsageLimitsPaused() {
        // process state that outlives a test here: the pause the parent zone and the settings tab set
        AppState.setUsageLimitsPaused(false);
    }
}
