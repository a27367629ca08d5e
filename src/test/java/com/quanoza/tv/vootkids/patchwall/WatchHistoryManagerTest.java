/*
 * Registers a MemoryProvider under the launcher's media authority, loads the backend config with
 * its history flag forced on or off, and sets the device's brand and device name through
 * ShadowBuild. WatchHistoryManager.insertHistory is then expected to write a history_video row
 * only when the flag is on and the device name is not excluded. Logout is expected to remove that
 * row.
 */
package com.quanoza.tv.vootkids.patchwall;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.config.PartnerDetails;
import com.quanoza.tv.vootkids.data.responseModel.config.Xiaomi;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.n.logout.LogoutManager;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.recomendation.MemoryProvider;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.util.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The launcher's (PatchWall) history rows, written by playback and wiped at logout when the flags allow it. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryManagerTest {

    public static class ClientActivity extends BaseActivity {
    }

    /**
     * Holds the history_video table that the app writes to through the content resolver.
     */
    private MemoryProvider launcher;
    private ClientActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        // The authority must be the one the app writes to, otherwise no rows reach this provider
        // and the tests see zero rows.
        launcher = Robolectric.setupContentProvider(MemoryProvider.class, "com.mitv.patchwall.media");
        activity = Robolectric.buildActivity(ClientActivity.class).setup().get();
    }

    /** The stand-in's config, with the launcher's history flag as the test says. */
    private void configWithHistory(boolean enabled) throws Exception {
        AtomicReference<ConfigModel> config = new AtomicReference<>();
        activity.mNetworkManager.fetchConfig(new ResponseCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                config.set(data);
            }

            @Override
            public void onFailure(ConfigModel response) {
            }
        });
        DeviceHost.settle();
        // Reads the served settings and rebuilds them with only the first constructor argument
        // replaced by enabled, so every other field stays as served; config.get() is null here if
        // the fetch failed.
        Xiaomi served = config.get().getAssets().getPartnerDetails().getXiaomi();
        config.get().getAssets().setPartnerDetails(new PartnerDetails(new Xiaomi(enabled, served.getWatchHistoryCacheCount(),
                served.getSubscriptionRailIsEnabled(), served.getPaymentFlowIsEnabled(), served.getSubscriptionUrl())));
        ConfigManager.setConfig(config.get());
    }

    private static HomeRowItem playing() {
        HomeRowItem item = new HomeRowItem();
        item.setMId("4242");
        item.setTitle("Jungle Song");
        item.setMediaType(1);
        item.setMAgeRating("U");
        item.setImgURL("https://img.service.example/images/jungle.png");
        item.setDuration(600L);
        return item;
    }

    /**
     * Returns a fresh copy of the rows on each call, so each assertion reads the table as it is at
     * that moment.
     */
    private List<ContentValues> history() {
        return new ArrayList<>(launcher.table("history_video").values());
    }

    @Test
    public void onALauncherDevicePlaybackWritesAHistoryRowAndLogoutDeletesIt() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setDevice("mitv");
        configWithHistory(true);

        WatchHistoryManager.INSTANCE.insertHistory(activity, playing(), 30, null);
        WatchHistoryManager.INSTANCE.insertHistory(activity, playing(), 90, null);
        // Two inserts of the same media id, at 30 and then 90, must leave one row whose position
        // is "90", so the second call updates the row instead of adding one.
        assertEquals(1, history().size());
        assertEquals("4242", history().get(0).getAsString("media_id"));
        assertEquals("90", history().get(0).getAsString("position"));

        // The count is checked only after settle, so that pending work started by logout can
        // finish first.
        LogoutManager.logoutWithReason(activity, activity.mNetworkManager, false, "test");
        DeviceHost.settle();
        assertEquals(0, history().size());
    }

    @Test
    public void withTheConfigFlagOffNothingIsWritten() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setDevice("mitv");
        configWithHistory(false);
        WatchHistoryManager.INSTANCE.insertHistory(activity, playing(), 30, null);
        assertEquals(0, history().size());
    }

    @Test
    public void onAnExcludedModelNothingIsWritten() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        // With the flag on but the device name set to "aquaman", nothing is written, so the device
        // check applies on its own, apart from the config flag.
        ShadowBuild.setDevice("aquaman");
        configWithHistory(true);
        WatchHistoryManager.INSTANCE.insertHistory(activity, playing(), 30, null);
        assertEquals(0, history().size());
    }
}
