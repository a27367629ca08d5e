/*
 * Tests the watch-next rows that WatchNextHelper writes into an in-memory MemoryProvider
 * registered under the "android.media.tv" authority. setUp starts the test backend, prepares the
 * device and installs a fresh provider, and the helpers read its "watch_next_program" table back
 * either as rows or as internal provider ids. One test calls the helper directly: two adds of the
 * same id leave one row holding the later position, and a remove empties the table. The other
 * signs in over real HTTP, seeds two rows, then lets PlayerActivity play one item to its end and
 * checks that only the other row remains.
 */
package com.quanoza.tv.vootkids.recomendation.playNext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.recomendation.MemoryProvider;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.ui.player.PlayerActivity;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "continue watching" row as playback's heartbeats and finish drive it. */
@RunWith(RobolectricTestRunner.class)
public class WatchNextHelperTest {

    private MemoryProvider tv;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // tv keeps this provider instance so the tests can read its tables directly instead of
        // querying through a ContentResolver.
        tv = Robolectric.setupContentProvider(MemoryProvider.class, "android.media.tv");
    }

    private List<ContentValues> watchNext() {
        // The table's values are copied into a new list so callers can index them; the order is
        // whatever the table's values() collection yields.
        return new ArrayList<>(tv.table("watch_next_program").values());
    }

    private static HomeRowItem item(String mediaId, int mediaType) {
        HomeRowItem item = new HomeRowItem();
        item.setMId(mediaId);
        item.setTitle("Item " + mediaId);
        item.setMediaType(mediaType);
        item.setImgURL("https://img.service.example/images/" + mediaId + ".png");
        return item;
    }

    private List<String> watchNextIds() {
        List<String> ids = new ArrayList<>();
        for (ContentValues values : watchNext()) ids.add(values.getAsString("internal_provider_id"));
        return ids;
    }

    /** The parent signs in at the stand-in; the app keeps the answer as its sign-in screen does. */
    private void signIn() throws Exception {
        // Posts the sign-in JSON straight to the backend's login endpoint, then stores the reply
        // in three places: the parsed SignInResponse, its "ks" field as the child ks, and "p1" as
        // the child profile id.
        HttpURLConnection http = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/auth/v2/login.json").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write("{\"mobileOrEmail\":\"parent@example.com\",\"password\":\"kids1234\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            UserPrefs.INSTANCE.saveSignInResponse(new Gson().fromJson(reply, SignInResponse.class));
            UserPrefs.saveChildKs(app, new Gson().fromJson(reply, JsonObject.class).get("ks").getAsString());
        }
        UserPrefs.saveChildProfileId(app, "p1");
    }

    @Test
    public void aVideoPlayedToItsEndLeavesWatchNext() throws Exception {
        // The splash screen is run and closed only while ConfigManager has no config, so that one
        // is loaded before the player starts.
        if (ConfigManager.getConfig2() == null) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            DeviceHost.settle();
            splash.pause().stop().destroy();
        }
        signIn();
        // as the heartbeats of earlier playback left them
        WatchNextHelper.Companion.addToWatchNext(app, item("5001", 2), 30);
        WatchNextHelper.Companion.addToWatchNext(app, item("5003", 2), 30);

        // At this point two rows exist, 5001 and 5003, each added at position 30, which the other
        // test shows is in seconds (60 becomes 60000 ms).
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerActivity.startPlayerActivity(home, "5001", 2, 0L, item("5001", 2), false, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        DeviceHost.settle();
        // Advancing the main looper's clock by 425 seconds runs the player's posted work as if
        // that much playback had passed, so the item can reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(425));
        DeviceHost.settle();
        // The player is destroyed and settled again so that work posted as it finishes reaches the
        // provider before the assertion.
        player.pause().stop().destroy();
        DeviceHost.settle();

        List<String> expected = new ArrayList<>();
        expected.add("5003");
        // Only 5003 should remain: 5001 was played to its end and removed, while 5003 was never
        // played here.
        assertEquals(expected, watchNextIds());
    }

    @Test
    public void playingAddsTheItemOnceAndFinishingRemovesIt() {
        HomeRowItem item = new HomeRowItem();
        item.setMId("4242");
        item.setTitle("Jungle Song");
        item.setMediaType(1);
        item.setImgURL("https://img.service.example/images/jungle.png");

        // The second add reuses id 4242 with 60, so the row is replaced rather than duplicated:
        // one row, and 60 × 1000 = 60000 ms.
        WatchNextHelper.Companion.addToWatchNext(app, item, 30);
        WatchNextHelper.Companion.addToWatchNext(app, item, 60);
        assertEquals(1, watchNext().size());
        assertEquals("4242", watchNext().get(0).getAsString("internal_provider_id"));
        assertEquals(60000L, (long) watchNext().get(0).getAsLong("last_playback_position_millis"));

        WatchNextHelper.Companion.removeFromWatchNext(app, "4242");
        assertEquals(0, watchNext().size());
    }
}
