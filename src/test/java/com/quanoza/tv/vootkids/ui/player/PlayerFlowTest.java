/*
 * Exercises PlayerActivity and its PlayBackFragment under Robolectric against the test backend,
 * which records playback documents, heartbeats, reader content and DataMonk events. setUp loads
 * the app config through the splash screen when needed, signs the parent in over HTTP and fixes
 * the child profile id to p1. Each test then opens the player as a home card click would and
 * drives it with looper time, clicks, key events, connectivity broadcasts or media-session
 * callbacks. Assertions read the player's state, its views and dialogs, the activity it started
 * next, the prefs, and what the backend recorded.
 */
package com.quanoza.tv.vootkids.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.player.audiovideoplayer.PlayBackFragment;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerFlowTest {

    /**
     * Players opened by clickCard, closed in closePlayers; the launching activities and the reader
     * are not tracked.
     */
    private final List<ActivityController<PlayerActivity>> opened = new ArrayList<>();
    /**
     * Supplies the base URL for direct HTTP calls, and lets tests read and switch backend state
     * such as heartbeats, documents, expired sessions, entitlement and OTT availability.
     */
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // The splash screen runs only while ConfigManager has no config yet, and is torn down
        // right away so it does not stay among the live activities.
        if (ConfigManager.getConfig2() == null) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            DeviceHost.settle();
            splash.pause().stop().destroy();
        }
        signIn("9800000001", "kids1234");
        // Fixed profile id p1, which the heartbeat test expects in lr_user_id as "u1001#p1".
        UserPrefs.saveChildProfileId(app, "p1");
    }

    @After
    public void closePlayers() throws Exception {
        DeviceHost.close(opened);
    }

    /** The parent signs in at the stand-in; the app keeps the answer as its sign-in screen does. */
    private void signIn(String login, String password) throws Exception {
        // A plain HTTP POST with a JSON body. getInputStream throws for an error status, so a
        // refused login fails setUp.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/auth/v2/login.json").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"mobileOrEmail\":\"" + login + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The reply is parsed twice: into SignInResponse for the saved sign-in, and as raw
            // JSON to pull its ks.
            UserPrefs.INSTANCE.saveSignInResponse(new Gson().fromJson(reply, SignInResponse.class));
            // the child profile's session, as a profile switch would keep it
            UserPrefs.saveChildKs(app, new Gson().fromJson(reply, JsonObject.class).get("ks").getAsString());
        }
    }

    /** A card click: the home screen calls startPlayerActivity with the card's item. */
    private ActivityController<PlayerActivity> clickCard(String mediaId, int mediaType) throws Exception {
        // A plain Activity acts as the launching screen, and the intent startPlayerActivity starts
        // from it is read back through its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeRowItem item = new HomeRowItem();
        item.setMId(mediaId);
        item.setMediaType(mediaType);
        PlayerActivity.startPlayerActivity(home, mediaId, mediaType, 0L, item, false, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Settles once and returns without waiting for playback, so tests that need a playing clip
        // give it looper time or assert it themselves.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        opened.add(player);
        DeviceHost.settle();
        return player;
    }

    private static PlayBackFragment playback(ActivityController<PlayerActivity> player) {
        // Whatever fragment sits in player_root_container; the cast fails if another fragment is
        // there.
        return (PlayBackFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.player_root_container);
    }

    @Test
    public void videoPlaysToItsEndAndTheRelatedRowShows() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5001", 2);
        PlayBackFragment fragment = playback(player);
        assertNotNull(fragment.getPlayer());
        assertTrue(fragment.getPlayer().isPlaying());
        assertEquals(420_000L, fragment.getPlayer().getDuration());

        // Clip 5001 lasts 420_000 ms, so 425 s of looper time plays past its end. At the end the
        // related row is filled and fully raised: state "UP" and translationY 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(425));
        DeviceHost.settle();

        assertFalse(fragment.getPlayer().isPlaying());
        assertTrue(fragment.getRelatedFragment().getRowsAdapter().size() > 0);
        assertEquals("UP", fragment.getRelatedLayoutState());
        assertEquals(0f, fragment.getRelatedItemLayout().getTranslationY(), 0f);
    }

    @Test
    public void clickingARelatedCardPlaysThatItem() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5001", 2);
        PlayBackFragment fragment = playback(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(425));
        DeviceHost.settle();
        // A further 500 ms lets the related row lay out its children before one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        androidx.leanback.widget.HorizontalGridView row = find(fragment.getRelatedFragment().getView(),
                androidx.leanback.widget.HorizontalGridView.class);
        assertNotNull(row);
        // The row's first child may be a wrapper, so clickable() finds the first view in it that
        // has a click listener.
        clickable(row.getChildAt(0)).performClick();
        DeviceHost.settle();

        // The same fragment takes the clicked item: its media id and duration (435_000 ms for
        // 5002) change in place.
        assertEquals("5002", fragment.getMediaId());
        assertTrue(fragment.getPlayer().isPlaying());
        assertEquals(435_000L, fragment.getPlayer().getDuration());
    }

    /**
     * Depth-first: the view itself if it is of the type, else the first match in child order, or
     * null when there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pauseAndResumeFromThePlayPauseButton() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("6001", 5);
        PlayBackFragment fragment = playback(player);
        // Ten seconds of playback before the pause, so the paused position is at least 9_000 ms,
        // leaving a second for start-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        player.get().findViewById(R.id.lyt_playpause).performClick();
        DeviceHost.settle();
        assertFalse(fragment.getPlayer().isPlaying());
        long pausedAt = fragment.getPlayer().getCurrentPosition();
        assertTrue(pausedAt >= 9_000L);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Twenty more seconds of looper time while paused must not move the position.
        assertEquals(pausedAt, fragment.getPlayer().getCurrentPosition());

        player.get().findViewById(R.id.lyt_playpause).performClick();
        DeviceHost.settle();
        assertTrue(fragment.getPlayer().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After resuming, five seconds of looper time must advance at least four.
        assertTrue(fragment.getPlayer().getCurrentPosition() >= pausedAt + 4_000L);
    }

    @Test
    public void favouriteTogglesAndIsKeptForTheProfile() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5002", 2);
        // The activated state of btn_fav_playback shows the favourite, and lyt_fav toggles it.
        assertFalse(player.get().findViewById(R.id.btn_fav_playback).isActivated());
        player.get().findViewById(R.id.lyt_fav).performClick();
        DeviceHost.settle();
        assertTrue(player.get().findViewById(R.id.btn_fav_playback).isActivated());
        // Each player is destroyed before the next opens, so the second and third players read the
        // favourite back from what was kept for the profile, not from the same screen.
        player.pause().stop().destroy();

        ActivityController<PlayerActivity> again = clickCard("5002", 2);
        assertTrue(again.get().findViewById(R.id.btn_fav_playback).isActivated());
        again.get().findViewById(R.id.lyt_fav).performClick();
        DeviceHost.settle();
        assertFalse(again.get().findViewById(R.id.btn_fav_playback).isActivated());
        again.pause().stop().destroy();

        assertFalse(clickCard("5002", 2).get().findViewById(R.id.btn_fav_playback).isActivated());
    }

    @Test
    public void pausingSendsAHeartbeatToTheClickStream() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("6002", 5);
        PlayBackFragment fragment = playback(player);
        // Twelve seconds in, so the heartbeat carries a position well above zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(fragment.getPlayer().isPlaying());
        int before = server.player().heartbeats().size();
        player.get().findViewById(R.id.lyt_playpause).performClick();
        // Waits up to ten settles for a new heartbeat; the assertion then demands exactly one.
        for (int i = 0; i < 10 && server.player().heartbeats().size() == before; i++) {
            DeviceHost.settle();
        }

        List<JsonObject> beats = server.player().heartbeats();
        assertEquals(before + 1, beats.size());
        JsonObject beat = beats.get(before);
        assertEquals("heartbeat", beat.get("event").getAsString());
        JsonObject properties = beat.getAsJsonObject("properties");
        assertEquals("6002", properties.get("Media ID").getAsString());
        // the last playhead report (every half second) before the pause, in seconds
        assertEquals(fragment.getPlayer().getCurrentPosition() / 1000, properties.get("Current Pos").getAsLong(), 1);
        assertEquals(1500L, properties.get("Show Duration").getAsLong());
        // The user id and the profile id joined by '#': u1001 from the login and p1 from setUp.
        assertEquals("u1001#p1", properties.get("lr_user_id").getAsString());
    }

    @Test
    public void aNewUsersFirstPlayRaisesTheFreeTrialCount() throws Exception {
        UserPrefs.saveUserSubscription(app, "new");
        UserPrefs.saveMaxPreFreeLimit(app, 3);
        JsonObject before = server.player().document("users/u1001");
        // Zero when the user document or its prefreetrialcount field is missing. With neither,
        // count is 0 and both the backend and the prefs must read 1 after the play.
        int count = before == null || !before.getAsJsonObject("fields").has("prefreetrialcount") ? 0
                : before.getAsJsonObject("fields").getAsJsonObject("prefreetrialcount").get("integerValue").getAsInt();
        // The local pre-free count is aligned with the backend's before the play, so both must
        // rise by one from the same value.
        UserPrefs.savePreFreeLimit(app, count);

        clickCard("8003", 7);

        JsonObject user = server.player().document("users/u1001");
        assertEquals(count + 1, user.getAsJsonObject("fields").getAsJsonObject("prefreetrialcount").get("integerValue").getAsInt());
        assertEquals(count + 1, UserPrefs.getPreFreeLimit(app));
    }

    @Test
    public void aChannelPlaysItsLiveAssetFromTheOttService() throws Exception {
        PlayBackFragment fragment = playback(clickCard("7001", 4));
        assertNotNull(fragment.getPlayer());
        assertTrue(fragment.getPlayer().isPlaying());
        // Null means no "DialogUtils" dialog is showing.
        assertNull(player_error(fragment));
    }

    @Test
    public void anAssetTheOttServiceDoesNotHaveShowsThePlaybackError() throws Exception {
        // Withdrawn only for this test and put back in finally, so later tests that play 7001
        // still find it.
        server.player().withdrawFromOtt("7001", true);
        try {
            PlayBackFragment fragment = playback(clickCard("7001", 4));
            // The player is never created, and the dialog shows the player_error text.
            assertNull(fragment.getPlayer());
            assertEquals(app.getString(R.string.player_error), player_error(fragment));
        } finally {
            server.player().withdrawFromOtt("7001", false);
        }
    }

    @Test
    public void theRemotesPlayPauseKeyPausesAndResumes() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5004", 2);
        PlayBackFragment fragment = playback(player);
        // The same key toggles: the first press pauses and the second resumes.
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        DeviceHost.settle();
        assertFalse(fragment.getPlayer().isPlaying());
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        DeviceHost.settle();
        assertTrue(fragment.getPlayer().isPlaying());
    }

    @Test
    public void anEbookOpensInTheReaderWithItsDownload() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("9001", 6);
        // An item of type 6 does not play here: the player starts the EPUB reader activity with a
        // Book whose id and content path match what the backend's reader serves for 9001.
        Intent reader = shadowOf(player.get()).getNextStartedActivity();
        assertNotNull(reader);
        assertEquals(com.zendanor.readersdk.view.Epub3ReaderActivity.class.getName(), reader.getComponent().getClassName());
        Object book = reader.getExtras().get(com.zendanor.readersdk.constants.AppConstants.BookTypes.BOOK);
        assertEquals("9001", ((com.zendanor.readersdk.model.Book) book).getBookId());
        assertEquals(server.reader().contentPath("9001"), ((com.zendanor.readersdk.model.Book) book).getContentPath());
    }

    @Test
    public void aStreamQualityPickedInThePlayerSettingsIsKept() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5005", 2);
        PlayBackFragment fragment = playback(player);
        // Opening the settings puts PlayerSettingFragment in player_setting_container and pauses
        // playback.
        player.get().findViewById(R.id.lyt_setting).performClick();
        DeviceHost.settle();
        assertTrue(player.get().getSupportFragmentManager().findFragmentById(R.id.player_setting_container)
                instanceof com.quanoza.tv.vootkids.ui.settings.device.PlayerSettingFragment);
        assertFalse(fragment.getPlayer().isPlaying());

        player.get().findViewById(R.id.row_stream_quality).performClick();
        DeviceHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        androidx.recyclerview.widget.RecyclerView options = findRecycler(
                player.get().getSupportFragmentManager().findFragmentById(R.id.player_setting_container).getView());
        assertEquals(4, options.getAdapter().getItemCount());
        // options in id order: auto, high, low, medium
        options.scrollToPosition(2);
        // Scrolling and then idling binds the row at position 2; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View low = options.findViewHolderForAdapterPosition(2).itemView;
        List<String> texts = new ArrayList<>();
        collect(low, texts);
        assertTrue(texts.contains("Low"));
        clickable(low).performClick();
        DeviceHost.settle();
        // The label on the row reads "Low", but the kept value is the lowercase "low".
        assertEquals("low", com.quanoza.tv.vootkids.util.LanguagePrefs.getPlayerStreamQuality(app));
    }

    /**
     * A remote's command as the system's media-session service delivers it: to the callback stub
     * of the player's session (Robolectric has no session service to route a controller's calls).
     */
    private void remote(String command, Object... position) throws Exception {
        // The static mediaSession field of VTMediaSessionManager holds the player's session. The
        // mCbStub of its framework MediaSession is the callback stub that a session service would
        // call.
        java.lang.reflect.Field field = VTMediaSessionManager.class.getDeclaredField("mediaSession");
        field.setAccessible(true);
        android.support.v4.media.session.MediaSessionCompat session =
                (android.support.v4.media.session.MediaSessionCompat) field.get(null);
        java.lang.reflect.Field callbacks = android.media.session.MediaSession.class.getDeclaredField("mCbStub");
        callbacks.setAccessible(true);
        Object stub = callbacks.get(session.getMediaSession());
        // The stub's methods take the caller's package, pid and uid, then the command's own
        // argument: onPause gets three arguments, and onSeekTo with 120_000L gets four.
        Object[] args = position.length == 0
                ? new Object[]{"com.example.remote", android.os.Process.myPid(), android.os.Process.myUid()}
                : new Object[]{"com.example.remote", android.os.Process.myPid(), android.os.Process.myUid(), position[0]};
        // The first public method whose name and argument count match is invoked; an
        // AssertionError names the command when none match.
        for (java.lang.reflect.Method method : stub.getClass().getMethods()) {
            if (method.getName().equals(command) && method.getParameterCount() == args.length) {
                method.invoke(stub, args);
                return;
            }
        }
        throw new AssertionError("No " + command);
    }

    @Test
    public void theMediaSessionsTransportControlsPauseSeekAndPlay() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("6003", 5);
        PlayBackFragment fragment = playback(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(fragment.getPlayer().isPlaying());

        remote("onPause");
        // the session's pause toggles play/pause two seconds later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(fragment.getPlayer().isPlaying());

        // A seek while paused must land exactly on 120_000 ms.
        remote("onSeekTo", 120_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(120_000L, fragment.getPlayer().getCurrentPosition());

        remote("onPlay");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(fragment.getPlayer().isPlaying());
        // Three seconds of looper time after onPlay must reach at least 122_000 ms, allowing a
        // second for playback to restart.
        assertTrue(fragment.getPlayer().getCurrentPosition() >= 122_000L);
    }

    @Test
    public void dpadRightAndLeftOnTheSeekBarSeekTenSecondsWithThePreview() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("6004", 5);
        PlayBackFragment fragment = seekBarFocused(player);
        long from = fragment.getPlayer().getCurrentPosition();

        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Seek bar progress is in seconds: from 30_400 ms the target is 40_400 / 1000 = 40.
        // Key-down only moves the bar and the preview with its time text; the player seeks on
        // key-up.
        int target = (int) ((from + 10_000L) / 1000);
        assertEquals(target, fragment.getPlayerSeekBar().getProgress());
        assertEquals(View.VISIBLE, fragment.getVideoPreviewLayout().getVisibility());
        assertEquals(com.quanoza.tv.vootkids.util.TimeFormatter.INSTANCE.formatDuration(target * 1000L),
                fragment.getVideoSeekTimeText().getText().toString());
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        DeviceHost.settle();
        // Allows 1.5 s between the seek target and the position the player reports.
        assertEquals(target * 1000L, fragment.getPlayer().getCurrentPosition(), 1_500L);

        long at = fragment.getPlayer().getCurrentPosition();
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        DeviceHost.settle();
        // Left seeks ten seconds back, floored to the second: at 40_200 ms, (40_200 - 10_000) /
        // 1000 * 1000 = 30_000.
        assertEquals((at - 10_000L) / 1000 * 1000L, fragment.getPlayer().getCurrentPosition(), 1_500L);
        assertEquals(com.quanoza.tv.vootkids.util.TimeFormatter.INSTANCE.formatDuration((at - 10_000L) / 1000 * 1000L),
                fragment.getVideoSeekTimeText().getText().toString());
        assertFalse(fragment.isContentLoaded());
        assertTrue(fragment.getPlayer().isPlaying());
    }

    @Test
    public void holdingRightOrLeftOnTheSeekBarKeepsMovingThePreview() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("6004", 5);
        PlayBackFragment fragment = seekBarFocused(player);

        // a held key sends its key-down again and again; each repeat moves on from the preview
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The first key-down's progress is the baseline; the repeat must move further in the same
        // direction.
        int forward = fragment.getPlayerSeekBar().getProgress();
        // The last argument is the repeat count; 1 marks the key as held.
        player.get().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 1));
        assertTrue(fragment.getPlayerSeekBar().getProgress() > forward);
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        DeviceHost.settle();

        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        int back = fragment.getPlayerSeekBar().getProgress();
        player.get().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 1));
        assertTrue(fragment.getPlayerSeekBar().getProgress() < back);
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
    }

    /** Half a minute into playback, a key shows the controls again and the user moves the focus up to the seek bar. */
    private PlayBackFragment seekBarFocused(ActivityController<PlayerActivity> player) throws Exception {
        PlayBackFragment fragment = playback(player);
        // Thirty seconds without input hide the controls, and a DPAD_UP press shows them again;
        // requestFocus must succeed for the seek bar layout to take the keys.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(View.VISIBLE, fragment.getPlayerControlLayout().getVisibility());
        assertTrue(fragment.getPreviewSeekbarLayout().requestFocus());
        return fragment;
    }

    /** The child profile as a profile switch keeps it: a new profile of the account, with its tokens. */
    private void switchToNewProfile() throws Exception {
        // Posts a new profile under the account, using the child ks currently kept as its
        // parentKS, and saves the answer as a profile switch would. The tests then read the child
        // ks from prefs after this call.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/auth/v2/create-profile.json").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        String parentKs = UserPrefs.getChildKs(app);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"uId\":\"u1001\",\"parentKS\":\"" + parentKs + "\",\"profile\":{\"name\":\"Mia\",\"dob\":\"2018-05-01\"}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            UserPrefs.saveSwitchedProfile(new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse.class));
        }
    }

    @Test
    public void anExpiredSessionIsRenewedOnceAndTheChannelPlays() throws Exception {
        switchToNewProfile();
        String expired = UserPrefs.getChildKs(app);
        // The backend now refuses that ks, so the channel's first request fails with it.
        server.player().expireKs(expired);

        PlayBackFragment fragment = playback(clickCard("7001", 4));
        DeviceHost.settle();

        String renewed = UserPrefs.getChildKs(app);
        // A new ks is kept, and its prefix carries the child profile id: for a profile id X it
        // starts with "child-ks-X-".
        assertNotEquals(expired, renewed);
        assertTrue(renewed.startsWith("child-ks-" + UserPrefs.getChildProfileId(app) + "-"));
        assertNotNull(fragment.getPlayer());
        assertTrue(fragment.getPlayer().isPlaying());
        assertNull(player_error(fragment));
    }

    @Test
    public void aSessionThatCannotBeRenewedShowsThePlaybackError() throws Exception {
        switchToNewProfile();
        // With a ktoken the backend does not know, renewal fails: the expired ks stays stored, no
        // player is created, and the error dialog shows.
        UserPrefs.saveChildKtoken(app, "no-such-ktoken");
        String expired = UserPrefs.getChildKs(app);
        server.player().expireKs(expired);

        PlayBackFragment fragment = playback(clickCard("7001", 4));
        DeviceHost.settle();

        assertEquals(expired, UserPrefs.getChildKs(app));
        assertNull(fragment.getPlayer());
        assertEquals(app.getString(R.string.player_error), player_error(fragment));
    }

    /** The channel refused as NotEntitled to a user of that subscription status: the player finishes into the screen it opens. */
    private Intent notEntitledAs(String status) throws Exception {
        UserPrefs.saveUserSubscription(app, status);
        // The channel's entitlement is refused; the player is never created, starts
        // SubscriptionExpiredAlertActivity, and finishes.
        server.player().refuseEntitlement("7001", true);
        ActivityController<PlayerActivity> player = clickCard("7001", 4);
        DeviceHost.settle();

        assertNull(playback(player).getPlayer());
        Intent next = shadowOf(player.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity.class.getName(),
                next.getComponent().getClassName());
        assertTrue(player.get().isFinishing());
        return next;
    }

    @Test
    public void notEntitledForANewUserOpensTheSubscriptionMessage() throws Exception {
        // For a new user the screen gets the new-user description as param_message.
        assertEquals(app.getString(R.string.new_user_subscription_description), notEntitledAs("new").getStringExtra("param_message"));
    }

    @Test
    public void notEntitledForAnExpiredUserOpensTheExpiredScreen() throws Exception {
        // For an expired user no message extra is passed.
        assertNull(notEntitledAs("expired").getStringExtra("param_message"));
    }

    @Test
    public void notEntitledForAnActiveSubscriberOnlyHidesTheLoader() throws Exception {
        UserPrefs.saveUserSubscription(app, "active");
        server.player().refuseEntitlement("7001", true);
        ActivityController<PlayerActivity> player = clickCard("7001", 4);
        DeviceHost.settle();

        PlayBackFragment fragment = playback(player);
        assertNull(fragment.getPlayer());
        // For an active subscriber nothing is started and no error shows; the player stays open
        // with its loader hidden.
        assertFalse(fragment.isContentLoaded());
        assertNull(player_error(fragment));
        assertNull(shadowOf(player.get()).getNextStartedActivity());
        assertFalse(player.get().isFinishing());
    }

    /**
     * Depth-first: the first RecyclerView in child order, or null.
     */
    private static androidx.recyclerview.widget.RecyclerView findRecycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view itself if it has a click listener, else the first such descendant depth-first, or
     * null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void losingTheNetworkPausesAndShowsTheNoInternetDialog() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5006", 2);
        PlayBackFragment fragment = playback(player);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored. A null active network plus a
        // CONNECTIVITY_ACTION broadcast is how the app is told the device went offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        DeviceHost.settle();
        assertFalse(fragment.getPlayer().isPlaying());
        assertTrue(dialogTexts(fragment).contains(app.getString(R.string.no_internet_error_message)));

        // Restoring the network and broadcasting again must resume playback.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        DeviceHost.settle();
        assertTrue(fragment.getPlayer().isPlaying());
    }

    /** The texts of the error dialog the player shows (empty when none shows). */
    private static List<String> dialogTexts(PlayBackFragment fragment) {
        List<String> texts = new ArrayList<>();
        // The player's dialogs are fragments tagged "DialogUtils" in the activity's fragment
        // manager.
        Fragment dialog = fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("DialogUtils");
        if (dialog != null && dialog.getView() != null) {
            collect(dialog.getView(), texts);
        }
        return texts;
    }

    /** The message of the error dialog the player shows, or null when none shows. */
    private static String player_error(PlayBackFragment fragment) {
        Fragment dialog = fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("DialogUtils");
        if (dialog == null || dialog.getView() == null) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        collect(dialog.getView(), texts);
        // Returns the player_error text when the dialog contains it, otherwise all of its texts as
        // List.toString, so an unexpected dialog fails the assertion with its contents shown.
        return texts.contains(fragment.getString(R.string.player_error)) ? fragment.getString(R.string.player_error) : texts.toString();
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first, every TextView's text in order; subclasses such as Button count as well.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void press(ActivityController<PlayerActivity> player, int key) {
        // A single press of a remote key: key-down, then key-up.
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        player.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void dpadCentrePausesAndResumesEvenWithTheControlsHidden() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5104", 2);
        PlayBackFragment fragment = playback(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // Eight seconds without input leave the controls INVISIBLE, yet centre must still toggle
        // playback.
        assertEquals(View.INVISIBLE, fragment.getPlayerControlLayout().getVisibility());

        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        DeviceHost.settle();
        assertEquals("5104", fragment.getMediaId());
        assertFalse(fragment.getPlayer().isPlaying());
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        // The resume is checked straight after the press, without a settle.
        assertTrue(fragment.getPlayer().isPlaying());
    }

    @Test
    public void theMediaPlayKeyOnlyPlaysAndTheMediaPauseKeyOnlyPauses() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5003", 2);
        PlayBackFragment fragment = playback(player);
        // Two pauses keep it paused and two plays keep it playing: these keys set a state rather
        // than toggle it.
        press(player, KeyEvent.KEYCODE_MEDIA_PAUSE);
        press(player, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(fragment.getPlayer().isPlaying());
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY);
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(fragment.getPlayer().isPlaying());
    }

    @Test
    public void theWatchStartEventNamesThePlayedEpisode() throws Exception {
        // Records from before this play are skipped; only the new ones are searched.
        int before = server.dataMonk().records().size();
        clickCard("5002", 2);
        // the batch as WorkManager runs it
        androidx.work.WorkerParameters params = new androidx.work.WorkerParameters(java.util.UUID.randomUUID(), androidx.work.Data.EMPTY,
                java.util.Collections.emptyList(), new androidx.work.WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(Runnable::run),
                androidx.work.WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The parameters use Runnable::run as executors, so doWork runs on the test thread and
        // nothing is queued.
        new com.quanoza.tv.vootkids.analytics.datamonk.DataMonkBatchWorker(app, params).doWork();
        DeviceHost.settle();

        JsonObject start = null;
        for (JsonObject record : server.dataMonk().records().subList(before, server.dataMonk().records().size())) {
            // Keeps the last new record with eventId 2 and elapsed 0. Its total is in seconds:
            // clip 5002's 435_000 ms gives 435.
            if (record.get("eventId").getAsInt() == 2 && record.get("elapsed").getAsLong() == 0) {
                start = record;
            }
        }
        assertNotNull(start);
        assertEquals("5002", start.get("itemId").getAsString());
        assertEquals(435L, start.get("total").getAsLong());
    }

    @Test
    public void aQualityOptionTakesTheFocusAndBackClosesTheSettingsPanel() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5006", 2);
        PlayBackFragment fragment = playback(player);
        player.get().findViewById(R.id.lyt_setting).performClick();
        DeviceHost.settle();
        // the panel's first row, where a TV puts the focus as the panel opens
        assertTrue(player.get().findViewById(R.id.row_stream_quality).requestFocus());
        // Centre on the quality row opens its options, and the focus must move to one of their
        // lyt_selection_row views.
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        DeviceHost.settle();
        View option = player.get().getWindow().getDecorView().findFocus();
        assertEquals(R.id.lyt_selection_row, option.getId());

        // back to the settings, then back again closes them
        press(player, KeyEvent.KEYCODE_BACK);
        DeviceHost.settle();
        press(player, KeyEvent.KEYCODE_BACK);
        DeviceHost.settle();
        // After the second back the settings container is empty and playback has resumed.
        assertNull(player.get().getSupportFragmentManager().findFragmentById(R.id.player_setting_container));
        assertTrue(fragment.getPlayer().isPlaying());
    }

    @Test
    public void noHeartbeatOfAClosedPlayerReachesTheClickStream() throws Exception {
        ActivityController<PlayerActivity> first = clickCard("5004", 2);
        // The first player gets back and a pause before the second opens, and is stopped and
        // destroyed only afterwards.
        press(first, KeyEvent.KEYCODE_BACK);
        first.pause();
        clickCard("5005", 2);
        first.stop().destroy();
        DeviceHost.settle();
        // Heartbeats up to here may belong to 5004; only those recorded after this point are
        // checked.
        int closed = server.player().heartbeats().size();
        // past the plugin's 30 s interval, in real time
        for (int i = 0; i < 32; i++) {
            // Real sleeps advance the clock the plugin's interval runs on, and idling after each
            // one runs whatever its callbacks posted to the main thread.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DeviceHost.settle();
        List<JsonObject> beats = server.player().heartbeats();
        for (JsonObject beat : beats.subList(closed, beats.size())) {
            assertEquals("5005", beat.getAsJsonObject("properties").get("Media ID").getAsString());
        }
    }
}
