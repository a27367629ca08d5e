/*
 * Registers a MemoryProvider under the TV provider's authority and runs
 * UpdateRecommendationsService against it and the test backend. The tests check the alarm armed at
 * app start and that a full run creates a channel named "Recommendation" whose programs link, in
 * order, to the items the backend recommends. They also check that a refresh replaces only that
 * channel's programs, and that with the model set to "AFTMM" the service posts at most ten
 * notifications.
 */
package com.quanoza.tv.vootkids.recomendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.home.DataMonkRecommendationsResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.recomendation.deeplink.DeeplinkBuilder;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.analytics.datamonk.DataMonkUtils;
import com.quanoza.tv.vootkids.util.DataMonkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/** The home-screen channel filled from the stand-in's recommendations, as the half-hourly alarm drives it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRecommendationsServiceTest {

    private MemoryProvider tv;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // Registered under "android.media.tv", so the service's channel and preview program writes
        // land in this provider's tables.
        tv = Robolectric.setupContentProvider(MemoryProvider.class, "android.media.tv");
    }

    /**
     * Inserts a channel row and returns its id, parsed from the last segment of the URI that
     * insert returns.
     */
    private long channel(String name) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        return Long.parseLong(tv.insert(Uri.parse("content://android.media.tv/channel"), values).getLastPathSegment());
    }

    private void program(long channelId, String title) {
        ContentValues values = new ContentValues();
        values.put("channel_id", channelId);
        values.put("title", title);
        tv.insert(Uri.parse("content://android.media.tv/preview_program"), values);
    }

    /**
     * Filters preview programs by channel_id; because getAsLong is unboxed for the == comparison,
     * every row in the table needs a channel_id.
     */
    private List<ContentValues> programsOf(long channelId) {
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues values : tv.table("preview_program").values()) {
            if (values.getAsLong("channel_id") == channelId) rows.add(values);
        }
        return rows;
    }

    @Test
    public void appStartArmsTheHalfHourlyRefreshOfTheService() {
        // Nothing is called here, so the alarm must already have been set when the application
        // started under Robolectric.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.interval);
        // The alarm's PendingIntent is opened through its shadow to confirm that it starts
        // UpdateRecommendationsService.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(UpdateRecommendationsService.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void serviceFillsANewChannelWithTheRecommendedItemsEachLinkingToHome() throws Exception {
        UpdateRecommendationsService service = Robolectric.buildService(UpdateRecommendationsService.class).create().get();
        AtomicReference<ConfigModel> config = new AtomicReference<>();
        // Before the run, the config is fetched through the service's own repository and put in
        // ConfigManager, and a user id and child profile id are saved.
        service.repository.fetchConfig(new ResponseCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                config.set(data);
            }

            @Override
            public void onFailure(ConfigModel response) {
            }
        });
        DeviceHost.settle();
        ConfigManager.setConfig(config.get());
        UserPrefs.INSTANCE.saveUserId(app, "u-1001");
        UserPrefs.INSTANCE.saveChildProfileId(app, "p-2001");

        // onHandleIntent is called directly on the test thread, and the channel is looked up only
        // after settle.
        service.onHandleIntent(new Intent(app, UpdateRecommendationsService.class));
        DeviceHost.settle();

        // channelId stays -1 if no channel is named "Recommendation"; provider ids start at 1, so
        // the check below requires the channel to exist.
        long channelId = -1;
        for (Map.Entry<Long, ContentValues> row : tv.table("channel").entrySet()) {
            if ("Recommendation".equals(row.getValue().getAsString("display_name"))) channelId = row.getKey();
        }
        assertTrue(channelId > 0);
        // the same call the service makes, to know what was recommended
        AtomicReference<DataMonkRecommendationsResponse> asked = new AtomicReference<>();
        DataMonkRequest request = DataMonkHelper.buildRequest(null, null, "HOME", DataMonkUtils.defaultWidgetType(), 10, 0, null, null);
        service.repository.fetchDataMonkRecommendations(request, new ResponseCallback<DataMonkRecommendationsResponse>() {
            @Override
            public void onSuccess(DataMonkRecommendationsResponse data) {
                asked.set(data);
            }

            @Override
            public void onFailure(DataMonkRecommendationsResponse response) {
            }
        });
        DeviceHost.settle();
        List<String> expected = new ArrayList<>();
        // The expected ids are the items of the first asset, in the order served.
        for (HomeRowItem item : asked.get().getAssets().get(0).getItems()) expected.add(item.getMId());
        // Requiring a non-empty list stops the final equality from passing when both sides are
        // empty.
        assertFalse(expected.isEmpty());

        List<String> linked = new ArrayList<>();
        for (ContentValues program : programsOf(channelId)) {
            Uri link = Uri.parse(program.getAsString("intent_uri"));
            // Each program's intent_uri is resolved through the package manager, which must pick
            // HomeActivity from the manifest's filters.
            ResolveInfo opens = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, link), 0);
            assertEquals(HomeActivity.class.getName(), opens.activityInfo.name);
            DeeplinkBuilder.DeeplinkAction action = DeeplinkBuilder.parseDeeplink(link);
            // Each deeplink must parse to either a PlaybackAction or a ProgramInfoAction; any
            // other type fails with a ClassCastException.
            linked.add(action instanceof DeeplinkBuilder.PlaybackAction
                    ? ((DeeplinkBuilder.PlaybackAction) action).getMediaId()
                    : ((DeeplinkBuilder.ProgramInfoAction) action).getMediaId());
        }
        // Programs are read in ascending row id, which is insertion order, so the list equality
        // also checks that the service wrote them in recommendation order.
        assertEquals(expected, linked);
    }

    @Test
    public void aRefreshReplacesOnlyThisChannelsPrograms() {
        // One program is seeded in each of two channels; only the channel named "Recommendation"
        // should be rewritten.
        long other = channel("Another row");
        long own = channel("Recommendation");
        program(own, "old");
        program(other, "other channel");
        UpdateRecommendationsService service = Robolectric.buildService(UpdateRecommendationsService.class).create().get();
        service.onHandleIntent(new Intent(app, UpdateRecommendationsService.class));

        HomeRowItem item = new HomeRowItem();
        item.setMId("4242");
        item.setTitle("Jungle Song");
        item.setMediaType(1);
        service.refreshRecommendations(Collections.singletonList(item));

        // The old program is gone and the single new one holds the item's title, while the other
        // channel's program is left untouched.
        assertEquals(1, programsOf(own).size());
        assertEquals("Jungle Song", programsOf(own).get(0).getAsString("title"));
        assertEquals(1, programsOf(other).size());
    }

    @Test
    public void onFireTvAtMostTenRecommendationsArePostedEachOpeningHomeWithItsItem() throws Exception {
        // Setting the model to "AFTMM" selects the notification path that the assertions below
        // check.
        ShadowBuild.setModel("AFTMM");
        // A small PNG written to the cache directory serves as every item's image, so each image
        // URL points at a local file.
        File poster = new File(app.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<HomeRowItem> items = new ArrayList<>();
        // Twelve items with ids 7000 to 7011, two more than the expected cap.
        for (int i = 0; i < 12; i++) {
            HomeRowItem item = new HomeRowItem();
            item.setMId(String.valueOf(7000 + i));
            item.setTitle("Story " + i);
            item.setMediaType(1);
            item.setImgURL(Uri.fromFile(poster).toString());
            items.add(item);
        }
        UpdateRecommendationsService service = Robolectric.buildService(UpdateRecommendationsService.class).create().get();
        service.refreshRecommendations(items);
        NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Polls up to 50 times, idling the main looper and sleeping 40 ms each time, so it waits
        // about two seconds at most and stops as soon as ten notifications exist.
        for (int i = 0; i < 50 && shadowOf(notifications).size() < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        DeviceHost.settle();

        // The loop stops at ten or more, so requiring exactly ten after settle also catches any
        // extra notification posted later.
        assertEquals(10, shadowOf(notifications).size());
        Set<String> opened = new HashSet<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
            // Each notification's content intent carries its HomeRowItem as the serializable
            // "base_item" extra.
            opened.add(((HomeRowItem) intent.getSerializableExtra("base_item")).getMId());
        }
        Set<String> firstTen = new HashSet<>();
        for (HomeRowItem item : items.subList(0, 10)) firstTen.add(item.getMId());
        // The opened ids must be exactly 7000 to 7009, so the first ten items in list order are
        // posted and the last two are dropped.
        assertEquals(firstTen, opened);
    }
}
