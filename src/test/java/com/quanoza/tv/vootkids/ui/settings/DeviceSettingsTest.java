/*
 * One Robolectric test: a stream quality picked on the device settings screen is stored in
 * LanguagePrefs, and a newly built device settings activity shows it as its label.
 */
package com.quanoza.tv.vootkids.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.settings.device.DeviceSettingsActivity;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.LanguagePrefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
    }

    @Test
    public void streamQualityPickIsKeptAndShown() throws Exception {
        DeviceSettingsActivity activity = Robolectric.buildActivity(DeviceSettingsActivity.class).setup().get();
        SettingsScreens.loadConfig(activity);
        // the list is built from the config: on a busy machine its answer comes later
        for (int i = 0; i < 10 && ConfigManager.getConfig2() == null; i++) {
            // Up to ten settle rounds, stopping as soon as the config is present; after ten the
            // test goes on regardless.
            DeviceHost.settle();
        }
        activity.findViewById(R.id.row_stream_quality).performClick();
        DeviceHost.settle();
        // the options share the screen: each row as high as its texts
        assertTrue(((ViewGroup) activity.findViewById(R.id.selector_list)).getChildCount() > 1);
        SettingsScreens.clickRow(activity.findViewById(R.id.selector_list), R.id.txt_setting_name, R.id.lyt_selection_row, "High");
        // The stored value is lower case while the label picked was capitalised.
        assertEquals("high", LanguagePrefs.getStreamQuality(DroozerApplication.getAppContext()));
        // A fresh activity reads the stored choice back, so the label shows it without any new
        // pick.
        DeviceSettingsActivity again = Robolectric.buildActivity(DeviceSettingsActivity.class).setup().get();
        DeviceHost.settle();
        assertEquals("High", ((TextView) again.findViewById(R.id.txt_stream_quality)).getText().toString());
    }
}
