/*
 * Walks a new family from the launcher to home on a 360 x 740 dp xhdpi phone using only simulated
 * touches. Each screen is opened from the intent the previous one started, and before each tap
 * touch() asserts that the control is shown, has a size, lies inside the window and is the topmost
 * clickable view at its centre, scrolling RecyclerView ancestors when it lies past the right or
 * bottom edge. The walk signs in, passes the select screen to profile creation, picks an age,
 * colour and buddy, reaches HomeActivity, checks two tabs, opens the first carousel card and
 * answers the exit dialog with "No". DeviceHost.settle runs after each step so posted work from
 * network calls lands first.
 */
package com.quanoza.tv.vootkids.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.cards.CarouselCardView;
import com.quanoza.tv.vootkids.ui.cards.HomeTabCardView;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyViewItem;
import com.quanoza.tv.vootkids.ui.settings.SettingsFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The way in from the launcher on a 360 x 740 dp phone, by touch: each control touched must have a size, lie on the screen and take the touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @Test
    public void aNewFamilySignsInCreatesAProfileAndReachesHomeByTouch() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        // The launcher activity is resolved from the manifest, so the walk starts where a device's
        // launcher would.
        launcher.setClassName(application, application.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        Activity app = open(launcher);
        // Firing the completion listeners of any VideoView ends the launcher screen's clip before
        // the next screen is looked for.
        endClips(app.getWindow().getDecorView());
        DeviceHost.settle();

        Activity signIn = next(app);
        // Each field is touched before its text is set, so it must pass the same shown, on-screen
        // and uncovered checks as a button.
        touch(signIn, R.id.email);
        ((TextView) signIn.findViewById(R.id.email)).setText("family@example.com");
        touch(signIn, R.id.password);
        ((TextView) signIn.findViewById(R.id.password)).setText("cartoons");
        touch(signIn, R.id.sign_in_button);

        // with no profile yet the select screen sends the family to create one
        Activity create = next(next(signIn));
        touch(create, R.id.name);
        ((TextView) create.findViewById(R.id.name)).setText("Aarav");
        touch(create, R.id.age_group_5_7);
        touch(create, R.id.next_button);
        RecyclerView colours = create.findViewById(R.id.profile_buddy_recycler_view);
        // Child 0 of the colour list is its first attached view, which is the first colour while
        // the list sits at its start.
        touch(create, colours.getChildAt(0).findViewById(R.id.buddy_color_container));
        List<ProfileBuddyViewItem> buddies = new ArrayList<>();
        // Buddy views are gathered across the whole window in depth-first child order, and index 1
        // picks the second one.
        collect(create.getWindow().getDecorView(), ProfileBuddyViewItem.class, buddies);
        touch(create, buddies.get(1).findViewById(R.id.profile_buddy_root_view));
        touch(create, R.id.next_button);
        touch(create, R.id.complete_button);
        touch(create, R.id.lets_go_button);

        Activity home = next(create);
        assertEquals(HomeActivity.class, home.getClass());
        // the tab row: settings shows its panel, the content tab its trays, whose first card opens its screen
        touch(home, tab(home, 6));
        // Touching tab 6 must put SettingsFragment into non_row_container; tab 1 then shows the
        // content trays.
        assertTrue(((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.non_row_container) instanceof SettingsFragment);
        touch(home, tab(home, 1));
        List<CarouselCardView> slides = new ArrayList<>();
        collect(home.getWindow().getDecorView(), CarouselCardView.class, slides);
        touch(home, slides.get(0).findViewById(R.id.lyt_main_container));
        // Only the started intent is checked; the card's screen is not opened.
        assertNotNull(shadowOf(home).getNextStartedActivity());

        // Back on home asks before leaving; "No" stays
        DialogFragment exit = null;
        // Back is pressed up to three times, settling after each, until the exit dialog's fragment
        // is found by its tag; if it never appears, exit stays null and the next line fails.
        for (int i = 0; i < 3 && exit == null; i++) {
            home.onBackPressed();
            DeviceHost.settle();
            exit = (DialogFragment) ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("exit_confirmation_dialog");
        }
        // The dialog has its own window, so the touch goes through that window's callback and is
        // hit-tested against that window's decor view.
        touch(exit.getDialog().getWindow(), exit.getDialog().findViewById(R.id.btn_no));
        assertNull(((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("exit_confirmation_dialog"));
        assertFalse(home.isFinishing());
    }

    /** A tab of home's tab row, the row swiped to it. */
    private static View tab(Activity home, int position) {
        List<HomeTabCardView> tabs = new ArrayList<>();
        collect(home.getWindow().getDecorView(), HomeTabCardView.class, tabs);
        // Climbs from the first tab card to its nearest RecyclerView ancestor.
        View row = tabs.get(0);
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        ((RecyclerView) row).scrollToPosition(position);
        // Idling lets the scroll lay out the target position, since findViewByPosition returns
        // only views that are attached.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) row).getLayoutManager().findViewByPosition(position).findViewById(R.id.header_icon_container);
    }

    /** The screen that the last one started, opened as Android opens it. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = null;
        // The started intent may come only after background calls answer, so settle is tried up to
        // 5 times before the assertion fails.
        for (int i = 0; i < 5 && intent == null; i++) {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) DeviceHost.settle();
        }
        assertNotNull("no screen after " + from.getClass().getSimpleName(), intent);
        return open(intent);
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        DeviceHost.settle();
        return activity;
    }

    private static void touch(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        // Fails with the id's resource entry name when the view is not in the activity's current
        // view tree.
        assertNotNull(activity.getResources().getResourceEntryName(id) + " not on " + activity.getClass().getSimpleName(), view);
        touch(activity.getWindow(), view);
    }

    private static void touch(Activity activity, View view) throws Exception {
        touch(activity.getWindow(), view);
    }

    /** A finger on the middle of the control, after scrolling it into view as a user would. */
    private static void touch(Window window, View view) throws Exception {
        // Views whose id is 0 or below are named by their class in the assertion messages.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        View root = window.getDecorView();
        assertTrue(name + " is not shown", view.isShown());
        // With immediate set to true, scrolling parents are asked to bring the whole view into
        // sight, and idle then applies the resulting layout.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // a list that did not scroll to it is swiped
        for (View list = view; list != null && (at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight());
                list = list.getParent() instanceof View ? (View) list.getParent() : null) {
            if (list instanceof RecyclerView) {
                // Each RecyclerView ancestor is scrolled only by the overflow past the right or
                // bottom edge, then the location is read again, and the climb stops once the view
                // fits; for example, a 200 px tall card at y 1400 on a 1480 px tall root ends at
                // 1600, so the list scrolls by 120. A view off the top or left edge is never
                // scrolled, and the later assertion fails on it.
                list.scrollBy(Math.max(0, at[0] + view.getWidth() - root.getWidth()), Math.max(0, at[1] + view.getHeight() - root.getHeight()));
                shadowOf(Looper.getMainLooper()).idle();
                view.getLocationInWindow(at);
            }
        }
        assertTrue(name + " is " + view.getWidth() + " x " + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " at " + at[0] + "," + at[1] + " lies off the " + root.getWidth() + " x " + root.getHeight() + " screen",
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        // The touch lands at the centre: a 300 x 80 px view at 100,200 is touched at 250,240.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View taker = taker(root, x, y);
        assertSame(name + " is covered by " + taker, view, taker);
        long time = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 60 ms apart, go through the window callback, so the touch
        // passes through the screen's dispatchTouchEvent as it would from a finger.
        window.getCallback().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.getCallback().dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0));
        DeviceHost.settle();
    }

    /** The view that takes a touch at a point: the topmost clickable one, as a ViewGroup hands touches down. */
    private static View taker(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open, so a point on the right or bottom edge lies outside the view.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children draw on top; a hit that
            // is not clickable falls through to earlier siblings and then to the parent.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static void endClips(View view) {
        if (view instanceof VideoView && shadowOf((VideoView) view).getOnCompletionListener() != null) {
            shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endClips(((ViewGroup) view).getChildAt(i));
        }
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A matching view is collected without searching inside it.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
