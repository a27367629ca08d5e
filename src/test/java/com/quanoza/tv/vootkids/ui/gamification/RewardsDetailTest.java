package com.quanoza.tv.vootkids.ui.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.ObjectAdapter;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.responseModel.gamification.Lap;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.cards.RewardsCardView;
import com.quanoza.tv.vootkids.ui.cards.RewardsSkillCardView;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.RewardsCoachMarkDialog;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerInfoDialog;
import com.quanoza.tv.vootkids.ui.rewards.RewardsDetailActivity;
import com.quanoza.tv.vootkids.ui.rewards.RewardsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rewards detail lists each skill's stickers as the stand-in computes them from the answers. */
@RunWith(RobolectricTestRunner.class)
public class RewardsDetailTest {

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
    public void theStickerWonIsListedUnlockedAndOpensItsInfo() throws Exception {
        gamer.winFirstNumbersLap();
        RewardsDetailActivity activity = Robolectric.buildActivity(RewardsDetailActivity.class).setup().get();
        DeviceHost.settle();

        // The rewards coach mark still shows, since join marks only the quiz's two coach marks as
        // shown.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("rewardsCoachMark") instanceof RewardsCoachMarkDialog);
        RewardsFragment stickers = (RewardsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RewardsFragment.class.getSimpleName());
        ObjectAdapter laps = stickers.getAdapter();
        // Number Fun has three laps; only the first is won.
        assertEquals(3, laps.size());
        Lap first = (Lap) laps.get(0);
        assertEquals("Apple Star", first.getSticker().getStickerName());
        // The won lap reports 30 and the next one 20; assertEquals compares them as Integer
        // objects.
        assertEquals(Integer.valueOf(30), first.getStatus());
        assertEquals(Integer.valueOf(20), ((Lap) laps.get(1)).getStatus());

        RewardsSkillCardView numbers = skillCard(activity.getWindow().getDecorView(), "Number Fun");
        // "1/3" matches one of the three laps above being won.
        assertEquals("1/3 Stickers", ((TextView) numbers.findViewById(R.id.txt_level_name)).getText().toString());

        List<RewardsCardView> cards = new ArrayList<>();
        cards(stickers.requireView(), cards);
        // Collected depth first, card 0 is the won Apple Star lap and card 1 the lap after it.
        RewardsCardView card = cards.get(0);
        // focused, a won sticker shows the completed ring and a sticker still to win the plain one
        card.findViewById(R.id.rewards_card_container).requestFocus();
        DeviceHost.settle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.focus_circle_completed).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.focus_circle).getVisibility());
        cards.get(1).findViewById(R.id.rewards_card_container).requestFocus();
        DeviceHost.settle();
        assertEquals(View.VISIBLE, cards.get(1).findViewById(R.id.focus_circle).getVisibility());
        assertEquals(View.GONE, cards.get(1).findViewById(R.id.focus_circle_completed).getVisibility());
        card.performClick();
        DeviceHost.settle();
        // The info dialog is added to the fragment's child fragment manager, not the activity's,
        // so firstDialog searches there.
        DialogFragment info = firstDialog(stickers);
        assertTrue(info instanceof StickerInfoDialog);
        assertEquals("Apple Star", ((TextView) info.requireView().findViewById(R.id.txt_sticker_name)).getText().toString());
        // Dismissed and settled before the tab switch, so the dialog can't cover the Word Match
        // card.
        info.dismiss();
        DeviceHost.settle();

        // another skill's tab shows that skill's stickers
        skillCard(activity.getWindow().getDecorView(), "Word Match").performClick();
        DeviceHost.settle();
        // The same fragment now holds Word Match's one lap in its adapter.
        assertEquals(1, stickers.getAdapter().size());
        assertEquals("Cat Star", ((Lap) stickers.getAdapter().get(0)).getSticker().getStickerName());
    }

    /**
     * Returns the first skill card, depth first, whose name matches. A skill card with another
     * name gives null without its children being searched, and null comes back when no card
     * matches.
     */
    private static RewardsSkillCardView skillCard(View view, String skillName) {
        if (view instanceof RewardsSkillCardView) {
            TextView name = view.findViewById(R.id.txt_skill_name);
            return skillName.equals(name.getText().toString()) ? (RewardsSkillCardView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RewardsSkillCardView card = skillCard(((ViewGroup) view).getChildAt(i), skillName);
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first DialogFragment among the child fragments, or null when there is none.
     */
    private static DialogFragment firstDialog(RewardsFragment fragment) {
        for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment) {
                return (DialogFragment) child;
            }
        }
        return null;
    }

    /**
     * Same walk as GameQuizTest.collect, but for reward cards.
     */
    private static void cards(View view, List<RewardsCardView> out) {
        if (view instanceof RewardsCardView) {
            out.add((RewardsCardView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
