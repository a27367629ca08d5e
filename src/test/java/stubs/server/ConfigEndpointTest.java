package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.tv.vootkids.data.responseModel.config.Auth;
import com.quanoza.tv.vootkids.data.responseModel.config.Gamification;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConfigEndpointTest {

    private BackendServer server;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The config request as the app sends it: device query (os, deviceType, pId) and platform header. */
    private Response fetchConfig(String... deviceQuery) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(server.baseUrl() + "/app/config/v1/config.json").newBuilder();
        for (int i = 0; i < deviceQuery.length; i += 2) {
            url.addQueryParameter(deviceQuery[i], deviceQuery[i + 1]);
        }
        return client.newCall(new Request.Builder().url(url.build()).header("platform", "android").build()).execute();
    }

    @Test
    public void configHostsPointBackAtTheServer() throws IOException {
        try (Response response = fetchConfig("os", "android", "deviceType", "tv", "pId", "52")) {
            assertEquals(200, response.code());
            JsonObject assets = gson.fromJson(response.body().string(), JsonObject.class).getAsJsonObject("assets");
            Auth authNew = gson.fromJson(assets.get("AUTH_NEW"), Auth.class);
            HttpUrl authDomain = HttpUrl.get(authNew.getAUTHDOMAIN());
            assertEquals("127.0.0.1", authDomain.host());
            assertEquals(server.port(), authDomain.port());
            // Auth paths have no leading slash, so the domain has to end with one.
            assertTrue(authNew.getAUTHDOMAIN().endsWith("/"));
            Gamification gamification = gson.fromJson(assets.get("GAMIFICATION"), Gamification.class);
            assertEquals(server.port(), HttpUrl.get(gamification.getmApiDomainV2()).port());
        }
    }

    @Test
    public void missingDeviceParamsGiveTheErrorBodyTheAppParses() throws IOException {
        try (Response response = fetchConfig("os", "android")) {
            assertEquals(400, response.code());
            BaseResponse error = gson.fromJson(response.body().string(), BaseResponse.class);
            assertEquals("api/failed", error.getStatus().getCode());
            assertTrue(error.getError().contains("deviceType"));
            assertTrue(error.getError().contains("pId"));
        }
    }
}
