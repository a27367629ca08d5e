/*
 * Exercises HomeActivity against the test backend's catalog: the tab row, a content tab's trays,
 * card texts, paging on focus, click routing, the rewards tray, tab panels, offline mode and
 * back/exit. setUp loads the config through the splash screen, stores a signed-in parent and child
 * in UserPrefs, then starts home. The helpers read HomeFragment's adapter, where position 0 is the
 * tab row and later positions are trays, so a tray's position is its title index plus one. card
 * selects a position in a row's grid and returns its bound view for clicking or focusing.
 * nextScreen consumes the next intent the activity started.
 */
package com.quanoza.tv.vootkids.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import com.quanoza.atv.vootkids.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter;
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeTabItem;
import com.quanoza.tv.vootkids.skills.SkillsRowsFragment;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.gamification.dialogs.StickerInfoDialog;
import com.quanoza.tv.vootkids.ui.player.PlayerActivity;
import com.quanoza.tv.vootkids.ui.programInfo.ProgramInfoActivity;
import com.quanoza.tv.vootkids.ui.profile.SwitchProfileFragment;
import com.quanoza.tv.vootkids.ui.search.SearchFragment;
import com.quanoza.tv.vootkids.ui.settings.SettingsFragment;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen against the backend stand-in's catalog (stubs/server/data/catalog.json). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Replaced by the rewards test, which starts a second home after changing the gamer's state.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.get();
        DeviceHost.prepare();
        // the config comes from the stand-in the way the app gets it, through the splash screen
        Robolectric.buildActivity(SplashActivity.class).setup();
        DeviceHost.settle();
        // a signed-in parent with a child profile, kept as the app keeps them after sign-in
        Context app = RuntimeEnvironment.getApplication();
        UserPrefs.INSTANCE.saveUserId(app, "user-1");
        UserPrefs.INSTANCE.saveProfileId(app, "profile-parent");
        UserPrefs.INSTANCE.saveChildProfileId(app, "profile-child");
        UserPrefs.INSTANCE.saveChildName(app, "Mia");
        UserPrefs.INSTANCE.saveChildKs(app, "ks-child");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceHost.settle();
        // A second settle lets work queued during the first pass finish too before any test reads
        // the trays.
        DeviceHost.settle();
    }

    /**
     * Looked up on each call so the helpers always read the fragment currently in rows_container.
     */
    private HomeFragment rows() {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rows_container);
    }

    /**
     * Starts at 1 to skip the tab row, so the list index of a title is one less than its adapter
     * position.
     */
    private List<String> rowTitles() {
        List<String> titles = new ArrayList<>();
        ObjectAdapter adapter = rows().getAdapter();
        for (int i = 1; i < adapter.size(); i++) {
            titles.add(((ListRow) adapter.get(i)).getHeaderItem().getName());
        }
        return titles;
    }

    /**
     * Example: "Featured" at list index 0 gives position 1. A missing title gives -1 + 1 = 0, the
     * tab row, which is why the rewards test asserts a position above 0.
     */
    private int rowIndex(String title) {
        return rowTitles().indexOf(title) + 1;
    }

    private BaseMediaListingAdapter rowItems(String title) {
        return (BaseMediaListingAdapter) ((ListRow) rows().getAdapter().get(rowIndex(title))).getAdapter();
    }

    /** The card view at a position of a row, scrolled into the row's view (which selects it). */
    private View card(int row, int position) throws Exception {
        // Needs the row's view to exist, which is why tests call scrollTo before card.
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) rows().findRowViewHolderByPosition(row);
        // Selecting only when needed, then settling, lets the grid lay out and bind the card at
        // that position before it is looked up.
        if (holder.getSelectedPosition() != position) {
            holder.getGridView().setSelectedPosition(position);
            DeviceHost.settle();
        }
        // findViewHolderForAdapterPosition is null for an unbound position. getViewHolder unwraps
        // the leanback bridge holder to the presenter's card view.
        ItemBridgeAdapter.ViewHolder card = (ItemBridgeAdapter.ViewHolder) holder.getGridView().findViewHolderForAdapterPosition(position);
        return card.getViewHolder().view;
    }

    /** The texts a card shows. */
    private static List<String> texts(View view, List<String> out) {
        // Collects only visible TextViews, depth-first in child order, appending to out, so hidden
        // labels do not appear in the expected lists.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private void scrollTo(int row) throws Exception {
        // false moves the selection without smooth scrolling, so one settle is enough to bind the
        // row.
        rows().setSelectedPosition(row, false);
        DeviceHost.settle();
    }

    private String nextScreen() {
        // Each call removes one intent from the shadow's queue, so consecutive clicks are checked
        // one by one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeOpensOnTheFirstContentTabWithItsTrays() throws Exception {
        // Position 0 of the adapter is the tab row, whose items are HomeTabItem.
        ListRow tabRow = (ListRow) rows().getAdapter().get(0);
        List<String> tabs = new ArrayList<>();
        String selected = null;
        for (int i = 0; i < tabRow.getAdapter().size(); i++) {
            HomeTabItem tab = (HomeTabItem) tabRow.getAdapter().get(i);
            tabs.add(tab.getTabId());
            if (tab.getSelected()) selected = tab.getTabId();
        }
        assertEquals(List.of("profile_id", "watch", "listen", "read", "play", "search", "settings_id"), tabs);
        assertEquals("watch", selected);
        assertTrue(rowTitles().toString(), rowTitles().containsAll(List.of("Featured", "Characters", "Picked for you", "Cartoons", "Jungle Friends")));
        // the carousel: the most watched video it does not show yet, then its 3 inline items (sliderCount 4)
        List<String> featured = new ArrayList<>();
        for (Object item : rowItems("Featured").getAllItems()) featured.add(((HomeRowItem) item).getMId());
        // The slider holds four items in total, as the comment above derives.
        assertEquals(List.of("6002", "500", "6001", "6005"), featured);
        // Only the tray's first page, five items, is loaded at start.
        assertEquals(5, rowItems("Cartoons").size());
        assertEquals("Kite Day", ((HomeRowItem) rowItems("Cartoons").get(1)).getTitle());
        // the cards show their items
        assertEquals(List.of("Watch"), texts(card(0, 1), new ArrayList<>()));
        scrollTo(rowIndex("Characters"));
        assertEquals(List.of("Leo Lion"), texts(card(rowIndex("Characters"), 0), new ArrayList<>()));
        scrollTo(rowIndex("Cartoons"));
        assertEquals(List.of("S1 E1 - The Big Tree", "Jungle Friends"), texts(card(rowIndex("Cartoons"), 0), new ArrayList<>()));
    }

    @Test
    public void focusingTheLastCardOfATrayLoadsItsNextPage() throws Exception {
        int row = rowIndex("Cartoons");
        scrollTo(row);
        // Position 4 is the last card of the five-item first page; focusing it loads the next
        // page, making 10.
        card(row, 4).requestFocus();
        DeviceHost.settle();
        assertEquals(10, rowItems("Cartoons").size());
        // Index 8 falls on the second page, so this checks that the page was appended in order.
        assertEquals("5004", ((HomeRowItem) rowItems("Cartoons").get(8)).getMId());
        // Position 9 is the last of the second page; focusing it fetches the remainder.
        card(row, 9).requestFocus();
        DeviceHost.settle();
        // the last page has the 2 remaining items of 12, then paging stops
        assertEquals(12, rowItems("Cartoons").size());
        assertFalse(rowItems("Cartoons").isLoadMoreData());
    }

    @Test
    public void aCardClickOpensThePlayerOrTheProgrammePage() throws Exception {
        int cartoons = rowIndex("Cartoons");
        scrollTo(cartoons);
        // Position 0 is an episode, which goes straight to the player; each nextScreen call
        // consumes that intent before the next click.
        card(cartoons, 0).performClick();
        DeviceHost.settle();
        assertEquals(PlayerActivity.class.getName(), nextScreen());
        // a film opens its programme page
        card(cartoons, 1).performClick();
        DeviceHost.settle();
        assertEquals(ProgramInfoActivity.class.getName(), nextScreen());
        int characters = rowIndex("Characters");
        scrollTo(characters);
        card(characters, 0).performClick();
        DeviceHost.settle();
        assertEquals(ProgramInfoActivity.class.getName(), nextScreen());
    }

    @Test
    public void aCharacterCardOpensItsChannelPage() throws Exception {
        int characters = rowIndex("Characters");
        scrollTo(characters);
        card(characters, 0).performClick();
        DeviceHost.settle();
        // The intent the character click started is used to build the programme page that home
        // would open.
        Intent page = shadowOf(activity).getNextStartedActivity();
        ProgramInfoActivity info = Robolectric.buildActivity(ProgramInfoActivity.class, page).setup().get();
        DeviceHost.settle();
        DeviceHost.settle();
        // No fragment is shown under the "DialogUtils" tag once the page has loaded.
        assertEquals(null, info.getSupportFragmentManager().findFragmentByTag("DialogUtils"));
        assertEquals("Cartoon Channel", ((TextView) info.findViewById(R.id.channel_title_text)).getText().toString());
    }

    @Test
    public void theRewardCardShowsItsStickerInfo() throws Exception {
        // a child who has won a sticker: a new profile on the stand-in, its first lap answered right
        Context app = RuntimeEnvironment.getApplication();
        // Sets up a child with a won sticker: login for the parent ks, a new profile for u1002,
        // its profile token saved, then the gamer login.
        String parentKs = TestBackend.post("/auth/v2/login.json", "{\"mobileOrEmail\":\"family@example.com\",\"password\":\"cartoons\"}").get("ks").getAsString();
        String profileToken = TestBackend.post("/auth/v2/create-profile.json", "{\"uId\":\"u1002\",\"parentKS\":\"" + parentKs
                + "\",\"profile\":{\"name\":\"Player\",\"dob\":\"2019-05-01\"}}").get("profileToken").getAsString();
        UserPrefs.saveChildProfileToken(app, profileToken);
        JsonObject login = TestBackend.post("/gamification/gamer/login", "{\"profileToken\":\"" + profileToken + "\"}");
        // kept as the app keeps the gamer's login after playing
        UserPrefs.saveGamerLogin(new Gson().fromJson(login, GamerLoginResponse.class));
        String gamer = login.getAsJsonObject("data").get("token").getAsString();
        // Each string is spliced after "question": to form the question id and its answer field;
        // both are sent for the numbers skill.
        for (String answer : new String[] {"\"q-num-1\",\"answer\":[2]", "\"q-num-2\",\"answer\":[1]"}) {
            TestBackend.send("PUT", "/gamification/v2/gameHistory", "{\"skillId\":\"skill-numbers\",\"question\":" + answer + ",\"type\":10}", gamer);
        }
        // A new home is built so its trays are loaded with the gamer's state after the answers;
        // the one from setUp is left as it was.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceHost.settle();
        DeviceHost.settle();

        int rewards = rowIndex("My rewards");
        assertTrue(rewards > 0);
        scrollTo(rewards);
        card(rewards, 0).performClick();
        DeviceHost.settle();
        Fragment info = activity.getSupportFragmentManager().findFragmentByTag("sticker_info");
        assertTrue(info instanceof StickerInfoDialog);
        assertEquals("Apple Star", ((TextView) info.requireView().findViewById(R.id.txt_sticker_name)).getText().toString());
    }

    @Test
    public void aPremiumEpisodeOpensTheSubscriptionGateForAnUnpaidUser() throws Exception {
        int cartoons = rowIndex("Cartoons");
        scrollTo(cartoons);
        // Two pages are loaded first so that position 11, the last of the 12 items, exists in the
        // tray.
        card(cartoons, 4).requestFocus();
        DeviceHost.settle();
        card(cartoons, 9).requestFocus();
        DeviceHost.settle();
        assertEquals("5006", ((HomeRowItem) rowItems("Cartoons").get(11)).getMId());
        card(cartoons, 11).performClick();
        DeviceHost.settle();
        assertEquals(SubscriptionExpiredAlertActivity.class.getName(), nextScreen());
    }

    /**
     * Scrolls to the tab row, clicks the tab at that position and returns the fragment in
     * non_row_container, or null when a content tab leaves it empty.
     */
    private Fragment panelAfterClickingTab(int tab) throws Exception {
        scrollTo(0);
        card(0, tab).performClick();
        DeviceHost.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.non_row_container);
    }

    @Test
    public void anotherTabLoadsItsTraysAndItsCarouselIsToppedUpWithRecommendations() throws Exception {
        scrollTo(0);
        // Position 2 is the "listen" tab.
        card(0, 2).performClick();
        DeviceHost.settle();
        assertEquals(List.of("Top stories", "Audio stories", "Stories for you"), rowTitles());
        // the carousel's own tray page (1 story) topped up to its 3 slides with the stories not featured yet
        List<String> carousel = new ArrayList<>();
        for (Object item : rowItems("Top stories").getAllItems()) carousel.add(((HomeRowItem) item).getMId());
        assertEquals(List.of("8002", "8003", "8001"), carousel);
    }

    @Test
    public void theProfileSearchAndSettingsTabsShowTheirPanels() throws Exception {
        assertTrue(panelAfterClickingTab(0) instanceof SwitchProfileFragment);
        // With the profile panel showing, the adapter keeps only the tab row.
        assertEquals(1, rows().getAdapter().size());
        assertTrue(panelAfterClickingTab(5) instanceof SearchFragment);
        assertTrue(panelAfterClickingTab(6) instanceof SettingsFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.non_row_container).getVisibility());
        // back to a content tab: the panel goes and the trays come back
        assertEquals(null, panelAfterClickingTab(2));
        DeviceHost.settle();
        assertTrue(rowTitles().toString(), rowTitles().contains("Audio stories"));
    }

    @Test
    public void offlineThePlayTabTakesAwayTheProgressItShowed() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Position 4 is the "play" tab, which shows the skills row even offline; its progress
        // image must be hidden.
        assertTrue(panelAfterClickingTab(4) instanceof SkillsRowsFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_image).getVisibility());
    }

    private ExitConfirmationDialog exitDialog() {
        // The exit dialog is found by its tag; null means it is not showing.
        return (ExitConfirmationDialog) activity.getSupportFragmentManager().findFragmentByTag("exit_confirmation_dialog");
    }

    @Test
    public void backFromATrayReturnsToTheTabRowAndNoStays() throws Exception {
        scrollTo(rowIndex("Cartoons"));
        // From a tray, the first back moves the selection to the tab row (position 0) and opens no
        // dialog.
        activity.onBackPressed();
        DeviceHost.settle();
        assertEquals(0, rows().getSelectedPosition());
        assertEquals(null, exitDialog());
        // Back from the tab row opens the exit dialog; "No" dismisses it and the activity keeps
        // running.
        activity.onBackPressed();
        DeviceHost.settle();
        exitDialog().getDialog().findViewById(R.id.btn_no).performClick();
        DeviceHost.settle();
        assertEquals(null, exitDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backThenYesExits() throws Exception {
        // Back on the tab row at start opens the exit dialog directly; "Yes" finishes the
        // activity.
        activity.onBackPressed();
        DeviceHost.settle();
        ExitConfirmationDialog dialog = exitDialog();
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.btn_yes).performClick();
        DeviceHost.settle();
        assertTrue(activity.isFinishing());
    }
}
