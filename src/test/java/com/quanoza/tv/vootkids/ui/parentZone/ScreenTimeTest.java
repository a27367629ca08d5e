package com.quanoza.tv.vootkids.ui.parentZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.leanback.widget.ObjectAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.tracking.PlaybackTracker;
import com.quanoza.tv.vootkids.ui.parentZone.activity.ActivityFragment;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.AppUseageLimitDialogFrament;
import com.quanoza.tv.vootkids.ui.player.PlayerActivity;
import com.quanoza.tv.vootkids.ui.settings.SettingsScreens;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenTimeTest {

    private static final String UID = "u1002";

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        // a new application per test: the usage manager singleton must not keep the last one's bus
        Field manager = ProfileUsageManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // nor the play tracker the last one's client and context
        Field tracker = PlaybackTracker.class.getDeclaredField("INSTANCE");
        tracker.setAccessible(true);
        Constructor<PlaybackTracker> create = PlaybackTracker.class.getDeclaredConstructor();
        create.setAccessible(true);
        tracker.set(null, create.newInstance());
        // the config comes from the stand-in the way the app gets it: through the splash screen
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        DeviceHost.settle();
        splash.pause().stop().destroy();
    }

    /** A child profile made on the account (as another device would) and switched to on this one. */
    private static String childProfile(String name) throws Exception {
        JsonObject profile = JsonParser.parseString("{\"name\": \"" + name + "\", \"dob\": \"2018-01-01\", \"ageGroupId\": 2,"
                + " \"buddy\": {\"icon\": \"owl\", \"color\": \"blue\"}, \"preferences\": {}}").getAsJsonObject();
        JsonObject create = new JsonObject();
        create.addProperty("uId", UID);
        create.addProperty("parentKS", UserPrefs.getParentKs(DroozerApplication.getAppContext()));
        create.add("profile", profile);
        String id = TestBackend.post("/auth/v2/create-profile.json", create.toString()).get("id").getAsString();
        JsonObject switchTo = new JsonObject();
        switchTo.addProperty("uId", UID);
        switchTo.addProperty("profileId", id);
        JsonObject switched = TestBackend.post("/auth/v2/switch-profile.json", switchTo.toString());
        UserPrefs.saveSwitchedProfile(new Gson().fromJson(switched, SwitchProfileResponse.class));
        // the gamer login that follows a switch (#126)
        JsonObject gamer = new JsonObject();
        gamer.addProperty("profileToken", switched.get("profileToken").getAsString());
        UserPrefs.saveGamerLogin(new Gson().fromJson(TestBackend.post("/gamification/gamer/login", gamer.toString()), GamerLoginResponse.class));
        return id;
    }

    private static JsonObject storedProfile(String id) throws Exception {
        for (JsonObject profile : TestBackend.get().profiles().storedProfiles(UID)) {
            if (id.equals(profile.get("id").getAsString())) return profile;
        }
        throw new AssertionError("no profile " + id);
    }

    /** The daily limit picked in the parent zone's preferences, as a parent does. */
    private static void setDailyLimit(String label) throws Exception {
        ActivityController<ParentZoneActivity> controller = Robolectric.buildActivity(ParentZoneActivity.class).setup();
        ParentZoneActivity zone = controller.get();
        DeviceHost.settle();
        SettingsScreens.press(zone, R.id.row_Preferences);
        DeviceHost.settle();
        SettingsScreens.press(zone, R.id.daily_prefarance_tv);
        DeviceHost.settle();
        SettingsScreens.clickRow(zone.findViewById(R.id.listView), R.id.text_hour, R.id.text_hour, label);
        DeviceHost.settle();
        // the parent leaves the parent zone
        controller.pause().stop().destroy();
        DeviceHost.settle();
    }

    @Test
    public void dailyLimitSetInPreferencesIsStoredOnTheProfile() throws Exception {
        SettingsScreens.signIn("family@example.com", "cartoons");
        String id = childProfile("Mira");
        setDailyLimit("30 MINUTES");
        JsonObject daily = storedProfile(id).getAsJsonObject("preferences").getAsJsonObject("dailyUsage");
        assertTrue(daily.get("status").getAsBoolean());
        assertEquals(30f, daily.get("limit").getAsFloat(), 0f);
    }

    /** One tick of the five-minute usage timer, five minutes after the previous one. */
    private static void fiveMinutesPlayed() throws Exception {
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MINUTE, -5);
        UserPrefs.saveProfileUsageTime(before.getTime());
        ProfileUsageManager.getInstance().updateProfileUsage();
        DeviceHost.settle();
    }

    @Test
    public void usagePastTheDailyLimitShowsTheLockDialogOnTheCurrentScreen() throws Exception {
        SettingsScreens.signIn("family@example.com", "cartoons");
        String id = childProfile("Noor");
        // the parent gate is reached from home's profile tab; the parent leaves it for another tab
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        DeviceHost.settle();
        SettingsScreens.openTab(home, "profile_id");
        homeScreen.pause();
        setDailyLimit("10 MINUTES");
        homeScreen.resume();
        SettingsScreens.openTab(home, "home");

        // the app counts the minutes since its last report (at most five a tick)
        assertTrue(TestBackend.get().settings().minutesToday(id) < 10);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(AppUseageLimitDialogFrament.class.getSimpleName()));
        // the usage timer's ticks: the one that finds the day's minutes at the limit gets 423
        Fragment dialog = null;
        for (int tick = 0; tick < 3 && dialog == null; tick++) {
            fiveMinutesPlayed();
            dialog = home.getSupportFragmentManager().findFragmentByTag(AppUseageLimitDialogFrament.class.getSimpleName());
        }
        assertTrue(TestBackend.get().settings().minutesToday(id) >= 10);
        assertNotNull(dialog);
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
        assertFalse(((DialogFragment) dialog).isCancelable());
    }

    /** A card clicked on home: the player opens the item, plays it a while and is closed. */
    private static void play(String mediaId, int mediaType) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeRowItem item = new HomeRowItem();
        item.setMId(mediaId);
        item.setMediaType(mediaType);
        PlayerActivity.startPlayerActivity(home, mediaId, mediaType, 0L, item, false, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        DeviceHost.settle();
        player.pause().stop().destroy();
        DeviceHost.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the stand-in's answers come back until the view shows the text (or long enough that it never will). */
    private static void settleUntil(Activity activity, int id, String shown) throws Exception {
        for (int i = 0; i < 10 && !shown.equals(text(activity, id)); i++) {
            DeviceHost.settle();
        }
    }

    @Test
    public void timeSpentShowsWhatWasPlayedToday() throws Exception {
        SettingsScreens.signIn("family@example.com", "cartoons");
        childProfile("Ravi");
        play("5001", 2);
        play("8001", 7);
        // a question answered in the games
        JsonObject answer = JsonParser.parseString("{\"skillId\": \"skill-numbers\", \"question\": \"q-num-1\", \"answer\": [2], \"type\": 10}").getAsJsonObject();
        TestBackend.send("PUT", "/gamification/v2/gameHistory", answer.toString(), UserPrefs.getGamificationToken(DroozerApplication.getAppContext()));
        // an hour of use, as the usage timer reports it
        for (int tick = 0; tick < 12; tick++) {
            fiveMinutesPlayed();
        }

        ActivityController<ParentZoneActivity> controller = Robolectric.buildActivity(ParentZoneActivity.class).setup();
        ParentZoneActivity zone = controller.get();
        DeviceHost.settle();
        SettingsScreens.press(zone, R.id.row_time_spent);
        // the week shows first: its counts leave out today's plays
        settleUntil(zone, R.id.watch_count, "0");
        assertEquals("0", text(zone, R.id.watch_count));
        assertEquals("0", text(zone, R.id.listen_count));
        SettingsScreens.press(zone, R.id.day_btn);
        settleUntil(zone, R.id.watch_count, "1");

        assertEquals("1", text(zone, R.id.watch_count));
        assertEquals("The Big Tree", text(zone, R.id.watch_title));
        assertEquals("1", text(zone, R.id.listen_count));
        assertEquals("The Sleepy Owl", text(zone, R.id.listen_title));
        assertEquals("0", text(zone, R.id.read_count));
        assertEquals("1", text(zone, R.id.play_count));
        assertEquals("1 " + zone.getString(R.string.hour), text(zone, R.id.hour_tv));
        controller.pause().stop().destroy();
    }

    @Test
    public void recentActivityShowsThePlayedItemsLatestFirst() throws Exception {
        SettingsScreens.signIn("family@example.com", "cartoons");
        childProfile("Lena");
        play("5001", 2);
        play("8001", 7);

        ActivityController<ParentZoneActivity> controller = Robolectric.buildActivity(ParentZoneActivity.class).setup();
        ParentZoneActivity zone = controller.get();
        DeviceHost.settle();
        SettingsScreens.press(zone, R.id.row_recent_activity);
        DeviceHost.settle();

        ActivityFragment recent = (ActivityFragment) zone.getSupportFragmentManager().findFragmentByTag(ActivityFragment.class.getSimpleName());
        ObjectAdapter items = recent.getAdapter();
        assertEquals(2, items.size());
        assertEquals("8001", ((HomeRowItem) items.get(0)).getMId());
        assertEquals("5001", ((HomeRowItem) items.get(1)).getMId());
        controller.pause().stop().destroy();
    }

    @After
    public void removeProfiles() throws Exception {
        // the stand-in lives as long as the test JVM: the account keeps no profile of these tests
        for (JsonObject profile : TestBackend.get().profiles().storedProfiles(UID)) {
            JsonObject delete = new JsonObject();
            delete.addProperty("uId", UID);
            delete.addProperty("profileId", profile.get("id").getAsString());
            delete.addProperty("parentKs", UserPrefs.getParentKs(DroozerApplication.getAppContext()));
            TestBackend.post("/auth/v2/delete-profile.json", delete.toString());
        }
    }

    @After
    public void clearUsageLimitsPaused() {
        // process state that outlives a test here: the pause the parent zone and the profile tab set
        AppState.setUsageLimitsPaused(false);
    }
}
