package com.quanoza.tv.vootkids.ui.gamification;

import com.google.gson.JsonObject;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.network.VootApiClient;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;

import org.robolectric.Robolectric;

import stubs.server.BackendServer;

/**
 * A child profile to play with, made as the user would: the config through the app's client, the
 * parent's sign-in and a new profile on the stand-in, its profile token kept by the app. One new
 * profile per test (so a new gamer), deleted again by {@link #leave()}.
 */
final class GamerSetup {

    static final String UID = "u1002";

    public static class ClientActivity extends BaseActivity {
    }

    private final BackendServer server;
    private String parentKs;
    private String profileId;

    GamerSetup(BackendServer server) {
        this.server = server;
    }

    void join() throws Exception {
        VootApiClient client = Robolectric.buildActivity(ClientActivity.class).setup().get().mNetworkManager;
        ConfigModel[] loaded = new ConfigModel[1];
        client.fetchConfig(new ResponseCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                loaded[0] = data;
            }

            @Override
            public void onFailure(ConfigModel response) {
            }
        });
        DeviceHost.settle();
        ConfigManager.setConfig(loaded[0]);

        parentKs = TestBackend.post("/auth/v2/login.json",
                "{\"mobileOrEmail\":\"family@example.com\",\"password\":\"cartoons\"}").get("ks").getAsString();
        JsonObject profile = TestBackend.post("/auth/v2/create-profile.json", "{\"uId\":\"" + UID + "\",\"parentKS\":\"" + parentKs
                + "\",\"profile\":{\"name\":\"Player\",\"dob\":\"2019-05-01\"}}");
        profileId = profile.get("id").getAsString();
        UserPrefs.saveChildProfileToken(DroozerApplication.getContext(), profile.get("profileToken").getAsString());
        UserPrefs.INSTANCE.clearGamerPrefs();
        UserPrefs.saveGameCoachMarkShown(DroozerApplication.getContext(), true);
        UserPrefs.saveSelectGameCoachMarkShown(DroozerApplication.getContext(), true);
    }

    void leave() throws Exception {
        if (profileId != null) {
            TestBackend.post("/auth/v2/delete-profile.json", "{\"uId\":\"" + UID + "\",\"parentKs\":\"" + parentKs
                    + "\",\"profileId\":\"" + profileId + "\"}");
        }
    }

    /** Answers as the gamer of this profile would, straight to the stand-in (#126, #129). */
    JsonObject answer(String skillId, String questionId, int option) throws Exception {
        String gamerToken = TestBackend.post("/gamification/gamer/login", "{\"profileToken\":\""
                + UserPrefs.getProfileToken(DroozerApplication.getContext()) + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
        return TestBackend.send("PUT", "/gamification/v2/gameHistory", "{\"skillId\":\"" + skillId + "\",\"question\":\""
                + questionId + "\",\"answer\":[" + option + "],\"type\":10}", gamerToken);
    }

    /** Wins the first lap of "Number Fun" (its sticker "Apple Star"). */
    void winFirstNumbersLap() throws Exception {
        answer("skill-numbers", "q-num-1", 2);
        answer("skill-numbers", "q-num-2", 1);
    }
}
