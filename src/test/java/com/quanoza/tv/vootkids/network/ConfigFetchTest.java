/*
 * Builds an activity so that the app's dependency graph injects its VootApiClient, then fetches
 * the config from the test backend through that client. It then checks that ConfigManager resolves
 * the auth domain and endpoint 103 against the backend's base URL.
 */
package com.quanoza.tv.vootkids.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.NetworkUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** The config comes from the backend stand-in through the app's own client, and the hosts in it lead back to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    /**
     * An empty BaseActivity subclass, used only so Robolectric can build an activity whose
     * injected mNetworkManager is the client under test.
     */
    public static class ClientActivity extends BaseActivity {
    }

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
    }

    @Test
    public void fetchedConfigPointsTheAuthHostAtTheStandIn() throws Exception {
        VootApiClient client = Robolectric.buildActivity(ClientActivity.class).setup().get().mNetworkManager;
        AtomicReference<ConfigModel> loaded = new AtomicReference<>();
        client.fetchConfig(new ResponseCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                loaded.set(data);
            }

            @Override
            public void onFailure(ConfigModel response) {
                // The failure message includes the response's error, or null when there is no
                // response at all.
                throw new AssertionError("config failed: " + (response == null ? null : response.getError()));
            }
        });
        DeviceHost.settle();

        assertNotNull(loaded.get());
        ConfigManager.setConfig(loaded.get());
        // The trailing "/" in the prefix check stops a host that merely begins with the base URL,
        // such as one with extra port digits, from matching; the message argument shows the actual
        // auth domain on failure.
        assertTrue(ConfigManager.getAuthDomain(), ConfigManager.getAuthDomain().startsWith(server.baseUrl() + "/"));
        // For example, with an auth domain of the base URL plus "/auth/", endpoint 103 must
        // resolve to that domain followed by "v2/login.json".
        assertEquals(ConfigManager.getAuthDomain() + "v2/login.json", NetworkUtils.getEndpointUrl(103));
    }
}
