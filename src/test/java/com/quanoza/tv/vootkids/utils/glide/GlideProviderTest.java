package com.quanoza.tv.vootkids.utils.glide;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE, application = Application.class)
public class GlideProviderTest {

    @Test
    public void glideHandsOutTheAppRequestManager() {
        // Without the annotation processor Glide would build a plain RequestManager and the cast fail.
        assertTrue(GlideProvider.getGlide(RuntimeEnvironment.getApplication()) instanceof AppRequestManager);
    }
}
