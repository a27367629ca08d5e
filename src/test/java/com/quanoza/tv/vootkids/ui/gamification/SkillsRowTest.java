/*
 * Drives the skills row fragment in a GamerSetup host activity against the test backend. It checks
 * that the row lists skill cards and adds the coach-mark dialog only on its first display. A card
 * click must open the subscription alert for a user without a subscription, and the question
 * screen with the skill id for a subscriber. setUp builds and joins a gamer before each test, and
 * tearDown makes it leave. Every action is followed by DeviceHost.settle so that pending work
 * finishes before the assertions run.
 */
package com.quanoza.tv.vootkids.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.skills.SkillsRowsFragment;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.cards.SkillCardView;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.SkillCoachMarkDialog;
import com.quanoza.tv.vootkids.ui.gamification.question.GameQuestionActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The skills row of the play tab: the gamer's skills from the stand-in, a card opens the quiz behind the subscription gate. */
@RunWith(RobolectricTestRunner.class)
public class SkillsRowTest {

    /**
     * Per-test gamer fixture: built from the backend in setUp and released in tearDown, so each
     * test starts with a gamer that has joined.
     */
    private GamerSetup gamer;

    @Before
    public void setUp() throws Exception {
        // The fixture is constructed before DeviceHost.prepare, but join is only called after the
        // device host is prepared.
        gamer = new GamerSetup(TestBackend.get());
        DeviceHost.prepare();
        gamer.join();
    }

    @After
    public void tearDown() throws Exception {
        gamer.leave();
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists before settle lets the
     * row's loads complete. The host is returned so a test can read the intents it started.
     */
    private GamerSetup.ClientActivity showRow(SkillsRowsFragment row) throws Exception {
        GamerSetup.ClientActivity host = Robolectric.buildActivity(GamerSetup.ClientActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, row).commitNow();
        DeviceHost.settle();
        return host;
    }

    @Test
    public void skillsAreListedWithTheCoachMarkOnceAndPlayNeedsASubscription() throws Exception {
        SkillsRowsFragment row = new SkillsRowsFragment();
        GamerSetup.ClientActivity host = showRow(row);
        // The coach mark is a child dialog of the row found by its tag, so the row itself adds it
        // on first display.
        assertTrue(row.getChildFragmentManager().findFragmentByTag("skillCoachMark") instanceof SkillCoachMarkDialog);
        SkillCardView numbers = card(row.requireView(), "Number Fun");
        assertNotNull(numbers);
        assertNotNull(card(row.requireView(), "Word Match"));

        // No subscription is saved in UserPrefs in this test, so this click must end at the
        // subscription gate rather than the quiz.
        numbers.performClick();
        DeviceHost.settle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SubscriptionExpiredAlertActivity.class.getName(), started.getComponent().getClassName());

        // A second, fresh fragment in the same test must not add the coach mark again, even though
        // the first display did.
        SkillsRowsFragment again = new SkillsRowsFragment();
        showRow(again);
        assertNull(again.getChildFragmentManager().findFragmentByTag("skillCoachMark"));
    }

    @Test
    public void aSubscriberOpensTheQuizOfTheSkill() throws Exception {
        // The subscription is saved before the row is built, so the card click passes the gate.
        UserPrefs.saveUserSubscription(DroozerApplication.getContext(), "active");
        SkillsRowsFragment row = new SkillsRowsFragment();
        GamerSetup.ClientActivity host = showRow(row);
        card(row.requireView(), "Word Match").performClick();
        DeviceHost.settle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GameQuestionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("skill-words", started.getStringExtra("extra_skill_id"));
    }

    /**
     * Depth-first search for the SkillCardView whose txt_title equals title. A card with another
     * title yields null and the search moves on to later siblings, and it never looks inside a
     * card. For example, searching "Word Match" skips the "Number Fun" card and returns the next
     * matching card, or null if none matches.
     */
    private static SkillCardView card(View view, String title) {
        if (view instanceof SkillCardView) {
            TextView text = view.findViewById(R.id.txt_title);
            return title.equals(text.getText().toString()) ? (SkillCardView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SkillCardView found = card(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
