package com.quanoza.tv.vootkids.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.quanoza.tv.vootkids.DroozerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Application from the manifest runs its whole onCreate, and its component fills a screen's
 * network client and event bus, one of each for the whole app.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityInjectionTest {

    public static class PlainActivity extends BaseActivity {
    }

    @Test
    public void componentInjectsBaseActivity() {
        assertNotNull(DroozerApplication.getInstance().getAppComponent());
        PlainActivity first = Robolectric.buildActivity(PlainActivity.class).create().get();
        PlainActivity second = Robolectric.buildActivity(PlainActivity.class).create().get();
        assertNotNull(first.mNetworkManager);
        assertNotNull(first.mRxBus);
        assertSame(first.mNetworkManager, second.mNetworkManager);
        assertSame(first.mRxBus, second.mRxBus);
    }
}
