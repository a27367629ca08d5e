/*
 * Checks that links the app writes for the launcher, and an app link from outside, resolve to
 * HomeActivity and are passed on to the programme page or the player. setUp registers an in-memory
 * provider under the TV provider authority and runs the splash screen for config. It then signs in
 * through the backend's login endpoint and stores the sign-in response, child ks and child profile
 * id. open reads the first program of a provider table and hands its intent_uri to openLink.
 * openLink checks resolution, starts HomeActivity with the link and returns what home started.
 * Each test then builds that screen from the intent and checks what it shows.
 */
package com.quanoza.tv.vootkids.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.recomendation.MemoryProvider;
import com.quanoza.tv.vootkids.recomendation.UpdateRecommendationsService;
import com.quanoza.tv.vootkids.recomendation.playNext.WatchNextHelper;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.player.audiovideoplayer.PlayBackFragment;
import com.quanoza.tv.vootkids.ui.player.PlayerActivity;
import com.quanoza.tv.vootkids.ui.programInfo.ProgramInfoActivity;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The links the app writes for the launcher (recommendation channel, Watch Next), opened as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {

    /**
     * Rows the app inserts into the TV provider's preview and watch-next tables land in this
     * provider and can be read back by table name.
     */
    private MemoryProvider tv;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        app = RuntimeEnvironment.getApplication();
        tv = Robolectric.setupContentProvider(MemoryProvider.class, "android.media.tv");
        // The splash screen runs first so the config is loaded before sign-in and before any home
        // or player screen is built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        DeviceHost.settle();
        // Signs in through the login endpoint; the same reply supplies the ks that is also saved
        // as the child's ks.
        JsonObject reply = TestBackend.post("/auth/v2/login.json", "{\"mobileOrEmail\":\"parent@example.com\",\"password\":\"kids1234\"}");
        UserPrefs.INSTANCE.saveSignInResponse(new Gson().fromJson(reply, SignInResponse.class));
        UserPrefs.saveChildKs(app, reply.get("ks").getAsString());
        UserPrefs.saveChildProfileId(app, "p1");
    }

    /**
     * Parses the backend catalog's JSON for the media id with Gson, giving the same HomeRowItem
     * shape the app builds from its responses.
     */
    private static HomeRowItem catalogItem(String mediaId) throws Exception {
        return new Gson().fromJson(TestBackend.get().catalog().item(mediaId), HomeRowItem.class);
    }

    /** The launcher opens the program's link; home passes it on to the screen it names. */
    private Intent open(String table) throws Exception {
        // Takes the first program of the table; each test writes a single program before calling
        // this.
        ContentValues program = tv.table(table).firstEntry().getValue();
        return openLink(program.getAsString("intent_uri"));
    }

    /** The system resolves the link as for any app that views it, and opens what it resolves to. */
    private Intent openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The manifest must route a VIEW intent for this link to HomeActivity; only then is the
        // class set explicitly so the activity can be built with the same data.
        assertEquals(HomeActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, view.setClass(app, HomeActivity.class)).setup().get();
        DeviceHost.settle();
        // This is null if home started nothing, in which case the callers fail on getComponent.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aSeriesOnTheRecommendationChannelOpensItsProgrammePage() throws Exception {
        // the half-hourly alarm starts the service, which makes its channel and syncs it
        UpdateRecommendationsService service = Robolectric.buildService(UpdateRecommendationsService.class,
                new Intent(app, UpdateRecommendationsService.class)).create().startCommand(0, 1).get();
        DeviceHost.settle();
        // the sync's list, as the stand-in would recommend the series
        service.refreshRecommendations(Collections.singletonList(catalogItem("500")));

        Intent page = open("preview_program");
        assertEquals(ProgramInfoActivity.class.getName(), page.getComponent().getClassName());
        ProgramInfoActivity info = Robolectric.buildActivity(ProgramInfoActivity.class, page).setup().get();
        DeviceHost.settle();
        assertEquals("Jungle Friends", ((TextView) info.findViewById(R.id.show_name_text)).getText().toString());
    }

    @Test
    public void anAppLinkFromOutsideOpensTheShowsPage() throws Exception {
        // The link names media id 500, the same item the channel test recommends, so both tests
        // expect the same programme title.
        Intent page = openLink("vootkidsviacom18://www.vootkids.com/show/200/500");
        assertEquals(ProgramInfoActivity.class.getName(), page.getComponent().getClassName());
        ProgramInfoActivity info = Robolectric.buildActivity(ProgramInfoActivity.class, page).setup().get();
        DeviceHost.settle();
        assertEquals("Jungle Friends", ((TextView) info.findViewById(R.id.show_name_text)).getText().toString());
    }

    @Test
    public void anEpisodeInWatchNextPlays() throws Exception {
        // as the heartbeats of earlier playback left it
        WatchNextHelper.Companion.addToWatchNext(app, catalogItem("5001"), 30);

        Intent play = open("watch_next_program");
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        DeviceHost.settle();
        PlayBackFragment playback = (PlayBackFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.player_root_container);
        // The player must already be playing the Watch Next episode after setup and settle, with
        // no user action.
        assertTrue(playback.getPlayer().isPlaying());
        // The player is taken through pause, stop and destroy, and the settle lets its teardown
        // work finish within the test.
        player.pause().stop().destroy();
        DeviceHost.settle();
    }
}
