/*
 * Robolectric tests for the account settings screen: changing the e-mail, resetting the parent
 * PIN, and listing a partner device's payments. Each test signs in through SettingsScreens, then
 * builds AccountSettingsActivity and loads the config. The tests check the effects both on screen
 * and in the backend's account records, which they read and write directly. Because those records
 * outlive the test, the After method puts back the e-mail and PIN that other tests sign in with or
 * expect.
 */
package com.quanoza.tv.vootkids.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.settings.account.AccountSettingsActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanoza.tv.vootkids.session.SessionStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
    }

    @After
    public void restoreSeedAccounts() throws Exception {
        // the stand-in lives as long as the test JVM: other tests sign in with these
        TestBackend.get().accounts().byId("u1001").addProperty("email", "parent@example.com");
        // Account u1002's PIN goes back to 4321, the current PIN the reset test enters as the
        // right one.
        TestBackend.get().accounts().byId("u1002").addProperty("pin", "4321");
    }

    private AccountSettingsActivity openAccount() throws Exception {
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // The config is loaded only after setup, so the rows that read it are opened after this
        // call returns.
        SettingsScreens.loadConfig(activity);
        return activity;
    }

    @Test
    public void updateEmailRefusesAnInvalidOneAndKeepsAValidOne() throws Exception {
        // This e-mail belongs to account u1001, whose record the assertions below read.
        SettingsScreens.signIn("parent@example.com", "kids1234");
        AccountSettingsActivity activity = openAccount();
        assertEquals("parent@example.com", ((TextView) activity.findViewById(R.id.txt_email)).getText().toString());
        activity.findViewById(R.id.row_email).performClick();
        DeviceHost.settle();

        EditText email = activity.findViewById(R.id.edit_email);
        email.setText("not-an-address");
        activity.findViewById(R.id.btn_save).performClick();
        DeviceHost.settle();
        // An invalid address shows the error text, and the backend record still holds the old
        // e-mail.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_error).getVisibility());
        assertEquals("parent@example.com", TestBackend.get().accounts().byId("u1001").get("email").getAsString());

        email.setText("new.parent@example.com");
        activity.findViewById(R.id.btn_save).performClick();
        DeviceHost.settle();
        assertEquals("new.parent@example.com", TestBackend.get().accounts().byId("u1001").get("email").getAsString());
        // A valid save reaches both the backend record and the locally stored e-mail.
        assertEquals("new.parent@example.com", UserPrefs.getEmail(DroozerApplication.getAppContext()));
    }

    @Test
    public void resetPinRefusesAWrongCurrentPinAndChangesItWithTheRightOne() throws Exception {
        // The family account is u1002, seeded with PIN 4321.
        SettingsScreens.signIn("family@example.com", "cartoons");
        AccountSettingsActivity activity = openAccount();
        // The reset-PIN row is shown for this account, while the partner-device test below expects
        // it gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.row_reset_parent_pin).getVisibility());
        activity.findViewById(R.id.row_reset_parent_pin).performClick();
        DeviceHost.settle();

        SettingsScreens.typePin(activity, "9999");
        SettingsScreens.press(activity, R.id.next_button);
        // A wrong current PIN shows the error and empties the first PIN box, so the next attempt
        // starts from the first digit.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_text).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.pin_1)).getText().toString());

        // Three steps in order: the current PIN, the new PIN, and the new PIN again to confirm.
        SettingsScreens.typePin(activity, "4321");
        SettingsScreens.press(activity, R.id.next_button);
        SettingsScreens.typePin(activity, "5678");
        SettingsScreens.press(activity, R.id.next_button);
        SettingsScreens.typePin(activity, "5678");
        SettingsScreens.press(activity, R.id.next_button);
        DeviceHost.settle();
        // The screen's error text is the assertion message, so a failure shows what the screen
        // said.
        assertEquals(((TextView) activity.findViewById(R.id.error_text)).getText().toString(), "5678", TestBackend.get().accounts().byId("u1002").get("pin").getAsString());
        assertEquals("5678", UserPrefs.getParentPin(DroozerApplication.getAppContext()));
    }

    @Test
    public void subscriptionHistoryOfAPartnerDeviceListsThePayments() throws Exception {
        // The password is never checked here; setting a subscriber id makes the session a partner
        // device's.
        SettingsScreens.signIn("tv.subscriber@example.com", "not-used-here");
        SessionStore.setSubscriberId(DroozerApplication.getAppContext(), "TS1002003004");
        AccountSettingsActivity activity = openAccount();
        assertEquals(View.GONE, activity.findViewById(R.id.row_reset_parent_pin).getVisibility());
        SettingsScreens.press(activity, R.id.row_subscription_info);
        DeviceHost.settle();
        RecyclerView list = activity.findViewById(R.id.subscription_list);
        // The payment history starts empty for this account.
        assertEquals(0, list.getAdapter().getItemCount());

        JsonObject payment = JsonParser.parseString("{\"id\": 1, \"transactionId\": \"TXN-1\", \"remarks\": \"\","
                + " \"itemDetails\": {\"id\": \"plan-y\", \"name\": \"Yearly plan\", \"type\": \"plan\"},"
                + " \"transactionDate\": {\"timeStamp\": 1760000000}}").getAsJsonObject();
        // The payment is added for u2001, the account of the address signed in above; going back
        // and reopening the row fetches the history again.
        TestBackend.get().settings().addTransaction("u2001", payment);
        activity.onBackPressed();
        SettingsScreens.press(activity, R.id.row_subscription_info);
        DeviceHost.settle();
        list = activity.findViewById(R.id.subscription_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // clickRow throws if no row's name reads the plan name, and clickId 0 clicks the whole
        // item.
        SettingsScreens.clickRow(list, R.id.txt_subscription_name, 0, "Yearly plan");
    }
}
