/*
 * Checks that each quiz coach mark shows on the first quiz opened and not again. Each test gets a
 * fresh profile from GamerSetup, then clears both coach-mark flags so the dialogs can appear. One
 * test closes the Number Fun coach mark with its button and reopens the quiz to find none. The
 * other opens Word Match and counts the option cards in its drag-and-drop coach card.
 */
package com.quanoza.tv.vootkids.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.GameCoachMarkDialog;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.GameDragDropCoachCard;
import com.quanoza.tv.vootkids.ui.gamification.question.GameQuestionActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quiz's coach marks: each shown on the first question of its kind only. */
@RunWith(RobolectricTestRunner.class)
public class GameCoachMarksTest {

    private GamerSetup gamer;

    @Before
    public void setUp() throws Exception {
        gamer = new GamerSetup(TestBackend.get());
        DeviceHost.prepare();
        gamer.join();
        // Must follow join, which marks both coach marks as already shown; clearing them
        // afterwards is what lets this class see them.
        UserPrefs.saveGameCoachMarkShown(DroozerApplication.getContext(), false);
        UserPrefs.saveSelectGameCoachMarkShown(DroozerApplication.getContext(), false);
    }

    @After
    public void tearDown() throws Exception {
        gamer.leave();
    }

    /**
     * Runs the quiz screen through its whole start-up with the extras GameQuizTest uses, then
     * settles before the caller looks for a coach mark.
     */
    private static GameQuestionActivity quiz(String skillId, String skillName) throws Exception {
        GameQuestionActivity activity = Robolectric.buildActivity(GameQuestionActivity.class,
                GameQuizTest.quizIntent(skillId, skillName)).setup().get();
        DeviceHost.settle();
        return activity;
    }

    @Test
    public void theQuizCoachMarkShowsOnceAndGotItClosesIt() throws Exception {
        GameQuestionActivity first = quiz("skill-numbers", "Number Fun");
        // Looked up by its fragment tag; the instanceof check below also fails when nothing is
        // found.
        DialogFragment coach = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("gameCoachMark");
        assertTrue(coach instanceof GameCoachMarkDialog);
        coach.requireView().findViewById(R.id.btn_got_it).performClick();
        DeviceHost.settle();
        // isAdded turning false after the settle shows that Got it removed the dialog from the
        // fragment manager.
        assertFalse(coach.isAdded());

        // Same skill, same test: the flags were cleared only in setUp, so an empty tag here means
        // the mark showed just once.
        GameQuestionActivity second = quiz("skill-numbers", "Number Fun");
        assertNull(second.getSupportFragmentManager().findFragmentByTag("gameCoachMark"));
    }

    @Test
    public void theSelectAndMatchCoachCardDemonstratesAllNineCards() throws Exception {
        GameQuestionActivity activity = quiz("skill-words", "Word Match");
        DialogFragment coach = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gameCoachMark");
        // Word Match opens on a select-and-match round, so the same tag holds a different dialog
        // class.
        assertTrue(coach instanceof GameDragDropCoachCard);
        RecyclerView cards = coach.requireView().findViewById(R.id.rc_options_container);
        assertEquals(9, cards.getAdapter().getItemCount());
    }
}
