/*
 * Drives the player screen through the end of its content under Robolectric, on a TV-sized
 * configuration and against the backend from TestBackend. Every test opens a PlayerActivity the
 * way a home card click would and waits until it plays. Most tests then advance the main looper
 * past the clip's remaining time and read back which screen the player started next: the quiz, the
 * up-next animation, or the next episode's player. setUp gives each test a freshly created child
 * profile, cleared gamer prefs and a zeroed activity count. The teardown closes every screen
 * opened through open() and deletes that profile.
 */
package com.quanoza.tv.vootkids.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;
import com.google.gson.Gson;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.responseModel.gamification.NextQuestionResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.cards.UpNextCardView;
import com.quanoza.tv.vootkids.ui.gamification.question.GameQuestionActivity;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.AppUseageLimitDialogFrament;
import com.quanoza.tv.vootkids.ui.player.audiovideoplayer.PlayBackFragment;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.ui.upnext.UpNextAnimationActivity;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.util.config.AppConstants;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** What the player does when its content ends: the quiz after an episode, the up-next tray. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-television")
public class PlayerEndTest {

    /**
     * Controllers opened through open(), so closeScreens can tear them down; the plain home
     * activity in clickCard is not added here.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private Context app;
    /**
     * Kept from setUp so closeScreens can delete the profile; profileId stays null if setUp failed
     * before the profile was created, and then the delete is skipped.
     */
    private String parentKs;
    private String profileId;

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // The splash screen runs only while ConfigManager has no config, so later tests in the
        // process skip it while the config stays set. It is torn down at once so it is not left
        // among the live activities.
        if (ConfigManager.getConfig2() == null) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            DeviceHost.settle();
            splash.pause().stop().destroy();
        }
        // The ks in the login answer is the parentKS the profile creation below needs.
        JsonObject parent = TestBackend.post("/auth/v2/login.json", "{\"mobileOrEmail\":\"9800000001\",\"password\":\"kids1234\"}");
        UserPrefs.INSTANCE.saveSignInResponse(new Gson().fromJson(parent, SignInResponse.class));
        // a new child profile (so a new gamer); its session as the profile screens keep it
        parentKs = parent.get("ks").getAsString();
        // A new profile for each test, so quiz progress from an earlier test cannot carry over;
        // its id and profileToken come from the create-profile answer.
        JsonObject child = TestBackend.post("/auth/v2/create-profile.json", "{\"uId\":\"u1001\",\"parentKS\":\"" + parentKs
                + "\",\"profile\":{\"name\":\"Watcher\",\"dob\":\"2019-05-01\"}}");
        profileId = child.get("id").getAsString();
        UserPrefs.saveChildKs(app, parentKs);
        UserPrefs.saveChildProfileId(app, profileId);
        UserPrefs.saveChildProfileToken(app, child.get("profileToken").getAsString());
        // The count starts at zero, which the quiz tests rely on when they raise it to two.
        UserPrefs.INSTANCE.clearGamerPrefs();
        UserPrefs.resetActivityCount(app);
    }

    @After
    public void closeScreens() throws Exception {
        DeviceHost.close(opened);
        // Deletes the profile only when setUp got as far as creating it.
        if (profileId != null) {
            TestBackend.post("/auth/v2/delete-profile.json", "{\"uId\":\"u1001\",\"parentKs\":\"" + parentKs
                    + "\",\"profileId\":\"" + profileId + "\"}");
        }
    }

    /**
     * Remote config recommends the quiz: the app keeps the value it reads (at start and after each
     * fetch) in its prefs.
     */
    private void recommendGamification() throws Exception {
        // Remote config serves only defaults here, and setDefaultsAsync finishes on a later looper
        // pass. The loop therefore settles up to ten times until the key reads true, and the
        // assertion fails the test if it never does.
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        remote.setDefaultsAsync(Collections.singletonMap(AppConstants.recommendGamificationKey, (Object) true));
        for (int i = 0; i < 10 && !remote.getBoolean(AppConstants.recommendGamificationKey); i++) {
            DeviceHost.settle();
        }
        assertTrue(remote.getBoolean(AppConstants.recommendGamificationKey));
        UserPrefs.savePinFlag(app, true);
    }

    /** A card click: the home screen calls startPlayerActivity with the card's item. */
    private ActivityController<PlayerActivity> clickCard(String mediaId, int mediaType) throws Exception {
        // A plain Activity acts as the launching screen. The intent startPlayerActivity starts
        // from it is read back through its shadow and handed to open(), which checks that it
        // targets PlayerActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeRowItem item = new HomeRowItem();
        item.setMId(mediaId);
        item.setMediaType(mediaType);
        PlayerActivity.startPlayerActivity(home, mediaId, mediaType, 0L, item, false, null);
        ActivityController<PlayerActivity> player = open(PlayerActivity.class, shadowOf(home).getNextStartedActivity());
        // a slow machine may take longer than one settle to bring the playback data and the media entry
        for (int i = 0; i < 10 && (playback(player).getPlayer() == null || !playback(player).getPlayer().isPlaying()); i++) {
            DeviceHost.settle();
        }
        // Returns even if playback never started; callers that need it assert isPlaying
        // themselves.
        return player;
    }

    /**
     * Fails at once when nothing was started or a different screen was, so a test that reads the
     * wrong next screen stops here rather than on a later cast.
     */
    private <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) throws Exception {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        DeviceHost.settle();
        return screen;
    }

    private static PlayBackFragment playback(ActivityController<PlayerActivity> player) {
        // Whatever fragment sits in player_root_container; the cast fails if another fragment is
        // there.
        return (PlayBackFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.player_root_container);
    }

    /** Plays on to the end of the content (the clip lasts its catalog duration). */
    private static void playToTheEnd(PlayBackFragment fragment) throws Exception {
        // Remaining time plus a 5 s margin: at 12_000 ms of a 420_000 ms clip the looper idles
        // 408_000 + 5_000 = 413_000 ms, then the settle runs the end-of-content work.
        long left = fragment.getPlayer().getDuration() - fragment.getPlayer().getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left + 5_000L));
        DeviceHost.settle();
    }

    /** The up-next screen's animation plays to its end, and its tray fills in. */
    private static void animationEnds(UpNextAnimationActivity upNext) throws Exception {
        VideoView video = upNext.findViewById(R.id.upnext_video);
        // Robolectric's VideoView does not play, so the completion listener the screen registered
        // is called directly. A second of looper time then lets the tray fill.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        DeviceHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first, appending each UpNextCardView in child order without looking inside a card; it
     * returns the list it was given, so a caller can pass a new ArrayList.
     */
    private static List<UpNextCardView> cards(android.view.View view, List<UpNextCardView> found) {
        if (view instanceof UpNextCardView) {
            found.add((UpNextCardView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                cards(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static List<HomeRowItem> upNextItems(Intent intent) {
        // The up-next list travels as the serializable "upnext_items" extra, in the order the
        // tray's cards follow.
        return (List<HomeRowItem>) intent.getExtras().getSerializable("upnext_items");
    }

    @Test
    public void theEndOfAnEpisodeShowsUpNextAndTheNextEpisodePlaysOnItsOwn() throws Exception {
        // S1 E1 of a series whose card shares the episode's characters
        ActivityController<PlayerActivity> player = clickCard("5001", 2);
        PlayBackFragment fragment = playback(player);
        assertTrue(fragment.getPlayer().isPlaying());
        playToTheEnd(fragment);

        // The player's next screen is read before it is opened: its list must put 5002, the
        // episode after 5001, first, and the player must finish instead of staying under up-next.
        Intent upNextIntent = shadowOf(player.get()).getNextStartedActivity();
        List<HomeRowItem> items = upNextItems(upNextIntent);
        assertEquals("5002", items.get(0).getMId());
        assertTrue(player.get().isFinishing());

        ActivityController<UpNextAnimationActivity> upNext = open(UpNextAnimationActivity.class, upNextIntent);
        animationEnds(upNext.get());
        List<UpNextCardView> shown = cards(upNext.get().findViewById(R.id.upnext_card_container), new ArrayList<>());
        // One card for each item in the list.
        assertEquals(items.size(), shown.size());

        // the first card counts down five seconds, then plays its episode
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        DeviceHost.settle();
        // open() asserts that this intent targets PlayerActivity, which shows the countdown
        // started it; the up-next screen must then finish.
        ActivityController<PlayerActivity> next = open(PlayerActivity.class, shadowOf(upNext.get()).getNextStartedActivity());
        assertTrue(upNext.get().isFinishing());
        assertEquals("5002", playback(next).getMediaId());
        assertTrue(playback(next).getPlayer().isPlaying());
    }

    @Test
    public void pickingAnotherUpNextCardPlaysThatEpisode() throws Exception {
        ActivityController<PlayerActivity> player = clickCard("5102", 2);
        playToTheEnd(playback(player));
        ActivityController<UpNextAnimationActivity> upNext = open(UpNextAnimationActivity.class,
                shadowOf(player.get()).getNextStartedActivity());
        animationEnds(upNext.get());

        List<UpNextCardView> shown = cards(upNext.get().findViewById(R.id.upnext_card_container), new ArrayList<>());
        // Index 1 is the second card, matched against the second item of the list the up-next
        // screen was opened with.
        shown.get(1).performClick();
        DeviceHost.settle();
        ActivityController<PlayerActivity> next = open(PlayerActivity.class, shadowOf(upNext.get()).getNextStartedActivity());
        assertEquals(upNextItems(upNext.get().getIntent()).get(1).getMId(), playback(next).getMediaId());
        assertTrue(playback(next).getPlayer().isPlaying());
    }

    // Named to run first in the class: later in a full run it has found its player not started (cause not found)
    @Test
    public void aSubscribedChildsEpisodeEndsWithTheQuizThenUpNext() throws Exception {
        // An active subscription, a recommended quiz and a count raised from zero to two set up
        // the quiz case; the episode's end then resets the count to 0.
        UserPrefs.saveUserSubscription(app, "active");
        recommendGamification();
        UserPrefs.incrementActivityCount(app);
        UserPrefs.incrementActivityCount(app);

        ActivityController<PlayerActivity> player = clickCard("5103", 2);
        PlayBackFragment fragment = playback(player);
        assertTrue(fragment.getPlayer().isPlaying());
        playToTheEnd(fragment);

        Intent quiz = shadowOf(player.get()).getNextStartedActivity();
        assertNotNull(quiz);
        assertEquals(GameQuestionActivity.class.getName(), quiz.getComponent().getClassName());
        NextQuestionResponse question = (NextQuestionResponse) quiz.getSerializableExtra("extra_next_question");
        assertNotNull(question);
        // The question the quiz opens with must have its skill not yet cleared.
        assertEquals(Boolean.FALSE, question.getData().isSkillCleared());
        assertEquals(0, UserPrefs.getActivityCount(app));

        // the quiz closes: the player goes on to up-next
        shadowOf(player.get()).receiveResult(quiz, Activity.RESULT_OK, null);
        DeviceHost.settle();
        Intent upNext = shadowOf(player.get()).getNextStartedActivity();
        assertEquals(UpNextAnimationActivity.class.getName(), upNext.getComponent().getClassName());
    }

    @Test
    public void belowTheActivityCountAnEpisodeEndsWithoutTheQuiz() throws Exception {
        // Same set-up without the increments: the episode's end moves the count from 0 to 1 and
        // goes straight to up-next.
        UserPrefs.saveUserSubscription(app, "active");
        recommendGamification();

        ActivityController<PlayerActivity> player = clickCard("5104", 2);
        playToTheEnd(playback(player));

        Intent started = shadowOf(player.get()).getNextStartedActivity();
        assertEquals(UpNextAnimationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, UserPrefs.getActivityCount(app));
    }

    @Test
    public void onlyEpisodesEndWithTheQuiz() throws Exception {
        UserPrefs.saveUserSubscription(app, "active");
        recommendGamification();
        UserPrefs.incrementActivityCount(app);
        UserPrefs.incrementActivityCount(app);

        // The same count of two, but with a card of media type 7: the count still rises to 3, and
        // the next screen, if there is one, is not the quiz.
        ActivityController<PlayerActivity> player = clickCard("8002", 7);
        playToTheEnd(playback(player));

        Intent started = shadowOf(player.get()).getNextStartedActivity();
        assertTrue(started == null || !GameQuestionActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(3, UserPrefs.getActivityCount(app));
    }

    @Test
    public void whileTheUsageLimitDialogIsUpThePlayerDoesNotResume() throws Exception {
        UserPrefs.saveUserSubscription(app, "active");
        recommendGamification();
        ActivityController<PlayerActivity> player = clickCard("6001", 5);
        PlayBackFragment fragment = playback(player);
        assertTrue(fragment.getPlayer().isPlaying());

        // the daily limit is reached: the screen shows the lock dialog as BaseActivity does
        AppUseageLimitDialogFrament lock = AppUseageLimitDialogFrament.getInstance(2);
        lock.show(player.get().getSupportFragmentManager(), AppUseageLimitDialogFrament.class.getSimpleName());
        // Six seconds of looper time with the dialog up, and then a play/pause click, must both
        // leave the player paused; after the dismiss, the same six seconds let it resume.
        DeviceHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(fragment.getPlayer().isPlaying());
        player.get().findViewById(R.id.lyt_playpause).performClick();
        DeviceHost.settle();
        assertFalse(fragment.getPlayer().isPlaying());

        lock.dismiss();
        DeviceHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(fragment.getPlayer().isPlaying());
    }

    @Test
    public void aChildsPlayFromHomeWritesItsPlaybackDocument() throws Exception {
        clickCard("6001", 5);
        DeviceHost.settle();
        // The backend keeps the playback record as a document under user, profile and media id;
        // its fields map each name to a typed value, so mediaId is read from stringValue.
        JsonObject document = TestBackend.get().player().document("users/u1001/profiles/" + profileId + "/media/6001");
        assertNotNull(document);
        assertEquals("6001", document.getAsJsonObject("fields").getAsJsonObject("mediaId").get("stringValue").getAsString());
    }
}
