/*
 * Drives the TV app end to end under Robolectric on a 1280x720 television screen, from the splash
 * screen through device sign-in and profile choice to home's Read tab and into the reader SDK's
 * activity. Each later screen is found by next(), which builds the activity the previous one
 * started and records its controller in opened so teardown can close every screen. home() prepares
 * the backend account and walks the screens, readTab() and click() pick cards in home's rows, and
 * read() opens a book and waits for its first page. The tests then press keys, check the flipper's
 * position, narration and finishing, and inspect the main looper's queue.
 */
package com.quanoza.tv.vootkids.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;
import com.bumptech.glide.Glide;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.ui.home.HomeFragment;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.zendanor.readersdk.controller.audio.AudioPlayerManager;
import com.zendanor.readersdk.pageFlip.flip.FlipViewController;
import com.zendanor.readersdk.view.Epub3ReaderActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A picture book read from home: launch, sign-in, profile, the Read tab, the book's page, Read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-television")
public class ReaderFromHomeTest {

    /**
     * Controllers in the order the screens were built; teardown passes them all to
     * DeviceHost.close, and tests take the last entry as the reader's controller to destroy it.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        DeviceHost.readerDevice();
    }

    @After
    public void closeScreens() throws Exception {
        DeviceHost.close(opened);
        // Tears down the Glide singleton so each test starts with a new Glide and an empty memory
        // cache.
        Glide.tearDown();
    }

    /** The screen the previous one started, set up as Android would. */
    private Activity next(Activity from) throws Exception {
        Intent intent = null;
        // Polls up to ten settle rounds because the start can follow asynchronous work;
        // getNextStartedActivity removes the intent it returns, so each start is taken once.
        for (int i = 0; i < 10 && intent == null; i++) {
            DeviceHost.settle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen after " + from.getClass().getSimpleName(), intent);
        // Builds the class named in the intent and runs it through create, start and resume,
        // passing the same intent so its extras reach the screen.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(screen);
        DeviceHost.settle();
        return screen.get();
    }

    /**
     * A subscriber (books are premium) with one child profile: launch, the splash clip ends, the code the
     * TV shows is activated on a phone, the one profile is chosen at once: home.
     */
    private HomeActivity home() throws Exception {
        // An active subscription lets the premium books open for reading.
        TestBackend.get().accounts().setSubscriptionStatus("u1001", "active");
        // The login token is passed as parentKS so the account gets its one child profile.
        String parentKs = TestBackend.post("/auth/v2/login.json", "{\"mobileOrEmail\":\"parent@example.com\",\"password\":\"kids1234\"}")
                .get("ks").getAsString();
        TestBackend.post("/auth/v2/create-profile.json", "{\"uId\":\"u1001\",\"parentKS\":\"" + parentKs
                + "\",\"profile\":{\"name\":\"Reader\",\"dob\":\"2019-05-01\"}}");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        opened.add(splash);
        DeviceHost.settle();
        // Calls the video view's completion listener directly, in place of the clip playing to its
        // end.
        shadowOf((VideoView) splash.get().findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        Activity signIn = next(splash.get());
        // The code shown on the TV is activated on the backend as a phone would, after which
        // sign-in moves on to profiles.
        String code = ((TextView) signIn.findViewById(R.id.txt_qr_code)).getText().toString();
        TestBackend.post("/auth/v2/activate-device.json", "{\"code\":\"" + code + "\",\"email\":\"parent@example.com\",\"password\":\"kids1234\"}");
        Activity profiles = next(signIn);
        // With a single profile, the profiles screen starts home without any input.
        Activity home = next(profiles);
        assertEquals(HomeActivity.class, home.getClass());
        return (HomeActivity) home;
    }

    /** Home, with its Read tab chosen in the tabs' row. */
    private HomeActivity readTab() throws Exception {
        HomeActivity home = home();
        // Row 0 is the tabs row and position 3 its Read tab; row 1 then holds the book cards that
        // read() clicks.
        click(home, 0, 3);
        DeviceHost.settle();
        return home;
    }

    private static HomeFragment rows(HomeActivity home) {
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.rows_container);
    }

    /** A card of a row, scrolled to and focused as the D-pad would. */
    private static void click(HomeActivity home, int row, int position) throws Exception {
        // Selecting the row first, then settling, lets its view holder be laid out so
        // findRowViewHolderByPosition does not return null.
        rows(home).setSelectedPosition(row, false);
        DeviceHost.settle();
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) rows(home).findRowViewHolderByPosition(row);
        // The settle after selecting binds the card, so findViewHolderForAdapterPosition can find
        // its view holder.
        holder.getGridView().setSelectedPosition(position);
        DeviceHost.settle();
        ((ItemBridgeAdapter.ViewHolder) holder.getGridView().findViewHolderForAdapterPosition(position)).getViewHolder().view.performClick();
    }

    /** The book's page on home's Read tab, then Read: the reader, once its book and first page are in. */
    private Epub3ReaderActivity read(HomeActivity home, int position) throws Exception {
        click(home, 1, position);
        Activity page = next(home);
        assertEquals("Read", ((TextView) page.findViewById(R.id.action_button)).getText().toString());
        page.findViewById(R.id.action_button).performClick();
        // Read goes through one more screen before the reader, hence the two next calls; that
        // screen is also recorded in opened.
        Epub3ReaderActivity reader = (Epub3ReaderActivity) next(next(page));
        FlipViewController pages = reader.findViewById(com.zendanor.readersdk.R.id.flipViewController);
        // Waits up to 30 settle rounds; the reader is returned even if the page never appears,
        // leaving callers to assert pageShown.
        for (int i = 0; i < 30 && !pageShown(pages); i++) {
            DeviceHost.settle();
        }
        return reader;
    }

    /** The page image Glide put in place (the placeholder is a shape, not a bitmap). */
    private static boolean pageShown(FlipViewController pages) {
        Drawable drawable = ((ImageView) pages.findViewById(com.zendanor.readersdk.R.id.iv_left)).getDrawable();
        // Only a bitmap 8 pixels wide counts as a page; a null, a shape or any other bitmap does
        // not.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 8;
    }

    private static int press(Epub3ReaderActivity reader, int keyCode) throws Exception {
        // A full down and up pair, as a remote sends; two rounds of settle plus 600 ms of looper
        // time let delayed flip work run before the position is read.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        for (int i = 0; i < 2; i++) {
            DeviceHost.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // Position 0 is the first page, so one Right press should give 1.
        return ((FlipViewController) reader.findViewById(com.zendanor.readersdk.R.id.flipViewController)).getSelectedItemPosition();
    }

    @Test
    public void everyPictureBookOpensFromTheReadTabAndIsReadAloud() throws Exception {
        HomeActivity home = readTab();
        // Books 0 to 2 of row 1 are opened one after another from the same home screen.
        for (int book = 0; book < 3; book++) {
            Epub3ReaderActivity reader = read(home, book);
            FlipViewController pages = reader.findViewById(com.zendanor.readersdk.R.id.flipViewController);
            assertEquals(0, pages.getSelectedItemPosition());
            assertTrue(pageShown(pages));
            // The narration manager is a private field; playWhenReady being true means narration
            // starts as the book opens.
            AudioPlayerManager narration = ReflectionHelpers.getField(reader, "audioPlayerManager");
            assertTrue(narration.exoPlayer.getPlayWhenReady());
            assertEquals(1, press(reader, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(0, press(reader, KeyEvent.KEYCODE_DPAD_LEFT));
            press(reader, KeyEvent.KEYCODE_BACK);
            assertTrue(reader.isFinishing());
        }
    }

    /** A book read, closed and opened again: its page images are in Glide's memory cache and ready at once. */
    @Test
    public void theSameBookOpensAgainOnItsCover() throws Exception {
        HomeActivity home = readTab();
        Epub3ReaderActivity reader = read(home, 0);
        assertEquals(1, press(reader, KeyEvent.KEYCODE_DPAD_RIGHT));
        press(reader, KeyEvent.KEYCODE_BACK);
        // The last controller is the reader; destroying it makes the next read() build a new
        // reader rather than reuse this one.
        opened.get(opened.size() - 1).pause().stop().destroy();
        FlipViewController pages = read(home, 0).findViewById(com.zendanor.readersdk.R.id.flipViewController);
        // Though the book was left on page 1, it reopens at 0 with its page already shown.
        assertEquals(0, pages.getSelectedItemPosition());
        assertTrue(pageShown(pages));
    }

    /** Whether the page flipper has a runnable queued on the main thread. */
    private static boolean flipperQueued() {
        // MessageQueue has no public way to list pending messages, so the private mMessages head
        // and each message's next link are walked; a class-name prefix match also catches
        // FlipViewController's inner and anonymous classes.
        for (Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
                message != null; message = ReflectionHelpers.getField(message, "next")) {
            if (message.getCallback() != null
                    && message.getCallback().getClass().getName().startsWith(FlipViewController.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An inner spread settles with nothing more to reload; Back during the next flip: the system destroys the
     * reader and the main thread runs on without a fault.
     */
    @Test
    public void anInnerPageSettlesAndClosingTheBookMidFlipLeavesNothingToRun() throws Exception {
        HomeActivity home = readTab();
        Epub3ReaderActivity reader = read(home, 0);
        assertEquals(1, press(reader, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Three seconds of looper time after the flip give the new spread time to finish loading
        // before the queue is checked.
        for (int second = 0; second < 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            DeviceHost.settle();
        }
        assertFalse("the shown page is still reloading", flipperQueued());
        // Each key gets a single idle with no settle or extra time, so the flip started by Right
        // is still queued when Back finishes the reader.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_BACK}) {
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reader.isFinishing() && flipperQueued());
        // Destroying the reader while the flipper's runnable is pending, then running two seconds
        // of looper time, checks that the main thread goes on without an exception.
        opened.get(opened.size() - 1).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DeviceHost.settle();
    }
}
