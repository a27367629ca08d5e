/*
 * Robolectric tests that drive the search feature as a TV user would. Each test goes from home's
 * tab row into the search landing page, then types or speaks a query that starts the results
 * activity, and checks that activity's rows by their header titles. Setup runs the splash activity
 * so the config is fetched, then stores a signed-in user and child profile in UserPrefs.
 * Robolectric records started activities but does not run them, so the tests pop each intent from
 * home's shadow and build the next screen themselves. The shared home field is set by
 * openSearchTab, which every test calls before the other helpers.
 */
package com.quanoza.tv.vootkids.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.ShadowOverlayContainer;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.responseModel.home.HomeRowItem;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.ui.home.HomeFragment;
import com.quanoza.tv.vootkids.ui.programInfo.ProgramInfoActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class SearchFlowTest {

    /**
     * Set by openSearchTab; type, search and the button lookups read from this activity, so they
     * only work after openSearchTab has run in the same test.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Both calls come before any activity is built, so the splash screen below already has the
        // backend and device state it fetches its config through.
        TestBackend.get();
        DeviceHost.prepare();
        // the config comes from the stand-in the way the app gets it: through the splash screen
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the work the splash screen posted, so the config is in place before any home screen
        // is built.
        DeviceHost.settle();
        Context app = RuntimeEnvironment.getApplication();
        // These are saved after the splash screen has run, so they are the values home sees when
        // openSearchTab builds it.
        UserPrefs.INSTANCE.saveUserId(app, "user-1");
        UserPrefs.INSTANCE.saveProfileId(app, "profile-parent");
        UserPrefs.INSTANCE.saveChildProfileId(app, "profile-child");
        UserPrefs.INSTANCE.saveChildName(app, "Mia");
        UserPrefs.INSTANCE.saveChildKs(app, "ks-child");
    }

    /** Home, then the search tab (the sixth tab card), as the user picks it. */
    private SearchFragment openSearchTab() throws Exception {
        // As after each activity build in this file, settle is called twice so that work queued
        // while the first call runs is also drained before the rows are read.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceHost.settle();
        DeviceHost.settle();
        HomeFragment tabs = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.rows_container);
        // Row 0 is selected first so its grid is bound and card() can find a view holder in it.
        tabs.setSelectedPosition(0, false);
        DeviceHost.settle();
        // Position 5 of row 0 is the sixth tab card, the search tab.
        card(tabs, 0, 5).performClick();
        DeviceHost.settle();
        DeviceHost.settle();
        // The condition pops one intent per pass and the body is empty, so this drains every
        // activity home started on its own; afterwards the next intent popped in search() can only
        // come from typing.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what home opened on its own
        }
        // The landing fragment sits in non_row_container of home, while the results fragment sits
        // in rows_container of SearchActivity.
        return (SearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.non_row_container);
    }

    /**
     * Throws a NullPointerException if the row is not bound or the item at position has no view
     * holder yet, which is why callers select the row before clicking.
     */
    private static View card(RowsSupportFragment rows, int row, int position) {
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) rows.findRowViewHolderByPosition(row);
        View view = holder.getGridView().findViewHolderForAdapterPosition(position).itemView;
        // leanback may wrap the card in a shadow container; the click is the card's own
        return view instanceof ShadowOverlayContainer ? ((ShadowOverlayContainer) view).getWrappedView() : view;
    }

    /**
     * The settle lets the text change be handled; the tests show a three-letter or longer query
     * starts SearchActivity and a two-letter one starts nothing.
     */
    private static void type(Activity activity, String text) throws Exception {
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText(text);
        DeviceHost.settle();
    }

    /** The landing page's query opens the results screen; the results come from Algolia (the stand-in). */
    private SearchActivity search(String query) throws Exception {
        type(home, query);
        Intent results = shadowOf(home).getNextStartedActivity();
        assertNotNull(results);
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        // The activity is built from the popped intent, so it receives the query extras home put
        // in it.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        DeviceHost.settle();
        DeviceHost.settle();
        return activity;
    }

    private static SearchFragment results(SearchActivity activity) {
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rows_container);
    }

    /**
     * Scans rows in order for an exact header-name match, skipping rows without a header, and
     * returns -1 when none matches; every item is cast to ListRow, so any other row type would
     * throw.
     */
    private static int rowIndex(SearchFragment fragment, String title) {
        ObjectAdapter adapter = fragment.getAdapter();
        for (int i = 0; i < adapter.size(); i++) {
            ListRow row = (ListRow) adapter.get(i);
            if (row.getHeaderItem() != null && title.equals(row.getHeaderItem().getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The titles in the row titled title (progress items left out), null when there is no such row. */
    private static List<String> rowTitles(SearchFragment fragment, String title) {
        // A missing row gives null rather than an empty list, so assertNull can show that a
        // category produced no row at all.
        int index = rowIndex(fragment, title);
        if (index < 0) {
            return null;
        }
        ObjectAdapter items = ((ListRow) fragment.getAdapter().get(index)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int j = 0; j < items.size(); j++) {
            HomeRowItem item = (HomeRowItem) items.get(j);
            // Progress items at the row's end are left out so the count reflects loaded hits only.
            if (!item.isProgressBar()) {
                titles.add(item.getTitle());
            }
        }
        return titles;
    }

    @Test
    public void aQueryFindsCatalogItems() throws Exception {
        openSearchTab();
        SearchActivity activity = search("jungle");
        SearchFragment fragment = results(activity);

        List<String> episodes = rowTitles(fragment, "Episodes");
        // containsAll checks membership, not order; with the size check it pins all six titles.
        assertEquals(6, episodes.size());
        assertTrue(episodes.containsAll(List.of("The Big Tree", "Rainy Day", "Lost Hat", "River Race", "Night Sky", "Birthday Drum")));
        assertEquals(List.of("Jungle Friends"), rowTitles(fragment, "Shows"));
        // A category with no hits produces no row, not an empty one.
        assertNull(rowTitles(fragment, "Movies"));
    }

    @Test
    public void aTwoLetterQueryOpensNoResults() throws Exception {
        openSearchTab();
        type(home, "ju");
        // Two letters start no activity, so nothing is left to pop.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aQueryWithoutHitsSaysSoAndTheButtonsAreLabelled() throws Exception {
        openSearchTab();
        // The button labels are read on the landing page before any query is typed.
        assertEquals("Surprise me", ((TextView) home.findViewById(R.id.btn_surprise_me)).getText().toString());
        assertEquals("Clear recent searches", ((TextView) home.findViewById(R.id.btn_clear_recents)).getText().toString());
        SearchActivity activity = search("zebra");
        TextView none = activity.findViewById(R.id.txt_no_results);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No results. Try another word.", none.getText().toString());
    }

    @Test
    public void aClickedResultIsARecentSearchAndClearingEmptiesThem() throws Exception {
        SearchFragment landing = openSearchTab();
        // Before any result has been clicked there is no recent-searches row.
        assertEquals(-1, rowIndex(landing, "Recent searches"));
        type(home, "kite");
        // The request intent is kept because receiveResult below needs it to find the request code
        // home used.
        Intent request = shadowOf(home).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        DeviceHost.settle();
        DeviceHost.settle();
        SearchFragment fragment = results(activity);
        int movies = rowIndex(fragment, "Movies");
        // The Movies row is selected first so card() can find its bound view holder.
        fragment.setSelectedPosition(movies, false);
        DeviceHost.settle();
        card(fragment, movies, 0).performClick();
        DeviceHost.settle();
        // Back finishes the results activity with a result intent; the next line hands that intent
        // to home, since Robolectric does not pass results between separately built activities.
        activity.onBackPressed();
        DeviceHost.settle();
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        DeviceHost.settle();
        DeviceHost.settle();

        // The clicked movie is now the one and only recent search.
        assertEquals(List.of("Kite Day"), rowTitles(landing, "Recent searches"));

        // Clearing removes the whole row rather than leaving it empty, which is why rowIndex is
        // expected to be -1.
        home.findViewById(R.id.btn_clear_recents).performClick();
        DeviceHost.settle();
        assertEquals(-1, rowIndex(landing, "Recent searches"));
        // and they stay cleared the next time the search page opens
        assertEquals(-1, rowIndex(openSearchTab(), "Recent searches"));
    }

    /** Selects the item at position in row, as the D-pad does; the fragment pages when the last one is reached. */
    private static void select(SearchFragment fragment, int row, int position) throws Exception {
        // The row is selected first, then the task selects the item at position inside it, just as
        // the D-pad moves focus.
        fragment.setSelectedPosition(row, false, new ListRowPresenter.SelectItemViewHolderTask(position));
        DeviceHost.settle();
        DeviceHost.settle();
    }

    @Test
    public void theLandingPagesPopularRowLoadsItsSecondPage() throws Exception {
        SearchFragment landing = openSearchTab();
        int popular = rowIndex(landing, "Popular");
        // The first page fills the row with five items; selecting index 4, the last, asks for the
        // next page, giving 10.
        assertEquals(5, rowTitles(landing, "Popular").size());

        select(landing, popular, 4);

        assertEquals(10, rowTitles(landing, "Popular").size());
    }

    @Test
    public void aResultsRowLoadsTheSecondPageOfItsHits() throws Exception {
        openSearchTab();
        SearchFragment fragment = results(search("friends"));
        int episodes = rowIndex(fragment, "Episodes");
        // Ten hits on the first page; selecting index 9, the last, loads a second page holding one
        // more hit, so 11 titles with that hit at index 10.
        assertEquals(10, rowTitles(fragment, "Episodes").size());

        select(fragment, episodes, 9);

        List<String> titles = rowTitles(fragment, "Episodes");
        assertEquals(11, titles.size());
        assertEquals("Moon Tide", titles.get(10));
    }

    @Test
    public void aResultsRowWithAllItsHitsShownAsksForNoMore() throws Exception {
        openSearchTab();
        SearchFragment fragment = results(search("jungle"));
        int episodes = rowIndex(fragment, "Episodes");

        // All six hits for this query are already shown, so selecting the last one, index 5, must
        // not add items.
        select(fragment, episodes, 5);

        ObjectAdapter items = ((ListRow) fragment.getAdapter().get(episodes)).getAdapter();
        // This is the raw adapter size, progress items included, so it also shows that no loading
        // placeholder was appended.
        assertEquals(6, items.size());
    }

    @Test
    public void aDeniedMicrophoneLeadsToTheAppSettings() throws Exception {
        SearchFragment landing = openSearchTab();
        // Without RECORD_AUDIO granted, the voice icon asks for the permission; Robolectric shows
        // no system prompt, so the test calls the result callback itself with request code 101.
        home.findViewById(R.id.img_voice_search).performClick();
        DeviceHost.settle();
        // the user declines the system's prompt for good
        landing.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        DeviceHost.settle();

        // After the denial the fragment shows a dialog whose positive button leads to the app's
        // details page in the system settings.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DeviceHost.settle();

        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI is the package scheme plus the app's package name.
        assertEquals("package:com.quanoza.atv.vootkids", settings.getDataString());
    }

    @Test
    public void surpriseMeOpensTheFirstRecommendedItem() throws Exception {
        openSearchTab();
        home.findViewById(R.id.btn_surprise_me).performClick();
        DeviceHost.settle();

        // The button starts ProgramInfoActivity for the first recommended item, carried as the
        // base_item extra.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProgramInfoActivity.class.getName(), opened.getComponent().getClassName());
        // the most watched item of the catalog
        assertEquals("500", ((HomeRowItem) opened.getSerializableExtra("base_item")).getMId());
    }

    @Test
    public void aSpokenQueryOpensItsResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device has a speech recognizer and the user has let the app use the microphone
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        // Registering a service with the RecognitionService intent filter lets the app find a
        // recognizer on the device, and granting the permission skips the prompt path.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addServiceIfNotPresent(recognizer);
        packages.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openSearchTab();

        home.findViewById(R.id.img_voice_search).performClick();
        DeviceHost.settle();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("jungle")));
        // Delivers the recognized word to the listener the app set on the most recently created
        // recognizer, as if the user had said it.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        DeviceHost.settle();

        Intent results = shadowOf(home).getNextStartedActivity();
        assertNotNull(results);
        // The spoken query travels in the same query extra as a typed one, with the voice flag set
        // as well.
        assertEquals("jungle", results.getStringExtra("extra_search_query"));
        assertTrue(results.getBooleanExtra("extra_is_voice_search", false));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        DeviceHost.settle();
        DeviceHost.settle();
        assertEquals(List.of("Jungle Friends"), rowTitles(results(activity), "Shows"));
    }
}
