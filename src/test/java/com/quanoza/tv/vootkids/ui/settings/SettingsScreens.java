package com.quanoza.tv.vootkids.ui.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.tvlogin.login.model.signInResponse.SignInResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.network.ResponseCallback;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.payload.TabSelection;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the settings tests do as a user would: sign in, load the config, press keypad keys, pick rows. */
public final class SettingsScreens {

    private SettingsScreens() {
    }

    /** Signs in at the stand-in with e-mail and password and stores the answer as the sign-in screen does. */
    public static void signIn(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("mobileOrEmail", email);
        body.addProperty("password", password);
        HttpURLConnection http = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/auth/v2/login.json").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String json;
        try (Reader reader = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
            json = text.toString();
        }
        Gson gson = new Gson();
        SignInResponse response = gson.fromJson(json, SignInResponse.class);
        AuthToken token = gson.fromJson(gson.fromJson(json, JsonObject.class).get("authToken"), AuthToken.class);
        UserPrefs.saveSignIn(response, token);
    }

    /** The config as the splash screen fetches and keeps it. */
    public static void loadConfig(BaseActivity activity) throws Exception {
        activity.mNetworkManager.fetchConfig(new ResponseCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel data) {
                ConfigManager.setConfig(data);
            }

            @Override
            public void onFailure(ConfigModel errorResponse) {
            }
        });
        DeviceHost.settle();
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1920, 4000);
    }

    /** Clicks the row (clickId inside the item) of a list whose text view textId reads text. */
    public static void clickRow(RecyclerView list, int textId, int clickId, String text) throws Exception {
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView label = holder == null ? null : holder.itemView.findViewById(textId);
            if (label != null && text.contentEquals(label.getText())) {
                View target = clickId == 0 ? holder.itemView : holder.itemView.findViewById(clickId);
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in a list of " + count);
    }

    /** Clicks a view of the screen and lets the main looper run what the click posted. */
    public static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tab of home's header row, as a click on its card selects it. */
    public static void openTab(BaseActivity home, String tabId) throws Exception {
        Field bus = BaseActivity.class.getDeclaredField("mRxBus");
        bus.setAccessible(true);
        HomeTabItem tab = new HomeTabItem();
        tab.setTabId(tabId);
        ((EventRelay) bus.get(home)).send(new TabSelection(tab, true));
        DeviceHost.settle();
    }

    /** Presses the keypad keys of the parent PIN screen now shown, one digit after another. */
    public static void typePin(Activity activity, String digits) throws Exception {
        RecyclerView keypad = activity.findViewById(R.id.profile_pin_recycler_view);
        for (char digit : digits.toCharArray()) {
            clickRow(keypad, R.id.pin_number, R.id.pin_layout, String.valueOf(digit));
        }
    }
}
