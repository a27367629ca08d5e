/*
 * Signs in against the test backend with a raw HttpURLConnection and stores the answer through
 * UserPrefs. It then has the backend treat that parent KS as expired and asks the app's client to
 * create a profile. The test passes when the call still succeeds, UserPrefs holds a different
 * parent KS and the backend has stored exactly one new profile. setUp must first load the config
 * into ConfigManager so the client's endpoints point at the backend.
 */
package com.quanoza.tv.vootkids.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.tvlogin.login.base.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.model.request.createprofile.CreateProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse;
import com.quanoza.tv.vootkids.data.responseModel.signInResponse.SignInResponse;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.di.BaseObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** HTTP 498 (the parent KS has expired): the app's client renews the KS (code 136) and sends the request again. */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshInterceptorTest {

    /**
     * An empty BaseActivity subclass, built only to obtain the injected client.
     */
    public static class ClientActivity extends BaseActivity {
    }

    private BackendServer server;
    private VootApiClient client;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
        client = Robolectric.buildActivity(ClientActivity.class).setup().get().mNetworkManager;
        // The failure branch is empty, so a failed config fetch does not stop setUp.
        client.fetchConfig(new ResponseCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                ConfigManager.setConfig(data);
            }

            @Override
            public void onFailure(ConfigModel response) {
            }
        });
        DeviceHost.settle();
    }

    /** The stand-in's sign-in answer, kept by the app's own prefs as after a sign-in. */
    private void signIn(String email, String password) throws Exception {
        // The sign-in goes straight to the backend's login path rather than through the client
        // under test, so that client's session handling plays no part here; only the stored result
        // matters.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/auth/v2/login.json").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"mobileOrEmail\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Checking for 200 first makes a failed login fail here, since getInputStream throws for
        // an error status.
        assertEquals(200, http.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // After saveSignInResponse, getUserId and getParentKs return this sign-in's values.
            UserPrefs.INSTANCE.saveSignInResponse(new Gson().fromJson(in, SignInResponse.class));
        }
    }

    @Test
    public void expiredParentKsIsRenewedAndTheRequestSentAgain() throws Exception {
        signIn("family@example.com", "cartoons");
        String uId = UserPrefs.getUserId(DroozerApplication.getAppContext());
        String expired = UserPrefs.getParentKs(DroozerApplication.getAppContext());
        // The KS is expired on the backend side only; UserPrefs keeps returning it until the
        // client renews it.
        server.profiles().expireParentKs(expired);
        // Counting profiles before the call lets the check below require exactly one new profile,
        // so the repeated request must not leave two.
        int before = server.profiles().storedProfiles(uId).size();

        Profile profile = new Profile();
        profile.setName("Rohan");
        profile.setDob("2017-04-01");
        CreateProfileRequest request = new CreateProfileRequest();
        request.setUId(uId);
        request.setDeviceId("5f0c2a9e7b1d4e63");
        request.setDeviceBrand("android");
        request.setParentKS(expired);
        request.setProfile(profile);
        AtomicReference<SwitchProfileResponse> created = new AtomicReference<>();
        AtomicReference<BaseResponse> failed = new AtomicReference<>();
        client.createProfile(request, new BaseObserver<SwitchProfileResponse>() {
            @Override
            public void onSuccess(SwitchProfileResponse data) {
                created.set(data);
            }

            @Override
            public void onFailure(BaseResponse response) {
                failed.set(response);
            }
        });
        DeviceHost.settle();

        // The failure response, serialized with Gson, is used as the assertion message, so a
        // failing run shows what the backend answered.
        assertNull(failed.get() == null ? null : new Gson().toJson(failed.get()), failed.get());
        assertNotNull(created.get());
        String renewed = UserPrefs.getParentKs(DroozerApplication.getAppContext());
        // A changed stored KS shows that the renewed KS was saved, not just used for the second
        // attempt.
        assertNotEquals(expired, renewed);
        List<JsonObject> profiles = server.profiles().storedProfiles(uId);
        assertEquals(before + 1, profiles.size());
        assertEquals("Rohan", profiles.get(profiles.size() - 1).get("name").getAsString());
    }
}
