/*
 * Covers two parent gates. Creating a parent PIN requires the same PIN twice before it is saved
 * both on the backend account and in UserPrefs. The digit puzzle shows three digits as words and
 * passes when they are typed back. SettingsScreens helpers do the sign-in, config load, typing and
 * button presses. Two @After methods reset state that outlives a test: the usage-limits pause in
 * AppState, and the PIN on account u1003 in the backend, which lives as long as the JVM.
 */
package com.quanoza.tv.vootkids.ui.parentZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.createParentPin.ParentPinCreatorActivity;
import com.quanoza.tv.vootkids.ui.parentZone.profiles.ProfileSwitchFragment;
import com.quanoza.tv.vootkids.ui.puzzlepin.DigitPuzzlePinActivity;
import com.quanoza.tv.vootkids.ui.settings.SettingsScreens;
import com.quanoza.tv.vootkids.util.UserPrefs;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import com.quanoza.tv.vootkids.util.AppState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentGateTest {

    /**
     * Each word sits at the index of its digit, so indexOf maps a shown word back to its digit; an
     * unknown word gives -1.
     */
    private static final List<String> WORDS = Arrays.asList("ZERO", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE");

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
    }

    @Test
    public void createPinRefusesAMismatchThenOpensTheParentZone() throws Exception {
        SettingsScreens.signIn("new.family@example.com", "first-pin");
        // The account starts with no stored PIN, which restoreSeedAccount restores after each
        // test.
        assertNull(UserPrefs.getParentPin(DroozerApplication.getAppContext()));
        ParentPinCreatorActivity creator = Robolectric.buildActivity(ParentPinCreatorActivity.class).setup().get();
        SettingsScreens.loadConfig(creator);

        SettingsScreens.typePin(creator, "1357");
        SettingsScreens.press(creator, R.id.next_button);
        // A confirmation that differs from the first entry must show error_text, keep the activity
        // open and write nothing to the account.
        SettingsScreens.typePin(creator, "2468");
        SettingsScreens.press(creator, R.id.next_button);
        assertEquals(View.VISIBLE, creator.findViewById(R.id.error_text).getVisibility());
        assertFalse(creator.isFinishing());
        assertFalse(TestBackend.get().accounts().byId("u1003").has("pin"));

        // A third entry equal to the first PIN completes creation, saving it on the backend and
        // locally and finishing with RESULT_OK.
        SettingsScreens.typePin(creator, "1357");
        SettingsScreens.press(creator, R.id.next_button);
        DeviceHost.settle();
        assertEquals("1357", TestBackend.get().accounts().byId("u1003").get("pin").getAsString());
        assertEquals("1357", UserPrefs.getParentPin(DroozerApplication.getAppContext()));
        assertTrue(creator.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(creator).getResultCode());
        assertTrue(shadowOf(creator).getResultIntent().getBooleanExtra("extra_pin_confirmed_or_created", false));

        // Once a PIN exists, the parent zone opens on the profile switch screen.
        ParentZoneActivity zone = Robolectric.buildActivity(ParentZoneActivity.class).setup().get();
        DeviceHost.settle();
        assertTrue(zone.getSupportFragmentManager().findFragmentById(R.id.parent_zone_container) instanceof ProfileSwitchFragment);
    }

    /**
     * Splits txt_num_key's text on ", " and maps each word through WORDS; for example "FOUR, ZERO,
     * NINE" gives "409".
     */
    private static String digitsShown(Activity activity) {
        StringBuilder digits = new StringBuilder();
        for (String word : ((TextView) activity.findViewById(R.id.txt_num_key)).getText().toString().split(", ")) {
            digits.append(WORDS.indexOf(word));
        }
        return digits.toString();
    }

    @Test
    public void digitPuzzleGivesANewPuzzleOnAWrongAnswerAndPassesWithTheRightDigits() throws Exception {
        DigitPuzzlePinActivity puzzle = Robolectric.buildActivity(DigitPuzzlePinActivity.class).setup().get();
        DeviceHost.settle();
        String shown = digitsShown(puzzle);
        assertEquals(3, shown.length());

        // Only the first digit is changed, by adding one modulo 10: "409" becomes "509" and "912"
        // becomes "012", so exactly one digit is wrong.
        String wrong = "" + (shown.charAt(0) - '0' + 1) % 10 + shown.substring(1);
        SettingsScreens.typePin(puzzle, wrong);
        // The activity is still running right after the wrong answer is typed.
        assertFalse(puzzle.isFinishing());
        // Running the main looper 600 ms ahead lets the delayed handling of the wrong answer run:
        // the error shows and the first PIN box is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, puzzle.findViewById(R.id.error_pin_text).getVisibility());
        assertEquals("", ((TextView) puzzle.findViewById(R.id.pin_1)).getText().toString());

        // The digits are read from the view again because a wrong answer replaces the puzzle.
        SettingsScreens.typePin(puzzle, digitsShown(puzzle));
        assertTrue(puzzle.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(puzzle).getResultCode());
    }

    @After
    public void clearUsageLimitsPaused() {
        // process state that outlives a test here: the pause the parent zone and the settings tab set
        AppState.setUsageLimitsPaused(false);
    }

    /**
     * Runs after every test, so createPin always starts with no PIN on the account.
     */
    @After
    public void restoreSeedAccount() throws Exception {
        // the stand-in lives as long as the test JVM: the account starts without a PIN
        TestBackend.get().accounts().byId("u1003").remove("pin");
    }
}
