/*
 * Shows a child profile's parental preferences (daily usage limit, bed time and statistics
 * e-mails) and sends edits through PreferencesPresenter. The profile passed in the arguments is
 * cloned twice. originalProfile feeds the on/off labels and the launch events. workingProfile is
 * what click handlers and bus events hand to the presenter to change and save. On a successful
 * save both copies are replaced by the returned profile; on failure workingProfile is reset from
 * originalProfile. The editing flag decides whether a finished save refreshes the screen in place
 * or leaves it with onBackPressed.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.model.FlagValue;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.android.tvlogin.login.base.BaseResponse;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.Preferences;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.ui.rewards.RewardsProgressListener;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.DialogUtils;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.UserPrefs;

import java.util.List;

public class PreferencesFragment extends BaseFragment implements PreferencesView {

    /**
     * Created in onViewCreated, so click handlers and bus events that reach the presenter depend
     * on the view having been created first.
     */
    private PreferencesPresenter presenter;
    /**
     * The copy given to presenter calls, which change its nested preferences in place before
     * saving. It starts as an empty Profile so the null checks on its preferences hold before any
     * argument is loaded.
     */
    private Profile workingProfile = new Profile();
    /**
     * The last known saved state. Labels are drawn from it and failed saves roll back to it.
     */
    private Profile originalProfile = new Profile();
    /**
     * Selected e-mail frequency; styleEmailButton highlights each button whose tag text contains
     * it.
     */
    private String emailFrequency;
    /**
     * True while an e-mail change started on this screen is being saved. When the save finishes,
     * it decides between staying on the screen and navigating back.
     */
    private boolean editing;
    @BindView(R.id.daily_prefarance_tv)
    protected DroozerTextView mDailyPrefarance;
    @BindView(R.id.bed_prefarance_tv)
    protected DroozerTextView mBedTimePrefarance;
    @BindView(R.id.email_prefarance_tv)
    protected DroozerTextView mEmailPrefarance;
    @BindView(R.id.duration_linearLayout)
    protected LinearLayout mEmailBtnContainer;
    @BindView(R.id.bed_time_container)
    protected ConstraintLayout mBedTimeContLyt;
    @BindView(R.id.email_lyt)
    protected ConstraintLayout mEmailUpdate;
    /**
     * The id order fixes the list indexes: 0 is day, 1 is week and 2 is month, which
     * selectEmailFrequency relies on.
     */
    @BindViews({
            R.id.email_day_btn,
            R.id.email_week_btn,
            R.id.email_month_btn
    })
    protected List<DroozerButton> mEmailBtn;
    /**
     * The host activity, cast in onAttach; it shows or hides the progress indicator during saves.
     */
    private RewardsProgressListener rewardsListener;

    /**
     * Stores the profile as a Serializable under "base_item", the key getProfileArgument reads
     * back.
     */
    public static PreferencesFragment newInstance(Profile profile) {
        PreferencesFragment fragment = new PreferencesFragment();
        Bundle args = new Bundle();
        args.putSerializable("base_item", profile);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateDailyLimitText(Preferences preferences) {
        // Both null checks come before the Boolean is unboxed, so a missing daily usage or a null
        // status shows "off".
        if (preferences.getDailyUsage() != null && preferences.getDailyUsage().getStatus() != null && preferences.getDailyUsage().getStatus()) {
            mDailyPrefarance.setText(R.string.on);
        } else {
            mDailyPrefarance.setText(R.string.off);
        }
    }

    private void updateBedTimeText(Preferences preferences) {
        // Same rule as the daily label: a missing bed time or a null usage shows "off".
        if (preferences.getBedTime() != null && preferences.getBedTime().getUsage() != null && preferences.getBedTime().getUsage()) {
            mBedTimePrefarance.setText(R.string.on);
        } else {
            mBedTimePrefarance.setText(R.string.off);
        }
    }

    private void styleEmailButton(DroozerButton button) {
        // Resources are only read while the fragment has an activity; otherwise the button keeps
        // its current style.
        if (button != null && getActivity() != null) {
            // For example, with emailFrequency "weekly", a button whose tag text contains "weekly"
            // gets the selected background and black text, and the other buttons get the normal
            // selector.
            if (button.getTag().toString().contains(emailFrequency)) {
                button.setBackground(getResources().getDrawable(R.drawable.parentzone_selected_button_selector));
                button.setTextColor(Color.BLACK);
            } else {
                button.setBackground(getResources().getDrawable(R.drawable.parentzone_button_selector));
                button.setTextColor(getResources().getColor(R.color.device_text_item_color_selector));
            }
        }
    }

    /**
     * Turns focus and clicks on the daily-limit label on or off; handleEvents turns them back on
     * once a limit value arrives.
     */
    private void setDailyLimitEnabled(boolean enabled) {
        mDailyPrefarance.setFocusable(enabled);
        mDailyPrefarance.setClickable(enabled);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RewardsProgressListener, or the cast throws
        // ClassCastException at attach time.
        rewardsListener = (RewardsProgressListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preferance_parent_zone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before loadProfiles, because bindPreferences writes to the bound
        // views.
        ButterKnife.bind(this, view);
        createPresenter();
        loadProfiles();
        // Reports preferences access only when both the argument and the cloned original carry
        // daily-usage data, passing its limit and status.
        if (getProfileArgument() != null && getProfileArgument().getPreferences() != null
                && originalProfile.getPreferences() != null && originalProfile.getPreferences().getDailyUsage() != null) {
            AnalyticsFacade.INSTANCE.trackPreferencesAccessed(originalProfile.getPreferences().getDailyUsage().getLimit(), originalProfile.getPreferences().getDailyUsage().getStatus());
        }
    }

    @Override
    public void showProgressDialog(boolean progress) {
        if (rewardsListener != null) {
            rewardsListener.setProgressVisible(progress);
        }
        EventLogger.INSTANCE.logEventWithValue(mRxBus, "switch_profile_progress_indicator", progress);
    }

    @Override
    public void showNoInternetDialog() {
    }

    @Override
    public void onProfileUpdated(Profile profile) {
        EventLogger.INSTANCE.logEventWithValue(mRxBus, "update_profile_data_prefereance", profile);
        // Each field gets its own clone of the returned profile, so the two fields are distinct
        // objects. If a clone throws, that field keeps its previous value.
        try {
            originalProfile = (Profile) profile.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        try {
            workingProfile = (Profile) profile.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // A save that is not an e-mail edit (daily limit, bed time) leaves the screen and
        // re-enables the e-mail buttons. An e-mail edit clears the flag and restyles the buttons
        // from the new workingProfile.
        if (!editing) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
                setEmailButtonsEnabled(true);
            }
        } else {
            setEditing(false);
            refreshEmailButtons();
        }
        // Redraws the labels from the new originalProfile; this runs in both branches.
        bindPreferences();
    }

    @Override
    public void onProfileUpdateFailed(BaseResponse response) {
        // roll the working copy back to the last saved profile
        try {
            // If the clone throws, workingProfile keeps the edits that failed to save.
            workingProfile = (Profile) originalProfile.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Failure navigates back the same way as success does when not editing. editing is
        // cleared here.
        if (editing) {
            setEditing(false);
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
                setEmailButtonsEnabled(true);
            }
        }
        // The error dialog appears only when the response carries a status, and shows that status
        // message.
        if (getActivity() != null) {
            if (response != null && response.getStatus() != null) {
                DialogUtils.showErrorDialog(getActivity().getSupportFragmentManager(), getString(R.string.error), response.getStatus().getMessage());
            }
        }
    }

    /**
     * Reads the argument again on each call; it returns null when no arguments were set.
     */
    private Profile getProfileArgument() {
        Profile profile = null;
        if (getArguments() != null) {
            profile = (Profile) getArguments().getSerializable("base_item");
        }
        return profile;
    }

    /**
     * Takes the frequency from workingProfile. When stats e-mail data is missing, the previous
     * emailFrequency stays. All three buttons are then restyled against it.
     */
    private void refreshEmailButtons() {
        if (workingProfile.getPreferences() != null && workingProfile.getPreferences().getStatsEmail() != null) {
            emailFrequency = workingProfile.getPreferences().getStatsEmail().getFrequency();
        }
        for (DroozerButton button : mEmailBtn) {
            styleEmailButton(button);
        }
    }

    /**
     * Clickable and focusable are switched together, so D-pad navigation also skips disabled
     * buttons.
     */
    private void setEmailButtonsEnabled(boolean enabled) {
        for (DroozerButton button : mEmailBtn) {
            button.setClickable(enabled);
            button.setFocusable(enabled);
        }
    }

    @OnFocusChange
    void ZomeOnFocuse(View view) {
        if (view.isFocused()) {
            view.setScaleX(1.05f);
            view.setScaleY(1.05f);
            view.setZ(1.05f);
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setZ(1.0f);
        }
    }

    private void updateEmailSection(Preferences preferences) {
        // When e-mails are on, D-pad down from the e-mail label enters the day button, and the
        // buttons are shown and usable. When off, down jumps to the daily label and the buttons
        // are hidden and unfocusable.
        if (preferences.getStatsEmail() != null && preferences.getStatsEmail().getEnabled()) {
            mEmailPrefarance.setText(R.string.on);
            mEmailPrefarance.setNextFocusDownId(R.id.email_day_btn);
            selectEmailFrequency(preferences.getStatsEmail().getFrequency());
            setEmailButtonsEnabled(true);
            mEmailBtnContainer.setVisibility(View.VISIBLE);
        } else {
            mEmailPrefarance.setText(R.string.off);
            mEmailPrefarance.setNextFocusDownId((R.id.daily_prefarance_tv));
            setEmailButtonsEnabled(false);
            mEmailBtnContainer.setVisibility(View.GONE);
        }
    }

    private void selectEmailFrequency(String frequency) {
        emailFrequency = frequency;
        // Only "daily", "monthly" and "weekly" restyle a button, and only the matching one. Any
        // other string is still stored in emailFrequency but restyles nothing.
        switch (frequency) {
            case "daily":
                styleEmailButton(mEmailBtn.get(0));
                break;
            case "monthly":
                styleEmailButton(mEmailBtn.get(2));
                break;
            case "weekly":
                styleEmailButton(mEmailBtn.get(1));
        }
    }

    /**
     * Labels always come from originalProfile; nothing is drawn when it has no preferences.
     */
    private void bindPreferences() {
        Preferences preferences = originalProfile.getPreferences();
        if (preferences != null) {
            updateDailyLimitText(preferences);
            // Outside debug builds the bed-time row is hidden, and the daily and e-mail labels are
            // linked to each other for up/down focus so navigation skips the hidden row.
            if (ConfigManager.isDebug()) {
                updateBedTimeText(preferences);
            } else {
                mBedTimeContLyt.setVisibility(View.GONE);
                mDailyPrefarance.setNextFocusDownId(R.id.email_prefarance_tv);
                mEmailPrefarance.setNextFocusUpId(R.id.daily_prefarance_tv);
            }
            // When AppUtils.isOnSupportedDevice is true, the e-mail section is made INVISIBLE,
            // keeping its space, and its state is never drawn.
            if(AppUtils.isOnSupportedDevice()) {
                mEmailUpdate.setVisibility(View.INVISIBLE);
            } else {
                updateEmailSection(preferences);
            }
        }
    }

    private void createPresenter() {
        presenter = new PreferencesPresenter(this, mNetworkManager);
    }

    /**
     * Does nothing without an argument. removeVarible is applied only to the working copy and
     * before binding; binding reads originalProfile.
     */
    private void loadProfiles() {
        if (getProfileArgument() != null) {
            try {
                originalProfile = (Profile) getProfileArgument().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            try {
                workingProfile = (Profile) getProfileArgument().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (workingProfile != null) {
                workingProfile.removeVarible();
                bindPreferences();
            }
        }
    }

    @Override
    public void handleEvents(Object o) {
        super.handleEvents(o);

        if (o instanceof FlagValue) {
            FlagValue flagValue = (FlagValue) o;

            if (flagValue.getFlag() != null) {
                switch (flagValue.getFlag()) {
                    case "daily_limit_set_data":
                        // The instanceof test also rules out null. A value of 0 makes the
                        // presenter switch the limit off, and the daily label is re-enabled after
                        // the save starts.
                        if (flagValue.getValue() instanceof Float && flagValue.getValue() != null) {
                            float s = (float) flagValue.getValue();
                            presenter.setDailyLimit(workingProfile, s);
                            setDailyLimitEnabled(true);
                        }
                        break;
                    case "bed_time_set_data":
                        // Saves the Profile carried by the event itself rather than
                        // workingProfile. editing is left unchanged, so a non-edit success
                        // navigates back.
                        presenter.saveProfile((Profile) flagValue.getValue());
                        break;
                    default:
                }
            }
        }
    }

    @OnClick
    void launchBedTimeFragment() {
        // The e-mail buttons are disabled first. The launch event is posted only in debug builds,
        // the only builds where the bed-time row is visible.
        setEmailButtonsEnabled(false);
        if (ConfigManager.isDebug()) {
            EventLogger.INSTANCE.logEventWithValue(mRxBus, "event_bed_time_fragment", originalProfile);
        }
    }

    @OnClick
    void launchDailyLimitFragment() {
        // Posts originalProfile on the bus; the chosen limit comes back as a
        // "daily_limit_set_data" event in handleEvents.
        EventLogger.INSTANCE.logEventWithValue(mRxBus, "event_launch_daily_limit_fragment", originalProfile);
    }

    @OnClick
    void setDayEmailFrequency() {
        // editing is set before the save starts, so a successful response keeps the user on this
        // screen.
        setEditing(true);
        presenter.setEmailFrequency(workingProfile, "daily");
    }

    @OnClick
    void setMonthEmailFrequency() {
        setEditing(true);
        presenter.setEmailFrequency(workingProfile, "monthly");
    }

    @OnClick
    void setWeekEmailFrequency() {
        setEditing(true);
        presenter.setEmailFrequency(workingProfile, "weekly");
    }

    @OnClick
    void updateEnailStatus() {
        // enabling stats e-mails needs an e-mail address on the account
        if (getContext() != null && (originalProfile.getPreferences() != null) && (originalProfile.getPreferences().getStatsEmail() != null)
                && (!originalProfile.getPreferences().getStatsEmail().getEnabled()) && TextUtils.isEmpty(UserPrefs.getEmail(getContext()))) {
            DialogUtils.INSTANCE.showConfirmDialog(getContext(), getString(R.string.add_email_id), getString(R.string.ok), null
                    , new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        } else {
            setEditing(true);
            presenter.toggleEmailStatus(workingProfile);
        }
    }
}
