/*
 * setUp builds a ClientActivity to obtain its network client, fetches the app config from the test
 * backend and installs it in ConfigManager. It also empties the Room table and clears the tracker
 * singleton. Tests record events through DataMonkTracker.getOrCreate, run a DataMonkBatchWorker
 * made by WorkManager's default factory, and compare the Room row count with the records the
 * backend received. Counting the backend's records first lets each test check only what it added.
 */
package com.quanoza.tv.vootkids.analytics.datamonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.quanoza.tv.vootkids.analytics.datamonk.db.DataMonkDao;
import com.quanoza.tv.vootkids.analytics.datamonk.db.DataMonkRecord;
import com.quanoza.tv.vootkids.analytics.datamonk.db.VootKidsDatabase;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.model.request.DataMonkRequest;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.playback.PlayBackItem;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.DataMonkHelper;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/**
 * DataMonk events as the app queues them: stored in Room, sent in one batch by the worker, and
 * the table emptied whatever the post's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMonkTrackerTest {

    /**
     * An empty BaseActivity gives Robolectric a concrete activity to build, so its mNetworkManager
     * can be read.
     */
    public static class ClientActivity extends BaseActivity {
    }

    private BackendServer server;
    private DataMonkDao dao;
    private VootApiClient client;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
        context = RuntimeEnvironment.getApplication();
        client = Robolectric.buildActivity(ClientActivity.class).setup().get().mNetworkManager;
        AtomicReference<ConfigModel> config = new AtomicReference<>();
        client.fetchConfig(new ResponseCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                config.set(data);
            }

            @Override
            public void onFailure(ConfigModel response) {
            }
        });
        // Lets the config request finish, so config holds the reply before it is installed.
        DeviceHost.settle();
        ConfigManager.setConfig(config.get());
        dao = VootKidsDatabase.getInstance(context).getDataMonkDao();
        dao.delete(dao.getAll());
        // Cleared so getOrCreate builds a tracker with this test's client rather than returning
        // one from an earlier test.
        DataMonkTracker.setInstance(null);
    }

    /** The worker as WorkManager builds it (the app's injector joins its client). */
    private DataMonkBatchWorker worker() {
        // The Runnable::run executors run the work inline on the test thread; the tag matches the
        // one scheduledBatches queries.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList(DataMonkBatchWorker.TAG),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return (DataMonkBatchWorker) WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, DataMonkBatchWorker.class.getName(), params);
    }

    private int scheduledBatches() throws Exception {
        // Counts work requests in any state that carry the batch worker's tag.
        return WorkManager.getInstance(context).getWorkInfosByTag(DataMonkBatchWorker.TAG).get().size();
    }

    @Test
    public void aTrackedEventLandsInRoomAndTheWorkerSendsItAndEmptiesTheTable() throws Exception {
        int before = server.dataMonk().records().size();
        DataMonkTracker.Companion.getOrCreate(client).trackSearch("SEARCH", "dinosaurs");
        // The event is stored right away, before any worker runs.
        assertEquals(1, dao.count());

        worker().doWork();
        DeviceHost.settle();

        assertEquals(0, dao.count());
        assertEquals(before + 1, server.dataMonk().records().size());
        assertEquals("dinosaurs", server.dataMonk().records().get(before).get("phrase").getAsString());
    }

    @Test
    public void aWatchedMovieIsSentWithoutAParentSeries() throws Exception {
        int before = server.dataMonk().records().size();
        PlayBackItem movie = new PlayBackItem();
        movie.setMId("7001");
        DataMonkTracker.Companion.getOrCreate(client).trackWatchInterval(movie, 30000L);

        worker().doWork();
        DeviceHost.settle();

        assertEquals(before + 1, server.dataMonk().records().size());
        // A movie with only an id set gives a record with no parentId key at all.
        assertFalse(server.dataMonk().records().get(before).has("parentId"));
    }

    @Test
    public void everyTenthStoredEventSchedulesABatch() throws Exception {
        DataMonkTracker tracker = DataMonkTracker.Companion.getOrCreate(client);
        for (int i = 0; i < 9; i++) {
            tracker.trackSearch("SEARCH", "q" + i);
        }
        // Nine stored events schedule nothing; the tenth schedules one batch, and the eleventh
        // adds no second one.
        assertEquals(0, scheduledBatches());
        tracker.trackSearch("SEARCH", "q9");
        assertEquals(1, scheduledBatches());
        tracker.trackSearch("SEARCH", "q10");
        assertEquals(1, scheduledBatches());
    }

    @Test
    public void aRefusedBatchIsDeletedAllTheSame() throws Exception {
        int before = server.dataMonk().records().size();
        // an event without an id, which the behavioural service refuses
        DataMonkRequest request = DataMonkHelper.createDefaultRequest();
        request.setPageType("SEARCH");
        DataMonkRecord record = new DataMonkRecord();
        record.setEventId("SearchEvent");
        record.setDld(request);
        // Inserted straight into Room rather than through the tracker, with no event id set.
        dao.insert(record);

        worker().doWork();
        DeviceHost.settle();

        assertEquals(0, dao.count());
        // The row is gone even though the backend stored nothing from it.
        assertEquals(before, server.dataMonk().records().size());
    }
}
