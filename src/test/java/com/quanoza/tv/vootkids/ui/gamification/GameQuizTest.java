package com.quanoza.tv.vootkids.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.cards.GameOptionTextOnlyCard;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.LevelCompleteDialog;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerRevealDialog;
import com.quanoza.tv.vootkids.ui.gamification.question.GameQuestionActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quiz against the stand-in's question bank: answers judged there, the screen follows. */
@RunWith(RobolectricTestRunner.class)
public class GameQuizTest {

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

    /**
     * Launch extras for the quiz; callers vary only the skill id and name, and the colour, source
     * and position stay fixed.
     */
    static Intent quizIntent(String skillId, String skillName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameQuestionActivity.class);
        intent.putExtra("extra_skill_id", skillId);
        intent.putExtra("extra_skill_name", skillName);
        intent.putExtra("extra_bg_color", "#3F51B5");
        intent.putExtra("extra_source", "home");
        intent.putExtra("extra_position", 0);
        return intent;
    }

    @Test
    public void wrongThenRightAnswersAreJudgedAndTheLapEndsWithItsSticker() throws Exception {
        GameQuestionActivity activity = Robolectric.buildActivity(GameQuestionActivity.class,
                quizIntent("skill-numbers", "Number Fun")).setup().get();
        DeviceHost.settle();
        TextView question = activity.findViewById(R.id.txt_question);
        assertEquals("How many apples are in the basket?", question.getText().toString());
        // No bar is green before any answer.
        assertEquals(0, greenBars(activity));

        answer(activity, "One");
        assertEquals(activity.getString(R.string.wrong_answer), question.getText().toString());
        submit();
        // judged wrong: the same question again, nothing counted in the lap
        assertEquals("How many apples are in the basket?", question.getText().toString());
        assertEquals(0, greenBars(activity));

        answer(activity, "Three");
        assertEquals(activity.getString(R.string.correct_answer), question.getText().toString());
        submit();
        assertEquals("How many balls are on the grass?", question.getText().toString());
        // One green bar: one question of the lap counted.
        assertEquals(1, greenBars(activity));

        // The second question is the last of the lap, so a right answer brings the sticker reveal
        // dialog.
        answer(activity, "Two");
        submit();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("stickerReveal") instanceof StickerRevealDialog);
    }

    @Test
    public void winningTheLastLapOfALevelShowsTheLevelTrophy() throws Exception {
        // Lap one is won and its first question answered again directly, so the screen opens on
        // the balls question, whose right answer completes the level.
        gamer.winFirstNumbersLap();
        gamer.answer("skill-numbers", "q-num-1", 2);
        GameQuestionActivity activity = Robolectric.buildActivity(GameQuestionActivity.class,
                quizIntent("skill-numbers", "Number Fun")).setup().get();
        DeviceHost.settle();
        assertEquals("How many balls are on the grass?",
                ((TextView) activity.findViewById(R.id.txt_question)).getText().toString());

        answer(activity, "Two");
        submit();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("levelComplete") instanceof LevelCompleteDialog);
    }

    @Test
    public void anExpiredGamerTokenIsRefreshedAndTheAnswerStillCounts() throws Exception {
        // Saves GamerSetup's user id before the quiz starts; the other tests here don't.
        UserPrefs.saveUserId(RuntimeEnvironment.getApplication(), GamerSetup.UID);
        GameQuestionActivity activity = Robolectric.buildActivity(GameQuestionActivity.class,
                quizIntent("skill-numbers", "Number Fun")).setup().get();
        DeviceHost.settle();
        String expired = UserPrefs.getGamerToken(activity);
        TestBackend.get().game().expireToken(expired);

        answer(activity, "Three");
        submit();
        assertEquals("How many balls are on the grass?",
                ((TextView) activity.findViewById(R.id.txt_question)).getText().toString());
        assertEquals(1, greenBars(activity));
        assertNotEquals(expired, UserPrefs.getGamerToken(activity));
    }

    /** Clicks the option card showing this text in the answer area. */
    static void answer(GameQuestionActivity activity, String text) {
        // Cards are collected from the whole answer area, at any depth.
        List<GameOptionTextOnlyCard> cards = new ArrayList<>();
        collect(activity.findViewById(R.id.lyt_answer_container), cards);
        for (GameOptionTextOnlyCard card : cards) {
            if (text.equals(((TextView) card.findViewById(R.id.txt_option_name)).getText().toString())) {
                card.performClick();
                // idle runs the click's pending main-thread work, such as the feedback text, but
                // no task posted with a delay.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The card count tells an option missing from the list apart from an empty answer area.
        throw new AssertionError("no option " + text + " among " + cards.size());
    }

    /** The answer goes out after the feedback delay; then the stand-in's reply is shown. */
    static void submit() throws InterruptedException {
        // Advances the main looper's clock by 3100 ms to get past the feedback delay so the answer
        // goes out, then settles before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        DeviceHost.settle();
    }

    private static void collect(View view, List<GameOptionTextOnlyCard> cards) {
        // A card's own children are not searched; other views are walked depth first, in child
        // order.
        if (view instanceof GameOptionTextOnlyCard) {
            cards.add((GameOptionTextOnlyCard) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    static int greenBars(GameQuestionActivity activity) {
        ViewGroup bars = activity.findViewById(R.id.lyt_progress_container);
        int green = 0;
        for (int i = 0; i < bars.getChildCount(); i++) {
            // A bar counts as green when its background was inflated from the green indicator
            // drawable, the resource id Robolectric's shadow recorded.
            if (shadowOf(bars.getChildAt(i).getBackground()).getCreatedFromResId()
                    == R.drawable.green_rounded_rectangle_progress_indicator) {
                green++;
            }
        }
        assertNotNull(bars);
        return green;
    }
}
