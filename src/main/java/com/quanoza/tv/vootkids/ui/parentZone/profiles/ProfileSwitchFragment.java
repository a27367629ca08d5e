/*
 * Lists the account's child profiles in a three-column leanback grid and switches the active
 * profile when a card is clicked. Loading runs as a chain: onCreate asks the presenter for
 * avatars, either avatar callback then requests the profile list, and showProfiles binds it, so
 * avatar URLs exist only if the avatar base URL arrived first. A click arrives as a FlagValue
 * event through handleEvents and becomes a switch request; on success the stored profile is
 * replaced, the cards are rebound and a gamer login is fetched and saved.
 */
package com.quanoza.tv.vootkids.ui.parentZone.profiles;

import android.content.Context;
import android.os.Bundle;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.android.tvlogin.login.base.BaseResponse;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.base.BaseGridFragment;
import com.quanoza.tv.vootkids.data.model.request.SwitchProfileRequest;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.avatarsResponse.AvatarsResponse;
import com.quanoza.tv.vootkids.data.responseModel.profile.profilelistresponse.ProfileResponse;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.ui.cards.presenter.CardPresenterSelector;
import com.quanoza.tv.vootkids.ui.profile.ProfilePresenter;
import com.quanoza.tv.vootkids.ui.profile.ProfileView;
import com.quanoza.tv.vootkids.ui.rewards.RewardsProgressListener;
import com.quanoza.tv.vootkids.util.DeviceUtils;
import com.quanoza.tv.vootkids.util.DialogUtils;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.util.WatchedDurationCache;
import app.common.model.FlagValue;

import java.util.List;
import java.util.Objects;

public class ProfileSwitchFragment extends BaseGridFragment implements ProfileView {
    /**
     * Number of profiles bound by the last bindProfiles; sets the range rebound after a successful
     * switch.
     */
    private int itemCount;
    private ArrayObjectAdapter adapter;
    /**
     * Null until onAvatarsLoaded finds at least one asset; while null, every profile gets a null
     * image URL.
     */
    private String avatarBaseUrl;
    private ProfilePresenter presenter;
    private RewardsProgressListener rewardsHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rewardsHost = (RewardsProgressListener) context;
    }

    private void initPresenter() {
        presenter = new ProfilePresenter(this, mNetworkManager);
    }

    /**
     * The URL has the form "<avatarBaseUrl>/<icon>/<color>.png". Returns null when the profile has
     * no buddy or the avatar base URL is not known.
     */
    private String buildAvatarUrl(Profile profile) {
        if (avatarBaseUrl == null || profile == null || profile.getBuddy() == null) {
            return null;
        }
        return avatarBaseUrl + "/" + profile.getBuddy().getIcon() +
                "/" + profile.getBuddy().getColor() + ".png";
    }

    @Override
    public void showProfiles(ProfileResponse profileResponse) {
        if (profileResponse != null && profileResponse.getProfiles() != null) {
            List<Profile> profiles = profileResponse.getProfiles();
            bindProfiles(profiles);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        setupGrid();
        loadProfiles();
    }

    private void loadProfiles() {
        // Starts the chain with the avatar fetch; the profile list is requested only from the
        // avatar callbacks.
        presenter.loadAvatars();
    }

    private void refreshAvatars() {
        presenter.loadProfile(UserPrefs.getUserId(DroozerApplication.getAppContext()));
    }

    @Override
    public void onAvatarsFailed(AvatarsResponse avatarsResponse) {
        // A failed avatar fetch still loads the profiles, just without avatar images.
        refreshAvatars();
    }

    @Override
    public void onAvatarsLoaded(AvatarsResponse avatarsResponse) {
        // Only the first asset's URL is used; a null or empty list leaves avatarBaseUrl unchanged.
        if (avatarsResponse.getAssets() != null && avatarsResponse.getAssets().size() > 0) {
            avatarBaseUrl = avatarsResponse.getAssets().get(0).getUrl();
        }
        refreshAvatars();
    }

    private void bindProfiles(List<Profile> profiles) {
        adapter.clear();
        int i = 0;
        for (Profile profile : profiles) {
            // Positions follow list order from 0, e.g. three profiles get 0, 1 and 2, and
            // itemCount becomes 3.
            profile.setImgUrl(buildAvatarUrl(profile));
            profile.setPosition(i++);
            // Posts an event on the bus for the profile whose id equals the stored child profile
            // id; Objects.equals also matches when both ids are null.
            if (Objects.equals(UserPrefs.getChildProfileId(DroozerApplication.getAppContext()), profile.getId())) {
                EventLogger.logEventWithValue(mRxBus, "parent_zone_profile_item_click", profile);
            }
        }
        this.itemCount = i;
        adapter.addAll(0, profiles);
        // The adapter is attached only here, after it is filled, since setupGrid creates it
        // without attaching it.
        setAdapter(adapter);
    }

    private void showErrorDialog(String title, String msg) {
        if (getActivity() == null) {
            return;
        }
        DialogUtils.showErrorDialog(getActivity().getSupportFragmentManager(), title, msg);
    }

    private SwitchProfileRequest buildSwitchRequest(Profile profile) {
        SwitchProfileRequest request = new SwitchProfileRequest();
        request.setUId(UserPrefs.getUserId(DroozerApplication.getAppContext()));
        request.setDeviceId(DeviceUtils.getAndroidId());

        request.setProfileId(profile.getId());
        // Carries the image URL set in bindProfiles, which is null when no avatar base URL was
        // known.
        request.setBuddyUrl(profile.getImgUrl());
        return request;
    }

    private void handleProfileEvent(FlagValue flagValue) {
        // A switch on a null String throws NullPointerException, hence the early return.
        if (flagValue.getFlag() == null) {
            return;
        }
        switch (flagValue.getFlag()) {
            case "event_profile_item_click":
                // instanceof is also false for a null value, so such clicks are ignored.
                if (flagValue.getValue() instanceof Profile) {
                    SwitchProfileRequest request = buildSwitchRequest((Profile) flagValue.getValue());
                    presenter.switchProfile(request);
                }
                break;
        }
    }

    @Override
    public void onGamerLoginFailed(GamerLoginResponse gamerLoginResponse) {

    }

    @Override
    public void onGamerLoginSuccess(GamerLoginResponse gamerLoginResponse) {
        UserPrefs.saveGamerLogin(gamerLoginResponse);
    }

    @Override
    public void handleEvents(Object event) {
        if (event instanceof FlagValue) {
            handleProfileEvent((FlagValue) event);
        }
        super.handleEvents(event);
    }

    private void setupGrid() {
        VerticalGridPresenter presenter = new VerticalGridPresenter(
                2,
                false);
        presenter.setNumberOfColumns(3);
        setGridPresenter(presenter);

        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector("profile",
                true);

        adapter = new ArrayObjectAdapter(cardPresenterSelector);
    }

    @Override
    public void onSwitchProfileFailed(BaseResponse response) {
        // Leaves without a dialog when the fragment is detached, since getString and the fragment
        // manager need an attached fragment.
        if (!isAdded()) return;
        showErrorDialog(getString(R.string.error), response.getStatus().getMessage());
    }

    @Override
    public void onSwitchProfileSuccess(SwitchProfileResponse switchProfileResponse) {
        // When the fragment is no longer added, the success is dropped: the cache is not cleared
        // and the switched profile is not saved.
        if (!isAdded()) return;
        WatchedDurationCache.getInstance().clearCache();
        UserPrefs.saveSwitchedProfile(switchProfileResponse);
        // Rebinds all bound cards in place rather than replacing the list.
        adapter.notifyArrayItemRangeChanged(0, itemCount);

        // The gamer login runs only after the switch is saved; onGamerLoginSuccess stores its
        // result and a failure is ignored.
        presenter.loadGamerLogin();
    }

    @Override
    public void showProgressDialog(boolean visible) {
        if (rewardsHost != null) {
            rewardsHost.setProgressVisible(visible);
        }

        EventLogger.logEventWithValue(mRxBus, "switch_profile_progress_indicator", visible);
    }

    @Override
    public void showNoInternetDialog() {
    }

}
