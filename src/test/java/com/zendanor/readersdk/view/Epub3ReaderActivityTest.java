/*
 * Opens the reader the way a host app does, by calling Reader.openEPubBook from a bare activity.
 * The test captures the intent it starts and builds Epub3ReaderActivity with it through an
 * ActivityController kept in a field, so that tearDown can pause, stop and destroy it. Errors that
 * reach the registered ErrorHandler are collected by code for the tests to assert on. Books are
 * built from the server's reader routes with the id swapped, so an unknown id drives the error
 * path. The helpers advance the main looper's fake clock, and the overlay helpers avoid settling
 * because that clock also closes the overlay.
 */
package com.zendanor.readersdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import com.zendanor.readersdk.R;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.zendanor.readersdk.controller.EPUBManager;
import com.zendanor.readersdk.controller.ErrorHandler;
import com.zendanor.readersdk.controller.Reader;
import com.zendanor.readersdk.controller.audio.AudioPlayerManager;
import com.zendanor.readersdk.model.Errors;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.pageFlip.flip.FlipViewController;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import stubs.server.BackendServer;

/** The picture-book reader, opened as the host opens it (Reader.openEPubBook), against the stand-in's books. */
@RunWith(RobolectricTestRunner.class)
public class Epub3ReaderActivityTest {

    /**
     * The id whose content the server serves; other ids are made by replacing it inside this
     * book's URLs.
     */
    private static final String BOOK_ID = "9001";

    private BackendServer server;
    /**
     * Set by open; it stays null if a test fails before the reader is built, which is why tearDown
     * checks it.
     */
    private ActivityController<Epub3ReaderActivity> controller;
    /** What the reader reported to the host, by error code. */
    private final List<String> errors = new ArrayList<>();
    /**
     * Registered through Reader in open and removed again from the EPUBManager in tearDown, so one
     * test's handler does not receive a later test's errors.
     */
    private final ErrorHandler host = new ErrorHandler() {
        @Override
        public void bookError(Errors error) {
            errors.add(error.getErrorCode());
        }
    };

    /**
     * On a device Retrofit calls back on the main thread (BookAuthorizer's listener touches views):
     * Retrofit chooses its Android platform once, when its Platform class loads, by the VM name. The
     * name is that of the device's VM only while Retrofit loads it here, in this class's sandbox.
     */
    @BeforeClass
    public static void retrofitAsOnDevice() {
        // The real name is saved so it can be restored in the finally block even if loading
        // Retrofit throws.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Building a Builder is only a way to make Retrofit load its platform class while the
            // name is swapped; the builder itself is discarded.
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
        DeviceHost.readerDevice();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is taken down in lifecycle order so its players and loaders release
            // before the next test.
            controller.pause().stop().destroy();
        }
        EPUBManager.getEPUBManager().removeReaderErrorListener(host);
        // Glide.tearDown drops Glide's singleton, so the next test's application gets a fresh
        // instance instead of one tied to this test's context.
        Glide.tearDown();
    }

    private Book book(String bookId) {
        Book book = new Book();
        book.setBookId(bookId);
        book.setBookTitle("Counting Stars");
        // For BOOK_ID the replace changes nothing. For "9099" it gives the same routes with 9099
        // in place of 9001, which is an id the server has no content for.
        book.setContentPath(server.reader().contentPath(BOOK_ID).replace(BOOK_ID, bookId));
        book.setToken("t1");
        book.setApiEndPointUrl(server.reader().authorizeUrl(BOOK_ID).replace(BOOK_ID, bookId));
        // The API key is always BOOK_ID's, whatever id the book carries.
        book.setApiKey(server.reader().key(BOOK_ID));
        return book;
    }

    /** Opens the book from a host screen as the player does, and lets the download, parse and images come in. */
    private Epub3ReaderActivity open(Book book) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Reader sdk = new Reader(host);
        sdk.addOnReaderErrorListener(this.host);
        sdk.openEPubBook(book);
        // The intent Reader started from the host; the reader activity is built from it so it
        // receives the book exactly as the SDK packed it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(Epub3ReaderActivity.class, intent).setup();
        Epub3ReaderActivity reader = controller.get();
        // Waits until the loading animation is hidden or an error has been reported, so both the
        // success and the error tests can return from open.
        settleUntil(() -> reader.findViewById(R.id.animation_view).getVisibility() != View.VISIBLE || !errors.isEmpty());
        return reader;
    }

    /** Lets the stand-in's answers, Glide's loads and the reader's delayed posts (flip 500 ms) run. */
    private static void settle() throws InterruptedException {
        // Two rounds each idle 600 ms of fake time, which is longer than the reader's 500 ms flip
        // delay, so a posted flip has run by the time settle returns.
        for (int i = 0; i < 2; i++) {
            DeviceHost.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /** Settles until the screen shows what a user would wait for (first loads in a JVM are slow). */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        settle();
        // At most 30 extra settles, stopping as soon as the condition holds. A timeout does not
        // fail here; the caller's assertions report it.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            DeviceHost.settle();
        }
    }

    private static void press(Activity activity, int keyCode) throws InterruptedException {
        // Both key-down and key-up are sent, since a press can be handled on either event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }

    /** The page image Glide put in place (the placeholder is a shape, not a bitmap). */
    private static boolean pageShown(FlipViewController pages) {
        Drawable drawable = ((ImageView) pages.findViewById(R.id.iv_left)).getDrawable();
        // Only a BitmapDrawable whose bitmap is 8 pixels wide counts as shown, so the shape
        // placeholder, or a bitmap of any other width, counts as not shown.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 8;
    }

    /**
     * D-pad centre opens the overlay; the test acts on it at once, since settling lets the fake clock
     * reach the overlay's 5 s auto-dismiss.
     */
    private static void openOverlay(Epub3ReaderActivity reader) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // Running the pending transactions makes the overlay fragment findable at once, without
        // advancing the clock toward its auto-dismiss.
        reader.getSupportFragmentManager().executePendingTransactions();
    }

    private static DialogFragment overlay(Epub3ReaderActivity reader) {
        // Null when the overlay is not showing; the callers' getDialog() would then throw.
        return (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static boolean narrating(Epub3ReaderActivity reader) {
        // Reads a private field by reflection, so renaming audioPlayerManager breaks this helper
        // at run time. A null exoPlayer means nothing is playing.
        AudioPlayerManager audio = ReflectionHelpers.getField(reader, "audioPlayerManager");
        return audio.exoPlayer != null && audio.exoPlayer.getPlayWhenReady();
    }

    @Test
    public void bookOpensOnPageOneAndDpadFlipsPages() throws Exception {
        Epub3ReaderActivity reader = open(book(BOOK_ID));
        FlipViewController pages = reader.findViewById(R.id.flipViewController);

        // Pages are counted from 0.
        assertEquals(0, pages.getSelectedItemPosition());
        assertTrue(pageShown(pages));

        press(reader, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, pages.getSelectedItemPosition());
        // After a flip the new page image loads asynchronously, so the test waits for it before
        // asserting.
        settleUntil(() -> pageShown(pages));
        assertTrue(pageShown(pages));
        press(reader, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, pages.getSelectedItemPosition());
        press(reader, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, pages.getSelectedItemPosition());
    }

    @Test
    public void overlaySeekBarJumpsToPage() throws Exception {
        Epub3ReaderActivity reader = open(book(BOOK_ID));
        FlipViewController pages = reader.findViewById(R.id.flipViewController);

        openOverlay(reader);
        SeekBar seekBar = overlay(reader).getDialog().findViewById(R.id.seek_bar);
        // With a max of 3, SeekBar's default key step is max(1, round(3 / 20)) = 1. Three right
        // presses therefore go 0, 1, 2, 3.
        assertEquals(3, seekBar.getMax());
        // Only key-down events are sent; SeekBar moves its progress on key-down.
        seekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        seekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        seekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Settling lets the progress change reach the flip view and the page image load.
        settle();

        assertEquals(3, pages.getSelectedItemPosition());
        assertTrue(pageShown(pages));
    }

    @Test
    public void narrationOffInOverlayStopsIt() throws Exception {
        Book book = book(BOOK_ID);
        // Narration has to be on before open, since the reader reads it from the book it is
        // handed.
        book.setNarrationOn(true);
        Epub3ReaderActivity reader = open(book);
        assertTrue(narrating(reader));

        openOverlay(reader);
        DialogFragment overlay = overlay(reader);
        View narrate = overlay.getDialog().findViewById(R.id.ll_narrate);
        narrate.performClick();
        // The overlay is dismissed by hand because the test does not advance the clock far enough
        // for the auto-dismiss.
        overlay.dismiss();
        settle();
        assertFalse(narrating(reader));

        // Flipping a page after turning narration off must not start it again for the new page.
        press(reader, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, ((FlipViewController) reader.findViewById(R.id.flipViewController)).getSelectedItemPosition());
        assertFalse(narrating(reader));
    }

    @Test
    public void missingConfigReportsItsErrorToHost() throws Exception {
        Epub3ReaderActivity reader = open(book("9099"));

        // Comparing the whole list means EEC_10001 must be the only error reported.
        assertEquals(List.of(Errors.ERROR_EEC_10001), errors);
        // -1 means the flip view never selected a page.
        assertEquals(-1, ((FlipViewController) reader.findViewById(R.id.flipViewController)).getSelectedItemPosition());
    }

    @Test
    public void deniedPageImageReauthorisesAndLoads() throws Exception {
        Epub3ReaderActivity reader = open(book(BOOK_ID));
        FlipViewController pages = reader.findViewById(R.id.flipViewController);
        assertTrue(pageShown(pages));

        // The grant expires only after the first page has loaded, so the request for the next page
        // is the first one refused.
        server.reader().expireGrant(BOOK_ID);
        press(reader, KeyEvent.KEYCODE_DPAD_RIGHT);
        settleUntil(() -> pageShown(pages));

        assertEquals(1, pages.getSelectedItemPosition());
        // The refusal is still reported to the host as EEC_10004 even though the page then loads
        // after reauthorising.
        assertTrue(errors.contains(Errors.ERROR_EEC_10004));
        assertTrue(pageShown(pages));
    }
}
