package com.quanoza.tv.vootkids.testing;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.BatteryManager;
import android.os.Looper;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.impl.WorkManagerImpl;
import com.quanoza.tv.vootkids.tracking.PlaybackTracker;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import android.provider.Settings;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import static org.robolectric.Shadows.shadowOf;

/** What the device does for the app that Robolectric leaves out: used by the start command and the tests. */
public final class DeviceHost {

    private DeviceHost() {
    }

    /** Installs the manifest's content providers (Android does this at process start) and plays any clip. */
    public static void prepare() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Every device has an ANDROID_ID (Robolectric leaves it unset); the sign-in calls send it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a9e7b1d4e63");
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        freshProcess();
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /**
     * Each test is a new process on a device, but these libraries keep the previous test's state in statics:
     * WorkManager its instance, ProcessLifecycleOwner its count of started activities (so no ON_START would come),
     * ButterKnife its click debounce (re-enabled by a main-looper post that a test's end drops); so does the
     * app's PlaybackTracker (the previous test's Application, its stored session, its API client).
     */
    private static void freshProcess() throws Exception {
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Object owner = ProcessLifecycleOwner.get();
        for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Constructor<PlaybackTracker> tracker = PlaybackTracker.class.getDeclaredConstructor();
        tracker.setAccessible(true);
        Field instance = PlaybackTracker.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, tracker.newInstance());
    }

    /** A device's sticky battery broadcast (the reader's analytics read it) and the storage the reader keeps books in. */
    public static void readerDevice() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Closes the screens a test opened that are still open, as Android does when they leave. */
    public static void close(List<? extends ActivityController<?>> screens) throws InterruptedException {
        for (ActivityController<?> screen : screens) {
            if (!((Activity) screen.get()).isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        settle();
    }

    /** Lets the main looper run what the app's background calls (real HTTP to the stand-in) post to it. */
    public static void settle() throws InterruptedException {
        // at least 30 rounds; on a slow machine on (up to 10 s) until 10 rounds pass with no call answered or posted
        int quiet = 0;
        for (int i = 0; i < 250 && (i < 30 || quiet < 10); i++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || TestBackend.answering();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(40);
        }
    }
}
