package com.quanoza.tv.vootkids.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.SkillCompleteDialog;
import com.quanoza.tv.vootkids.ui.gamification.question.GameQuestionActivity;
import com.quanoza.tv.vootkids.ui.gamification.question.gameSelectAndMatch.GameSelectAndMatchFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A select-and-match round (type 40): pairs matched on screen, the round judged by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelectAndMatchTest {

    private GamerSetup gamer;

    @Before
    public void setUp() throws Exception {
        gamer = new GamerSetup(TestBackend.get());
        DeviceHost.prepare();
        gamer.join();
    }

    @After
    public void tearDown() throws Exception {
        gamer.leave();
    }

    @Test
    public void aRoundOfPairsIsSubmittedAndCounted() throws Exception {
        GameQuestionActivity activity = Robolectric.buildActivity(GameQuestionActivity.class,
                GameQuizTest.quizIntent("skill-words", "Word Match")).setup().get();
        DeviceHost.settle();
        TextView question = activity.findViewById(R.id.txt_question);
        assertEquals("Match each animal with its sound.", question.getText().toString());
        // The answer area holds the select-and-match fragment rather than option cards, so
        // GameQuizTest.answer cannot be used here.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.lyt_answer_container)
                instanceof GameSelectAndMatchFragment);
        RecyclerView top = activity.findViewById(R.id.rc_top);
        RecyclerView bottom = activity.findViewById(R.id.rc_bottom);

        // answers: Dog (aId 1), Cow (aId 2); sounds: Moo (aId 2), Woof (aId 1)
        pick(top, 0, R.id.lyt_inner_container_game);
        pick(bottom, 0, R.id.fl_bottom_main_container); // Dog - Moo: no match
        // A wrong pair leaves Moo's tick hidden, and Dog is picked again below before its next
        // try.
        assertEquals(View.GONE, bottom.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGreenTick).getVisibility());
        pick(top, 0, R.id.lyt_inner_container_game);
        pick(bottom, 1, R.id.fl_bottom_main_container); // Dog - Woof
        assertEquals(View.VISIBLE, bottom.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgGreenTick).getVisibility());
        // With Dog matched, Cow sits at top position 1 and Moo is still at bottom position 0.
        pick(top, 1, R.id.lyt_inner_container_game);
        pick(bottom, 0, R.id.fl_bottom_main_container); // Cow - Moo: the round is complete

        GameQuizTest.submit();
        assertEquals("Match each baby with its mother.", question.getText().toString());
        // The whole round counts as one green bar.
        assertEquals(1, GameQuizTest.greenBars(activity));
    }

    @Test
    public void theLastRoundOfTheSkillClearsIt() throws Exception {
        gamer.answer("skill-words", "q-word-1", 2);
        GameQuestionActivity activity = Robolectric.buildActivity(GameQuestionActivity.class,
                GameQuizTest.quizIntent("skill-words", "Word Match")).setup().get();
        DeviceHost.settle();
        assertEquals("Match each baby with its mother.",
                ((TextView) activity.findViewById(R.id.txt_question)).getText().toString());
        RecyclerView top = activity.findViewById(R.id.rc_top);
        RecyclerView bottom = activity.findViewById(R.id.rc_bottom);
        // answers: Cat (aId 1), Dog (aId 2); babies: Kitten (aId 1), Puppy (aId 2)
        pick(top, 0, R.id.lyt_inner_container_game);
        // Here each pair sits at the same position in both lists: Cat with Kitten, then Dog with
        // Puppy.
        pick(bottom, 0, R.id.fl_bottom_main_container);
        pick(top, 1, R.id.lyt_inner_container_game);
        pick(bottom, 1, R.id.fl_bottom_main_container);

        GameQuizTest.submit();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("skillComplete") instanceof SkillCompleteDialog);
    }

    /**
     * Clicks the given view inside the item at that position, then runs two seconds of main-looper
     * time so the pick's delayed work finishes before the next pick. The item must already be laid
     * out, or assertNotNull fails.
     */
    private static void pick(RecyclerView list, int position, int clickableId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.findViewById(clickableId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
