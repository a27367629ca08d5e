/*
 * Opens ProgramInfoActivity for catalog items under Robolectric and checks its header, its episode
 * rows and which activity its play buttons and episode cards start. setUp runs the splash screen
 * and writes the user id, child profile id and child key straight into UserPrefs instead of
 * signing in. open builds the intent from a HomeRowItem parsed from the catalog JSON, then settles
 * twice. rowItems reads episode ids from the fragment's leanback adapter by row title, so checks
 * do not depend on which cards are laid out. Clicks go through performClick followed by
 * DeviceHost.settle, and results are read from the next started activity's intent.
 */
package com.quanoza.tv.vootkids.ui.programInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ShadowOverlayContainer;
import androidx.leanback.widget.ObjectAdapter;
import com.google.gson.Gson;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.responseModel.home.HomePageItem;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.subscription.SubscriptionExpiredAlertActivity;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.player.PlayerActivity;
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

@RunWith(RobolectricTestRunner.class)
public class ProgramInfoFlowTest {

    @Before
    public void setUp() throws Exception {
        // The return value is unused; rowItem calls TestBackend.get() again to reach the catalog.
        TestBackend.get();
        DeviceHost.prepare();
        // the config comes from the stand-in the way the app gets it: through the splash screen
        Robolectric.buildActivity(SplashActivity.class).setup();
        DeviceHost.settle();
        Context app = RuntimeEnvironment.getApplication();
        // The profile is set directly in UserPrefs, with no sign-in or profile switch.
        UserPrefs.INSTANCE.saveUserId(app, "user-1");
        UserPrefs.INSTANCE.saveChildProfileId(app, "profile-child");
        UserPrefs.INSTANCE.saveChildKs(app, "ks-child");
    }

    /** The item as a home row hands it over: the catalog's JSON, in a numbered tray. */
    private static HomeRowItem rowItem(String mediaId) throws Exception {
        // The catalog's JSON for the id is parsed into the same HomeRowItem type a home row passes
        // to this screen.
        HomeRowItem item = new Gson().fromJson(TestBackend.get().catalog().item(mediaId), HomeRowItem.class);
        // Every item these tests open carries this same tray, titled Cartoons with number 3.
        HomePageItem tray = new HomePageItem();
        tray.setTitle("Cartoons");
        tray.setTrayNumber(3);
        item.setMTray(tray);
        return item;
    }

    private static ProgramInfoActivity open(String mediaId) throws Exception {
        Intent intent = ProgramInfoActivity.newIntent(RuntimeEnvironment.getApplication(), rowItem(mediaId));
        ProgramInfoActivity activity = Robolectric.buildActivity(ProgramInfoActivity.class, intent).setup().get();
        DeviceHost.settle();
        DeviceHost.settle();
        return activity;
    }

    private static ProgramInfoFragment rows(ProgramInfoActivity activity) {
        return (ProgramInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.row_fragment_container);
    }

    /** The ids of the items in the row titled title, null when there is no such row. */
    private static List<String> rowItems(ProgramInfoFragment fragment, String title) {
        ObjectAdapter adapter = fragment.getAdapter();
        for (int i = 0; i < adapter.size(); i++) {
            // Each row of the adapter is cast to ListRow, so a row of any other type would throw
            // here.
            ListRow row = (ListRow) adapter.get(i);
            if (row.getHeaderItem() != null && title.equals(row.getHeaderItem().getName())) {
                List<String> ids = new ArrayList<>();
                for (int j = 0; j < row.getAdapter().size(); j++) {
                    ids.add(((HomeRowItem) row.getAdapter().get(j)).getMId());
                }
                return ids;
            }
        }
        // Null means no row had this title; the movie test relies on it to show the episodes row
        // is absent.
        return null;
    }

    @Test
    public void seriesPageShowsHeaderAndEpisodesAndPlayOpensThePlayer() throws Exception {
        ProgramInfoActivity activity = open("500");

        assertEquals("Jungle Friends", ((TextView) activity.findViewById(R.id.show_name_text)).getText().toString());
        // Upper-cased so the check holds in whatever case the selector shows the season name.
        assertEquals("SEASON 1", ((TextView) activity.findViewById(R.id.season_selector)).getText().toString().toUpperCase());
        // Series 500 opens on season 1, whose episodes are 5001, 5002 and 5003.
        assertEquals(List.of("5001", "5002", "5003"), rowItems(rows(activity), "Episodes"));

        activity.findViewById(R.id.action_button).performClick();
        DeviceHost.settle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pickingAnotherSeasonReloadsTheEpisodes() throws Exception {
        ProgramInfoActivity activity = open("500");

        // Opens the season list; the loop finds the row labelled SEASON 2 and keeps its clickable
        // row view, the last match winning if several share the label.
        activity.findViewById(R.id.season_selector_container).performClick();
        DeviceHost.settle();
        View seasonTwo = null;
        android.view.ViewGroup list = activity.findViewById(R.id.selector_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_setting_name);
            if ("SEASON 2".equals(name.getText().toString())) {
                seasonTwo = list.getChildAt(i).findViewById(R.id.lyt_selection_row);
            }
        }
        assertNotNull(seasonTwo);
        seasonTwo.performClick();
        DeviceHost.settle();
        DeviceHost.settle();

        // Picking season 2 replaces the episodes with 5004, 5005 and 5006.
        assertEquals(List.of("5004", "5005", "5006"), rowItems(rows(activity), "Episodes"));
    }

    @Test
    public void theSortSwitchReloadsTheEpisodesNewestFirst() throws Exception {
        ProgramInfoActivity activity = open("500");
        ProgramInfoFragment fragment = rows(activity);
        // On this page the Episodes row sits at adapter position 1.
        int episodes = 1;
        assertEquals(List.of("5001", "5002", "5003"), rowItems(fragment, "Episodes"));
        // Selecting the row brings it on screen, so findRowViewHolderByPosition below has a view
        // holder to return.
        fragment.setSelectedPosition(episodes, false);
        DeviceHost.settle();

        // The sort checkbox lives in the Episodes row's header view.
        fragment.findRowViewHolderByPosition(episodes).getHeaderViewHolder().view
                .findViewById(R.id.checkbox_filter).performClick();
        DeviceHost.settle();

        // After the switch the same three episodes come back in reverse order.
        assertEquals(List.of("5003", "5002", "5001"), rowItems(fragment, "Episodes"));
    }

    @Test
    public void playOnAPremiumItemWithoutSubscriptionOpensTheSubscriptionScreen() throws Exception {
        // Item 6005 is premium, and setUp stores no subscription for this user.
        ProgramInfoActivity activity = open("6005");
        assertEquals("Dragon Castle", ((TextView) activity.findViewById(R.id.show_name_text)).getText().toString());

        activity.findViewById(R.id.action_button).performClick();
        DeviceHost.settle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SubscriptionExpiredAlertActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFreeMoviePlaysAndHasNoEpisodesRow() throws Exception {
        ProgramInfoActivity activity = open("6001");
        // Item 6001 is a movie, so rowItems finds no Episodes row and returns null.
        assertEquals(null, rowItems(rows(activity), "Episodes"));
        // one button: the title section's, the channel section hidden with its own
        assertTrue(activity.findViewById(R.id.action_button).isShown());
        assertFalse(activity.findViewById(R.id.channel_action_button).isShown());

        activity.findViewById(R.id.action_button).performClick();
        DeviceHost.settle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anEpisodeInTheRowOpensThePlayer() throws Exception {
        ProgramInfoActivity activity = open("500");
        ProgramInfoFragment fragment = rows(activity);
        int episodes = 1;
        fragment.setSelectedPosition(episodes, false);
        DeviceHost.settle();
        ListRowPresenter.ViewHolder row = (ListRowPresenter.ViewHolder) fragment.findRowViewHolderByPosition(episodes);
        // The first card of the row; leanback may wrap it in a ShadowOverlayContainer, so the
        // click goes to the wrapped card view.
        View card = row.getGridView().findViewHolderForAdapterPosition(0).itemView;
        (card instanceof ShadowOverlayContainer ? ((ShadowOverlayContainer) card).getWrappedView() : card).performClick();
        DeviceHost.settle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player receives the first episode's id, 5001, in its media_id extra.
        assertEquals("5001", started.getStringExtra("media_id"));
    }
}
