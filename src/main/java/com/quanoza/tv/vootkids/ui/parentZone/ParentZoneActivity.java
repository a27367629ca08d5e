/*
 * Runs the TV parent zone screen: six rows on the left each swap a fragment into
 * parent_zone_container when clicked, and four of them send lapsed premium users to the
 * subscription-expired screen instead. selectedRow records the chosen row, and the focus listener
 * and onKeyDown use it to keep that row styled while focus is in the content pane. Fragments
 * report back through handleEvents with FlagValue events that set the profile or spinner or open
 * bed time and daily limit screens. Session data is restored from UserPrefs in onResume and saved
 * in onPause, where usage timers restart.
 */
package com.quanoza.tv.vootkids.ui.parentZone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import app.common.model.FlagValue;
import com.quanoza.tv.vootkids.analytics.MixpanelTracker;
import com.quanoza.tv.vootkids.base.BaseActivity;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.responseModel.gamification.GamerLoginResponse;
import com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards.ParentZoneRewardsResponce;
import com.quanoza.tv.vootkids.data.responseModel.profile.SwitchProfileResponse;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.ui.parentZone.activity.ActivityFragment;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.AppUseageLimitDialogFrament;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.BedTimeFragment;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.DailyLimitFragment;
import com.quanoza.tv.vootkids.ui.parentZone.prefrence.PreferencesFragment;
import com.quanoza.tv.vootkids.ui.parentZone.profiles.ProfileSwitchFragment;
import com.quanoza.tv.vootkids.ui.parentZone.timeSpent.TimeSpentFragment;
import com.quanoza.tv.vootkids.ui.rewards.RewardsFragment;
import com.quanoza.tv.vootkids.ui.rewards.RewardsProgressListener;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.FragmentTransactions;
import com.quanoza.tv.vootkids.util.FreemiumUtils;
import com.quanoza.tv.vootkids.util.Navigator;
import com.quanoza.tv.vootkids.util.UserPrefs;
import com.quanoza.tv.vootkids.utils.timerTask.ProfileUsageManager;
import com.quanoza.tv.vootkids.utils.timerTask.UsageLimitTimer;

import java.util.List;

/**
 * Acts as its own focus listener for the six rows and its own back stack listener, so each
 * fragment push or pop moves focus into the new top fragment.
 */
public class ParentZoneActivity extends BaseActivity implements RewardsProgressListener, ParentZoneView, View.OnFocusChangeListener, FragmentManager.OnBackStackChangedListener {

    @BindView(R.id.parent_zone_mainLayout)
    protected ConstraintLayout mPrarentZoneMainLayout;
    @BindView(R.id.row_time_spent)
    protected ConstraintLayout mtimeSpentBtn;
    @BindView(R.id.txt_profile)
    protected DroozerTextView mProfileNameTv;
    @BindViews({R.id.row_Preferences, R.id.row_profile, R.id.row_activities, R.id.row_recent_activity,
        R.id.row_Rewards, R.id.row_time_spent})
    protected List<View> mBtnViews;
    @BindView(R.id.progress_image)
    protected LottieAnimationView mProgressImage;
    @BindView(R.id.row_profile)
    protected ConstraintLayout rowProfileConstLyt;
    @BindView(R.id.row_activities)
    protected ConstraintLayout rowActivitiesConstLyt;
    @BindView(R.id.row_Rewards)
    protected ConstraintLayout rowRewardsConstLyt;
    @BindView(R.id.row_recent_activity)
    protected ConstraintLayout rowRecentActivityConstLyt;
    @BindView(R.id.row_Preferences)
    protected ConstraintLayout rowPrefConstLyt;
    @BindView(R.id.button_container)
    protected LinearLayout mParentZoneButonContainer;

    /**
     * Set by selectRow: 1 profile, 2 rewards, 3 recent activity, 4 time spent, 5 activities, 6
     * preferences. The initial 0, like any other value, maps to the profile row in currentRowView.
     */
    private int selectedRow;
    // Set when focus moves right out of the row list, so the selected row keeps its focused style
    private boolean focusChangePending;
    /**
     * Profile from the last profile click, or carried by a bed time or daily limit event; passed
     * to the preferences, bed time and daily limit fragments.
     */
    private Profile selectedProfile;
    private ParentZonePresenter presenter;
    private ParentZoneRewardsResponce rewardsResponse;
    /**
     * Session copies rebuilt from UserPrefs in onResume and written back in onPause, so edits made
     * in between, such as updatePreferences, are what gets saved.
     */
    private SwitchProfileResponse switchProfileResponse;
    private GamerLoginResponse gamerLoginResponse;
    private void restoreUserData() {
        switchProfileResponse = UserPrefs.buildSwitchProfileResponse();
        gamerLoginResponse = UserPrefs.buildGamerLoginResponse();
    }

    /**
     * Routes a FlagValue by its flag string; a null event, a null flag or an unknown flag is
     * dropped.
     */
    private void dispatchEvent(FlagValue event) {
        if(event == null || event.getFlag() == null) {
            return;
        }
        switch(event.getFlag()) {
            case "show_progress_indicator":
                // A null value leaves the spinner as it is; a non-null value must be a Boolean or
                // the cast throws.
                if (event.getValue() != null) {
                    showProgressDialog((Boolean) event.getValue());
                }
                break;
            // Both profile click flags share one handler that records the profile and shows its
            // name.
            case "event_profile_item_click":
            case "parent_zone_profile_item_click":
                updateProfile(event);
                break;

            case "update_profile_data_prefereance":
                // The value is cast straight to Profile, so a value of another type throws here,
                // while a null value is ignored inside updatePreferences.
                updatePreferences((Profile) event.getValue());
                break;
            case "event_bed_time_fragment":
                // If the event carries no Profile, the previously selected profile goes to the new
                // fragment.
                storeProfileFromEvent(event);
                showBedTimeFragment();
                break;
            case "event_launch_daily_limit_fragment":
                storeProfileFromEvent(event);
                showDailyLimitFragment();
                break;
            default:
                break;
        }
    }

    private void createPresenter() {
        presenter = new ParentZonePresenter(this, mNetworkManager);
    }

    /**
     * Bed time and daily limit screens go through addFragmentWithBackStack rather than the
     * replaceFragment the rows use; each is tagged with its simple class name.
     */
    private void showBedTimeFragment() {
        addFragmentWithBackStack(BedTimeFragment.newInstance(selectedProfile), R.id.parent_zone_container, BedTimeFragment.class.getSimpleName());
    }

    private void showDailyLimitFragment() {
        addFragmentWithBackStack(DailyLimitFragment.newInstance(selectedProfile),
            R.id.parent_zone_container, DailyLimitFragment.class.getSimpleName());
    }

    /**
     * Styles the row directly as well as focusing it, because requestFocus fires no focus change
     * when the row already holds focus.
     */
    private void selectRow(int rowNumber) {
        selectedRow = rowNumber;
        applyRowStyle(currentRowView(), R.drawable.back_button_background, R.color.color_271b51, R.color.color_271b51);
        currentRowView().requestFocus();
    }

    @Override
    public void onBackStackChanged() {
        refocusCurrentFragment();
    }

    private void saveUserData() {
        UserPrefs.saveSwitchProfileAndGamerLogin(switchProfileResponse, gamerLoginResponse);
    }

    /**
     * After a push or pop, gives focus to the top fragment's root view so the D-pad lands in the
     * content. Only the parentZone.rewards RewardsFragment shown by the activities row is skipped;
     * the ui.rewards RewardsFragment of the rewards row is refocused.
     */
    private void refocusCurrentFragment() {
            Fragment topFragment = FragmentTransactions.getTopFragment(getSupportFragmentManager());
            if (topFragment != null && topFragment.getView() != null &&
                !(topFragment instanceof com.quanoza.tv.vootkids.ui.parentZone.rewards.RewardsFragment)) {
                topFragment.getView().requestFocus();
            }
        }

        /**
         * A null value changes nothing, keeping the previous profile and its label.
         */
        private void updateProfile(FlagValue event) {
            if (event.getValue() != null) {
                selectedProfile = (Profile) event.getValue();
                mProfileNameTv.setText(selectedProfile.getName());
            }
        }

        /**
         * Styles a row through its first two children: child 0 gets the text colour if it is a
         * DroozerTextView, child 1 the tint if it is an ImageView. The view must be a
         * ConstraintLayout or the casts throw; each row bound here is one.
         */
        private void applyRowStyle(View cardView, int
        backgroundDrawable, int textViewColorId, int imageViewColorId){
            cardView.setBackground(getDrawable(backgroundDrawable));
            if (((ConstraintLayout) cardView).getChildAt(0) instanceof DroozerTextView) {
                ((DroozerTextView) ((ConstraintLayout) cardView).getChildAt(0)).
                    setTextColor(getResources().getColor(textViewColorId));
            }
            if (((ConstraintLayout) cardView).getChildAt(1) instanceof ImageView) {
                ((ImageView) ((ConstraintLayout) cardView).getChildAt(1)).
                    setColorFilter(getResources().getColor(imageViewColorId));
            }
        }

        /**
         * Copies preferences into the session profile only when the ids match, so edits to another
         * profile leave the active one alone. switchProfileResponse must already be restored by
         * onResume.
         */
        private void updatePreferences(Profile prefProfile) {
            if(prefProfile != null && TextUtils.equals(switchProfileResponse.getId(), prefProfile.getId())) {
                switchProfileResponse.setPreferences(prefProfile.getPreferences());
            }
        }

        private void storeProfileFromEvent(FlagValue event) {
            if(event.getValue() instanceof Profile) {
                selectedProfile = (Profile) event.getValue();
            }
        }

        /**
         * Looks the view up by id on each call rather than caching it. Example: after
         * loadRewardsFragment, selectedRow is 2 and this returns row_Rewards.
         */
        public View currentRowView() {
            switch (selectedRow) {
                case 1:
                    return findViewById(R.id.row_profile);
                case 2:
                    return findViewById(R.id.row_Rewards);
                case 3:
                    return findViewById(R.id.row_recent_activity);
                case 4:
                    return findViewById(R.id.row_time_spent);
                case 5:
                    return findViewById(R.id.row_activities);
                case 6:
                    return findViewById(R.id.row_Preferences);
                default:
                    return findViewById(R.id.row_profile);
            }
        }

        /**
         * Entry point for events from the fragments; anything that is not a FlagValue is ignored.
         */
        @Override
        public void handleEvents(Object event) {
            if (event instanceof FlagValue) {
                dispatchEvent((FlagValue) event);
            }
        }

        /**
         * A premium user without an active subscription goes to the subscription-expired screen,
         * and the selected row and fragment stay unchanged. Otherwise row 5 is selected and the
         * parentZone.rewards RewardsFragment is shown with rewardsResponse.
         */
        @OnClick(R.id.row_activities)
        protected void loadActivitiesFragment() {
            if(FreemiumUtils.INSTANCE.isPremiumUser() && !UserPrefs.isActiveSubscription()) {
                Navigator.openSubscriptionExpired(this, false, MixpanelTracker.postLoginEvent("parentZone"));
            }
            else {
                selectRow(5);
                setRowHighlight(false);
                replaceFragment(com.quanoza.tv.vootkids.ui.parentZone.rewards.RewardsFragment.newInstance(rewardsResponse), R.id.parent_zone_container,
                    com.quanoza.tv.vootkids.ui.parentZone.rewards.RewardsFragment.class.getSimpleName());
            }
        }

        /**
         * Same subscription check; otherwise row 6 is selected and preferences open for
         * selectedProfile.
         */
        @OnClick(R.id.row_Preferences)
        protected void loadPreferencesFragment() {
            if(FreemiumUtils.INSTANCE.isPremiumUser() && !UserPrefs.isActiveSubscription()) {
                Navigator.openSubscriptionExpired(this, false, MixpanelTracker.postLoginEvent("parentZone"));
            }
            else {
                setRowHighlight(false);
                selectRow(6);
                replaceFragment(PreferencesFragment.newInstance(selectedProfile), R.id.parent_zone_container,
                    PreferencesFragment.class.getSimpleName());
            }
        }

        /**
         * Not subscription-gated; onCreate also calls it, so the profile list is the first screen
         * and row 1 starts selected.
         */
        @OnClick(R.id.row_profile)
        protected void loadProfileListFragment() {
            setRowHighlight(false);
            selectRow(1);
            replaceFragment(new ProfileSwitchFragment(), R.id.parent_zone_container,
                ProfileSwitchFragment.class.getSimpleName());
        }

        /**
         * Not subscription-gated, unlike the rewards, time spent, activities and preferences rows.
         */
        @OnClick(R.id.row_recent_activity)
        protected void loadRecentActivityFragment() {
            setRowHighlight(true);
            selectRow(3);
            replaceFragment(new ActivityFragment(), R.id.parent_zone_container,
                ActivityFragment.class.getSimpleName());
        }

        /**
         * Uses the ui.rewards RewardsFragment, created with the arguments 3, true, true, and
         * tagged with that class's simple name.
         */
        @OnClick(R.id.row_Rewards)
        protected void loadRewardsFragment() {
            if(FreemiumUtils.INSTANCE.isPremiumUser() && !UserPrefs.isActiveSubscription()) {
                Navigator.openSubscriptionExpired(this, false, MixpanelTracker.postLoginEvent("parentZone"));
            }
            else {
                setRowHighlight(true);
                selectRow(2);
                replaceFragment(RewardsFragment.newInstance(3, true, true), R.id.parent_zone_container,
                    com.quanoza.tv.vootkids.ui.rewards.RewardsFragment.class.getSimpleName());
            }
        }

        /**
         * Same subscription check; otherwise row 4 is selected and the time spent fragment
         * replaces the current one.
         */
        @OnClick(R.id.row_time_spent)
        protected void loadTimeSpentFragment() {
            if(FreemiumUtils.INSTANCE.isPremiumUser() && !UserPrefs.isActiveSubscription()) {
                Navigator.openSubscriptionExpired(this, false, MixpanelTracker.postLoginEvent("parentZone"));
            }
            else {
                setRowHighlight(false);
                selectRow(4);
                replaceFragment(TimeSpentFragment.newInstance(), R.id.parent_zone_container,
                    TimeSpentFragment.class.getSimpleName());
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.parent_zone_lyt);
            // Binding must follow setContentView, since the lookups search the layout just set.
            ButterKnife.bind(this);
            createPresenter();
            // Runs before the focus listeners are attached, so its requestFocus on row_profile
            // triggers no onFocusChange and selectRow's own styling is what shows.
            loadProfileListFragment();
            rowProfileConstLyt.setOnFocusChangeListener(this);
            mtimeSpentBtn.setOnFocusChangeListener(this);
            rowActivitiesConstLyt.setOnFocusChangeListener(this);
            rowRewardsConstLyt.setOnFocusChangeListener(this);
            rowRecentActivityConstLyt.setOnFocusChangeListener(this);
            rowPrefConstLyt.setOnFocusChangeListener(this);
            // From here on every push or pop refocuses the top fragment.
            if(getSupportFragmentManager() != null) {
                getSupportFragmentManager().addOnBackStackChangedListener(this);
            }
        }

        /**
         * Keeps the selected row styled while focus is away from the list. Trace with row 1
         * selected and focusChangePending true: row_profile losing focus first gets the unfocused
         * style, then the last check restores the focused one. If focus returns on row_Rewards, it
         * is sent back to row_profile, whose nested call clears the flag.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Focus returning straight to the selected row ends the pending state before it is
                // styled.
                if(v.getId() == currentRowView().getId() && (focusChangePending)) {
                        focusChangePending = !focusChangePending;
                }
            }
            if (hasFocus) {
                // Focus re-entered the list on a different row, so it is sent back to the selected
                // row instead. That requestFocus call runs this listener again for both rows
                // before the flag is cleared here.
                if(v.getId() != currentRowView().getId() && (focusChangePending)) {
                    currentRowView().requestFocus();
                    focusChangePending = false;
                }
                else {
                    applyRowStyle(v, R.drawable.back_button_background, R.color.color_271b51,
                        R.color.color_271b51);
                }
            }
            else {
                // Any row losing focus gets the unfocused style; the check below overrides it for
                // the selected row while the flag is set.
                applyRowStyle(v, R.drawable.rectangle_line_black, R.color.settings_un_focused_textcolor,
                    R.color.settings_un_focused_textcolor);
            }
            if(v.getId() == currentRowView().getId() && (focusChangePending)) {
                applyRowStyle(v, R.drawable.back_button_background, R.color.color_271b51,
                    R.color.color_271b51);
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Left from the button container hands focus back to the selected row. The key still
            // goes to super in every case, so normal D-pad movement also happens.
            if(findViewById(R.id.button_container).hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                currentRowView().requestFocus();
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
                !(currentRowView() == rowActivitiesConstLyt)) {
                // Right arms the flag for any selected row except the activities row, whose style
                // then follows focus normally.
                focusChangePending = true;
                applyRowStyle(currentRowView(), R.drawable.back_button_background, R.color.color_271b51,
                    R.color.color_271b51);
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onPause() {
            // On leaving, the session is saved, and usage tracking, bed time alerts and limit
            // timers restart. onResume reverses this by pausing the usage limits and stopping the
            // timers.
            saveUserData();
            // The limits pause is cleared only when getInstance(0) returns an instance.
            if(AppUseageLimitDialogFrament.getInstance(0) != null) {
                AppState.setUsageLimitsPaused(false);
            }
            ProfileUsageManager.getInstance().fetchProfileUsage();
            ProfileUsageManager.getInstance().showBedTimeLimitAlert();
            UsageLimitTimer.getInstance().startLimitTimers();
            super.onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            AppState.setUsageLimitsPaused(true);
            UsageLimitTimer.getInstance().stopLimitTimers();
            restoreUserData();
        }

        /**
         * The null check covers calls made while the views are not bound.
         */
        @Override
        public void showProgressDialog(boolean isVisible) {
            if(mProgressImage != null) {
                mProgressImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }

        private void setRowHighlight(boolean highlight) {
        }

        @Override
        public void setProgressVisible(boolean isVisible) {
            // The view contract's progress callback drives the same spinner.
            showProgressDialog(isVisible);
        }

        @Override
        public void showNoInternetDialog() {

        }
    }
