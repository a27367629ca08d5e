/*
 * Drives the profile screens end to end under Robolectric against the BackendServer from
 * TestBackend, checking what the backend stored, which activity was started next and what
 * UserPrefs holds. setUp runs the splash screen, signs in to get the parentKs that the create and
 * delete calls need, and deletes every stored profile of the user, so each test starts empty.
 * Tests seed profiles through the backend's create call, then open SelectProfileActivity or
 * ProfileActivity and click views. The grid helpers find ProfileViewItem tiles by walking the view
 * tree from the decor view and climb to the enclosing RecyclerView to count and scroll. Each click
 * idles the main looper, and DeviceHost.settle runs after each action before its results are
 * checked.
 */
package com.quanoza.tv.vootkids.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.tvlogin.login.model.signInResponse.SignInResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.data.model.response.FireStore.AuthToken;
import com.quanoza.tv.vootkids.testing.DeviceHost;
import com.quanoza.tv.vootkids.testing.TestBackend;
import com.quanoza.tv.vootkids.ui.home.HomeActivity;
import com.quanoza.tv.vootkids.ui.profile.createprofile.ProfileNameFragmentProfile;
import com.quanoza.tv.vootkids.ui.profile.createprofile.choosefavourites.ChooseFavouritesFragment;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyFragment;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyViewItem;
import com.quanoza.tv.vootkids.ui.profile.createprofile.setprofile.ProfileSetFragment;
import com.quanoza.tv.vootkids.ui.profile.editprofile.EditProfileFragmentProfile;
import com.quanoza.tv.vootkids.ui.splashscreen.SplashActivity;
import com.quanoza.tv.vootkids.util.UserPrefs;
import java.util.ArrayList;
import java.util.List;
import layout.ProfileViewItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.BackendServer;

/** The profile jobs through the screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowsTest {

    /**
     * Every create, delete and stored-profile lookup in this class uses this one user id, so the
     * tests see only profiles filed under it.
     */
    private static final String UID = "u1001";

    private BackendServer server;
    /**
     * Set by signIn during setUp and sent with every create and delete call; the expired-key test
     * compares it with the key UserPrefs holds afterwards to see that it was replaced.
     */
    private String parentKs;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        DeviceHost.prepare();
        // the config comes from the stand-in the way the app gets it: through the splash screen
        Robolectric.buildActivity(SplashActivity.class).setup();
        DeviceHost.settle();
        // Must come before the delete loop, since deleteProfile sends parentKs and only signIn
        // sets it.
        signIn("parent@example.com", "kids1234");
        // the stand-in keeps profiles for the life of the test JVM: start every test with none
        for (JsonObject profile : server.profiles().storedProfiles(UID)) {
            deleteProfile(profile.get("id").getAsString());
        }
    }

    /** A profile deleted through the stand-in's delete call, as another device would. */
    private void deleteProfile(String profileId) throws Exception {
        JsonObject delete = new JsonObject();
        delete.addProperty("uId", UID);
        delete.addProperty("profileId", profileId);
        delete.addProperty("parentKs", parentKs);
        TestBackend.post("/auth/v2/delete-profile.json", delete.toString());
    }

    /** Signs in with the stand-in and saves the session as the sign-in screen does. */
    private void signIn(String email, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("mobileOrEmail", email);
        body.addProperty("password", password);
        // The one reply is read three ways: as a whole into SignInResponse, its authToken member
        // into AuthToken, and its parentKs member as a plain string.
        JsonObject reply = TestBackend.post("/auth/v2/login.json", body.toString());
        SignInResponse response = new Gson().fromJson(reply, SignInResponse.class);
        AuthToken token = new Gson().fromJson(reply.get("authToken"), AuthToken.class);
        // Activities built after this point read the saved session from UserPrefs, so they run as
        // this signed-in parent.
        UserPrefs.saveSignIn(response, token);
        parentKs = reply.get("parentKs").getAsString();
    }

    /** A profile made through the stand-in's create call, as another device would. */
    private String createProfile(String name) throws Exception {
        // Five favourites by default; editingFavouritesNeedsFivePicks passes 3 to get a profile
        // with fewer than the five the edit screen asks for.
        return createProfile(name, 5);
    }

    private String createProfile(String name, int favourites) throws Exception {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("dob", "2018-01-01");
        profile.addProperty("ageGroupId", 2);
        JsonObject buddy = new JsonObject();
        buddy.addProperty("icon", "owl");
        buddy.addProperty("color", "blue");
        profile.add("buddy", buddy);
        JsonObject preferences = new JsonObject();
        JsonArray characters = new JsonArray();
        // The ids are numbered from 1, so favourites = 3 gives char-01, char-02 and char-03, and 0
        // gives an empty characters array.
        for (int i = 1; i <= favourites; i++) {
            characters.add("char-0" + i);
        }
        preferences.add("characters", characters);
        profile.add("preferences", preferences);
        JsonObject body = new JsonObject();
        body.addProperty("uId", UID);
        body.addProperty("parentKS", parentKs);
        body.add("profile", profile);
        // Returns the id the backend gave the new profile, which the tests compare with
        // UserPrefs.getChildProfileId after a switch.
        return TestBackend.post("/auth/v2/create-profile.json", body.toString()).get("id").getAsString();
    }

    /**
     * Reads names from the backend rather than the screens, so the checks show what was actually
     * saved, in the order storedProfiles returns them.
     */
    private static List<String> storedNames(BackendServer server) {
        List<String> names = new ArrayList<>();
        for (JsonObject profile : server.profiles().storedProfiles(UID)) {
            names.add(profile.get("name").getAsString());
        }
        return names;
    }

    /**
     * Depth-first walk: a matching view is added and its children are not searched, so a match
     * nested inside another match is never collected; a non-matching view that is not a ViewGroup
     * ends the branch.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** The names on the grid's tiles, the "new profile" tile included. */
    private static List<String> tileNames(android.app.Activity activity) {
        List<String> names = new ArrayList<>();
        // Each call to tile scrolls the row to that position, so reading every name scrolls the
        // grid through all of its positions.
        for (int i = 0; i < tileCount(activity); i++) {
            names.add(((TextView) tile(activity, i).findViewById(R.id.profile_name)).getText().toString());
        }
        return names;
    }

    private static int tileCount(android.app.Activity activity) {
        List<ProfileViewItem> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), ProfileViewItem.class, shown);
        // Counts from the adapter rather than from the tiles found, because a RecyclerView lays
        // out views only for the positions on screen; any found tile leads to the same list, and
        // with none laid out the count is 0. Two profiles plus the new-profile tile give 3.
        return shown.isEmpty() ? 0 : list(shown.get(0)).getAdapter().getItemCount();
    }

    /** The tile at a position of the grid, the row scrolled to it. */
    private static ProfileViewItem tile(android.app.Activity activity, int position) {
        // The first tile found is used only to reach the RecyclerView; the tile returned is
        // searched for again under the view at the requested position.
        List<ProfileViewItem> tile = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), ProfileViewItem.class, tile);
        RecyclerView row = list(tile.get(0));
        row.scrollToPosition(position);
        // scrollToPosition only asks for a layout; idling lets it run so findViewByPosition can
        // return the view of a position that was off screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Cleared so the tile found before the scroll is not returned in place of the one at the
        // position.
        tile.clear();
        // If the position still has no view, findViewByPosition gives null, collect adds nothing
        // and tile.get(0) throws.
        collect(row.getLayoutManager().findViewByPosition(position), ProfileViewItem.class, tile);
        return tile.get(0);
    }

    /**
     * Checks positions in order and returns the first tile whose name matches, so of two tiles
     * with the same name the earlier one wins.
     */
    private static ProfileViewItem tile(android.app.Activity activity, String name) {
        for (int i = 0; i < tileCount(activity); i++) {
            ProfileViewItem tile = tile(activity, i);
            if (name.equals(((TextView) tile.findViewById(R.id.profile_name)).getText().toString())) {
                return tile;
            }
        }
        // The failure lists the tile names actually on the grid, which shows at once whether the
        // profile is missing or just named differently.
        throw new AssertionError("no tile " + name + " in " + tileNames(activity));
    }

    /** The list that a card lies in. */
    private static RecyclerView list(View card) {
        View list = card;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        return (RecyclerView) list;
    }

    private static Fragment shown(ProfileActivity activity) {
        // Tests use instanceof on this fragment to tell which step of a flow the container is
        // showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.profile_container);
    }

    /** A user's click: ButterKnife takes one click per frame, so the frame ends after it. */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the test here rather than silently doing nothing.
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Runs DeviceHost.settle twice; the tests call this after every step that opens a screen or
     * makes a backend call.
     */
    private static void settleLong() throws InterruptedException {
        DeviceHost.settle();
        DeviceHost.settle();
    }

    @Test
    public void choosingAProfileSwitchesToItAndOpensHome() throws Exception {
        createProfile("Mia");
        String leo = createProfile("Leo");
        SelectProfileActivity activity = Robolectric.buildActivity(SelectProfileActivity.class).setup().get();
        settleLong();
        String newTile = activity.getString(R.string.new_profile_uppercase_text);
        // Profiles appear in the order they were created, with the new-profile tile last.
        assertEquals(List.of("Mia", "Leo", newTile), tileNames(activity));

        click(tile(activity, "Leo"));
        settleLong();

        // getNextStartedActivity hands back and removes the next recorded intent, so each started
        // activity can be checked only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(leo, UserPrefs.getChildProfileId(activity));
        assertNotNull(UserPrefs.getChildProfileToken(activity));
        // the gamer login (#126) accepted the switched profile's token
        assertNotNull(UserPrefs.getGamificationToken(activity));
    }

    /** Settings → Profiles (ProfileActivity without extras): a click on a tile opens its edit screen. */
    private ProfileActivity openEditScreen(String name) throws Exception {
        // Robolectric records a started activity without launching it, so the edit screen is built
        // by hand from the intent the tile click produced.
        ProfileActivity settings = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settleLong();
        click(tile(settings, name));
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), edit.getComponent().getClassName());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, edit).setup().get();
        settleLong();
        assertTrue(shown(activity) instanceof EditProfileFragmentProfile);
        return activity;
    }

    private static void clickPositive(Dialog dialog) {
        // The dialog may come from either AlertDialog class, and each needs its own cast to reach
        // getButton.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            click(((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            click(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** The message of the error dialog the screens show through DialogUtils, or null. */
    private static String errorDialogMessage(androidx.fragment.app.FragmentActivity activity) {
        // Returns the message of the first ErrorDialogFragment that has arguments; tests read null
        // as no error dialog shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ErrorDialogFragment && fragment.getArguments() != null) {
                return fragment.getArguments().getString("extra_dialog_message");
            }
        }
        return null;
    }

    @Test
    public void creatingAProfileWalksNameBuddyAndFavouritesAndTheProfileJoinsTheGrid() throws Exception {
        // Returns with the profile stored by the backend and the final set-profile screen showing.
        ProfileActivity activity = createAaravThroughTheScreens();
        List<JsonObject> stored = server.profiles().storedProfiles(UID);
        assertEquals(1, stored.size());
        JsonObject profile = stored.get(0);
        assertEquals("Aarav", profile.get("name").getAsString());
        assertEquals(2, profile.get("ageGroupId").getAsInt());
        assertEquals("bear", profile.getAsJsonObject("buddy").get("icon").getAsString());
        assertEquals("red", profile.getAsJsonObject("buddy").get("color").getAsString());
        // Five characters are stored even though none were picked, from the top-up the favourites
        // step does in create mode.
        assertEquals(5, profile.getAsJsonObject("preferences").getAsJsonArray("characters").size());
        // "Let's go" switches to the new profile and opens home
        click(activity.findViewById(R.id.lets_go_button));
        settleLong();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The new profile's backend id becomes the current child profile.
        assertEquals(profile.get("id").getAsString(), UserPrefs.getChildProfileId(activity));

        // A fresh settings screen loads the grid from the backend again, so the new profile must
        // appear among its tiles.
        ProfileActivity settings = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settleLong();
        assertEquals(List.of("Aarav", settings.getString(R.string.new_profile_uppercase_text)), tileNames(settings));
    }

    @Test
    public void aSwitchRefusedAfterCreatingShowsWhyAndLetsGoCanBePressedAgain() throws Exception {
        ProfileActivity activity = createAaravThroughTheScreens();
        // another device deleted the new profile before "Let's go"
        deleteProfile(server.profiles().storedProfiles(UID).get(0).get("id").getAsString());
        click(activity.findViewById(R.id.lets_go_button));
        settleLong();

        assertNotNull(errorDialogMessage(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No home screen was opened, and the button is enabled again so the user can retry.
        assertTrue(activity.findViewById(R.id.lets_go_button).isEnabled());
    }

    /** The create-profile screens from the select screen to the last one, as a user walks them. */
    private ProfileActivity createAaravThroughTheScreens() throws Exception {
        // with no profile yet the select screen sends the user to create one
        SelectProfileActivity select = Robolectric.buildActivity(SelectProfileActivity.class).setup().get();
        // setUp left the user with no profiles, so the select screen starts the create flow rather
        // than showing a grid.
        settleLong();
        Intent create = shadowOf(select).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("is_create_profile", false));

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, create).setup().get();
        settleLong();
        assertTrue(shown(activity) instanceof ProfileNameFragmentProfile);
        ((EditText) activity.findViewById(R.id.name)).setText("Aarav");
        // This age group is stored as ageGroupId 2, as the test using this flow asserts.
        click(activity.findViewById(R.id.age_group_5_7));
        click(activity.findViewById(R.id.next_button));
        settleLong();

        assertTrue(shown(activity) instanceof ProfileBuddyFragment);
        // the first colour (red), then the second buddy (bear)
        RecyclerView colours = activity.findViewById(R.id.profile_buddy_recycler_view);
        // The first laid-out child is the first colour, red in the stored buddy.
        click(colours.getChildAt(0).findViewById(R.id.buddy_color_container));
        settleLong();
        List<ProfileBuddyViewItem> buddies = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), ProfileBuddyViewItem.class, buddies);
        // Five buddies in the list; the second one in tree order is the bear.
        assertEquals(5, list(buddies.get(0)).getAdapter().getItemCount());
        click(buddies.get(1));
        click(activity.findViewById(R.id.next_button));
        settleLong();

        assertTrue(shown(activity) instanceof ChooseFavouritesFragment);
        // nothing picked: create mode tops the choice up with the five most popular characters
        click(activity.findViewById(R.id.complete_button));
        settleLong();

        assertTrue(shown(activity) instanceof ProfileSetFragment);
        return activity;
    }

    @Test
    public void editingAProfileSavesItsNewName() throws Exception {
        createProfile("Mia");
        ProfileActivity activity = openEditScreen("Mia");
        ((EditText) activity.findViewById(R.id.name)).setText("Mira");
        click(activity.findViewById(R.id.done_button));
        settleLong();
        // Only one profile exists, so a rename shows as exactly that name in the stored list.
        assertEquals(List.of("Mira"), storedNames(server));
    }

    @Test
    public void deletingAProfileAfterConfirmingRemovesIt() throws Exception {
        createProfile("Mia");
        createProfile("Leo");
        ProfileActivity activity = openEditScreen("Leo");
        click(activity.findViewById(R.id.delete_button));
        // The latest dialog is the confirmation opened by the delete button; only its positive
        // button makes the delete go ahead.
        clickPositive(ShadowDialog.getLatestDialog());
        settleLong();
        assertEquals(List.of("Mia"), storedNames(server));
    }

    @Test
    public void deletingWithAnExpiredParentKsRenewsItOnceAndDeletes() throws Exception {
        createProfile("Mia");
        createProfile("Leo");
        // The backend now refuses this key, so the first delete fails and the screen must obtain a
        // new key before deleting.
        server.profiles().expireParentKs(parentKs);
        ProfileActivity activity = openEditScreen("Mia");
        click(activity.findViewById(R.id.delete_button));
        clickPositive(ShadowDialog.getLatestDialog());
        settleLong();
        assertEquals(List.of("Leo"), storedNames(server));
        // UserPrefs ends up holding a key different from the one signIn received, which shows it
        // was renewed.
        assertFalse(parentKs.equals(UserPrefs.getParentKs(activity)));
    }

    @Test
    public void withASingleProfileTheSelectScreenSwitchesToItAtOnce() throws Exception {
        // With exactly one profile the select screen needs no tile click before opening home.
        String mia = createProfile("Mia");
        SelectProfileActivity activity = Robolectric.buildActivity(SelectProfileActivity.class).setup().get();
        settleLong();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mia, UserPrefs.getChildProfileId(activity));
    }

    @Test
    public void atTheProfileLimitTheGridHasNoNewProfileTile() throws Exception {
        for (String name : new String[]{"Ann", "Ben", "Cat", "Dan"}) {
            createProfile(name);
        }
        SelectProfileActivity activity = Robolectric.buildActivity(SelectProfileActivity.class).setup().get();
        settleLong();
        // With four profiles stored the grid shows exactly these four tiles and no new-profile
        // tile.
        assertEquals(List.of("Ann", "Ben", "Cat", "Dan"), tileNames(activity));
    }

    @Test
    public void aOneLetterNameIsRefusedWithItsMessage() throws Exception {
        // Builds the create intent directly instead of going through the select screen.
        Intent create = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        create.putExtra("is_create_profile", true);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, create).setup().get();
        settleLong();
        ((EditText) activity.findViewById(R.id.name)).setText("A");
        click(activity.findViewById(R.id.age_group_2_4));
        click(activity.findViewById(R.id.next_button));
        settleLong();
        // The one-letter name keeps the user on the name step, with the error text visible and set
        // to the profile_name_limit string.
        assertTrue(shown(activity) instanceof ProfileNameFragmentProfile);
        TextView error = activity.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.profile_name_limit), error.getText().toString());
    }

    @Test
    public void editingFavouritesNeedsFivePicks() throws Exception {
        // Three stored favourites, below the five needed; in edit mode completing without picks is
        // refused rather than topped up as in create mode.
        createProfile("Mia", 3);
        ProfileActivity activity = openEditScreen("Mia");
        click(activity.findViewById(R.id.edit_your_favourites_container));
        settleLong();
        assertTrue(shown(activity) instanceof ChooseFavouritesFragment);
        click(activity.findViewById(R.id.complete_button));
        settleLong();
        assertEquals(activity.getString(R.string.select_5_shows), errorDialogMessage(activity));
        assertTrue(shown(activity) instanceof ChooseFavouritesFragment);
    }
}
