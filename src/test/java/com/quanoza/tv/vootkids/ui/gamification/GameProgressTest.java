package com.quanoza.tv.vootkids.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerInfoDialog;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.TrophyInfoDialog;
import com.quanoza.tv.vootkids.ui.gamification.progress.GameProgressActivity;
import com.quanoza.tv.vootkids.ui.gamification.question.GameQuestionActivity;
import com.quanoza.tv.vootkids.util.Navigator;
import com.quanoza.tv.vootkids.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A skill's progress track, computed by the stand-in from the answers given. */
@RunWith(RobolectricTestRunner.class)
public class GameProgressTest {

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
    public void progressShowsTheStickerWonAndTheTrophiesAndOpensTheirInfo() throws Exception {
        gamer.winFirstNumbersLap();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameProgressActivity.class);
        intent.putExtra("extra_skill_id", "skill-numbers");
        GameProgressActivity activity = Robolectric.buildActivity(GameProgressActivity.class, intent).setup().get();
        DeviceHost.settle();

        assertEquals("Number Fun", ((TextView) activity.findViewById(R.id.txt_skill_name)).getText().toString());
        RecyclerView track = activity.findViewById(R.id.recycler_view_progress);
        // laps of level 1, level 1, lap of level 2, level 2
        assertEquals(5, track.getAdapter().getItemCount());
        // Position 0 is the lap just won. findViewHolderForAdapterPosition returns null for an
        // item not laid out, hence the assertNotNull.
        RecyclerView.ViewHolder first = track.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.img_icon).performClick();
        DeviceHost.settle();

        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sticker_info");
        assertTrue(info instanceof StickerInfoDialog);
        assertEquals("Apple Star", ((TextView) info.requireView().findViewById(R.id.txt_sticker_name)).getText().toString());

        // the level after its laps opens its trophy
        info.dismiss();
        // Scrolls so item 2, the level 1 entry after its two laps, has a view holder before its
        // icon is clicked.
        track.scrollToPosition(2);
        DeviceHost.settle();
        track.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_icon).performClick();
        DeviceHost.settle();
        DialogFragment trophy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("trophy_info");
        assertTrue(trophy instanceof TrophyInfoDialog);
        assertEquals("Level 1", ((TextView) trophy.requireView().findViewById(R.id.txt_level_name)).getText().toString());
        // with its trophy's picture (not won yet)
        assertEquals("https://img.service.example/trophies/numbers-1-locked.png", trophy.requireArguments().getString("extra_trophy_img_url"));

        // Play (OK) on the trophy opens the skill's quiz, for a subscriber
        UserPrefs.saveUserSubscription(activity, "active");
        // The OK key reaches the dialog's window as a DPAD_CENTER key-down; the subscription saved
        // just above must already be in place.
        trophy.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // Robolectric records started intents without launching them, so the target class and
        // skill id are read from the recorded intent.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameQuestionActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("skill-numbers", play.getStringExtra("extra_skill_id"));
    }

    @Test
    public void progressIsRefreshedAfterAQuiz() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameProgressActivity.class);
        intent.putExtra("extra_skill_id", "skill-numbers");
        ActivityController<GameProgressActivity> progress = Robolectric.buildActivity(GameProgressActivity.class, intent).setup();
        DeviceHost.settle();
        // No answers have been given in this test yet, so the count read back through UserPrefs is
        // "0".
        assertEquals("0", UserPrefs.getStickersAchieved(progress.get()));

        // The progress screen is paused and stopped as if left for the quiz; its later restart is
        // what must bring the new count.
        progress.pause().stop();
        GameQuestionActivity quiz = Robolectric.buildActivity(GameQuestionActivity.class,
                GameQuizTest.quizIntent("skill-numbers", "Number Fun")).setup().get();
        DeviceHost.settle();
        // "Three" and "Two" are the right answers to the lap's two questions (see GameQuizTest),
        // which wins its sticker.
        GameQuizTest.answer(quiz, "Three");
        GameQuizTest.submit();
        GameQuizTest.answer(quiz, "Two");
        GameQuizTest.submit();
        quiz.finish();
        // Replays returning to the screen; the count changes only if the screen reloads on return.
        progress.restart().start().resume();
        DeviceHost.settle();

        assertEquals("1", UserPrefs.getStickersAchieved(progress.get()));
    }

    @Test
    public void withoutASubscriptionTheProgressScreenIsNotOpened() throws Exception {
        // A bare BaseActivity subclass from GamerSetup serves as host; no subscription is saved in
        // this test, so the alert is started instead of the progress screen.
        GamerSetup.ClientActivity host = Robolectric.buildActivity(GamerSetup.ClientActivity.class).setup().get();
        Navigator.openGameProgress(host, "skill-numbers");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SubscriptionExpiredAlertActivity.class.getName(), started.getComponent().getClassName());
    }
}
