/*
 * Lets a parent edit a profile's bed-time settings: an on/off switch, a row of day toggles, and
 * wake-up and bed times typed as 12-hour hour and minute fields with an AM/PM label. loadData
 * takes the profile from the arguments and fills the views, converting stored 24-hour "H:mm"
 * strings to 12-hour form. Every edit writes straight into that profile object. verifyData
 * validates both times and stores them back as 24-hour strings. It then posts the profile on the
 * Rx bus, or shows the type-3 limit dialog when the two times are less than an hour apart.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.util.DateTimeUtils;
import com.quanoza.tv.vootkids.util.DialogUtils;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BedTimeFragment extends BaseFragment {
    @BindView(R.id.badtime_preference)
    protected DroozerTextView mBedPrefrence;


    @BindView(R.id.bedtime_ams_tv)
    protected DroozerTextView mBedAms;

    @BindView(R.id.weakuptime_ams_tv)
    protected DroozerTextView mWakeAms;

    @BindView(R.id.bedtime_hr_ev)
    protected DroozerEditText mBedHrs;

    @BindView(R.id.weakuptime_hr_ev)
    protected DroozerEditText mWakeHrs;

    @BindView(R.id.bedtime_min_ev)
    protected DroozerEditText mBedMin;

    @BindView(R.id.weakuptime_min_ev)
    protected DroozerEditText mWakeMin;

    @BindView(R.id.linearLayout7)
    protected LinearLayout mButtonContainer;

    /**
     * Holds one character per day toggle, '1' for on and '0' for off, matched by index to the
     * children of mButtonContainer and to each button's tag. It keeps this default when the
     * profile has no bed-time data.
     */
    private String days = "100001";
    /**
     * Set only when the argument profile has bed-time preferences; while it is null, the toggles
     * and saves change only the views.
     */
    private Profile profile;

    /**
     * Parses both times as 24-hour values on the same day and truncates their difference to whole
     * hours. For example, wake 7:00 and bed 21:00 give -14 hours, which returns true. Bed 7:30 and
     * wake 7:00 give -30 minutes, which truncates to 0 and returns false. Only a zero result
     * matters, so the sign is ignored.
     */
    private boolean hasSleepHours() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:mm");
        Date startTime = null, endTime = null;
        try {
            endTime = simpleDateFormat.parse(buildTime(mWakeHrs, mWakeMin, mWakeAms));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            startTime = simpleDateFormat.parse(buildTime(mBedHrs, mBedMin, mBedAms));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A time that still does not parse (a blank minute, which isValidMinute accepts) counts as
        // no sleep hours.
        if (startTime == null || endTime == null) {
            return false;
        }
        long diff = endTime.getTime() - startTime.getTime();
        int diffhours = (int) (diff / (60 * 60 * 1000));
        if (diffhours != 0)
            return true;
        else return false;

    }

    private boolean isSleepSet() {
        if (hasSleepHours())
            return true;
        else return false;
    }

    /**
     * Converts the 12-hour input to a 24-hour "H:mm" string: 12 AM becomes 0, 12 PM stays 12, and
     * any other hour gains 12 when the label reads PM. For example, 9, "05" and PM give "21:05".
     * The minute text is appended exactly as typed.
     */
    private String buildTime(DroozerEditText edittxt, DroozerEditText editMin, DroozerTextView amPmView) {

        int serverTimeDivision = AppHelper.parseIntSafe(edittxt.getText());
        if (serverTimeDivision == 12)
        {
            if (!isPm(amPmView)) {
                serverTimeDivision = 0;
            }
        }
        else {
            if (isPm(amPmView)) {
                serverTimeDivision = serverTimeDivision + 12;
            }
        }
        return String.valueOf(serverTimeDivision) + ":" + editMin.getText().toString();
    }

    private Profile getProfileArg() {
        if (getArguments() != null) {
            return (Profile) getArguments().getSerializable("base_item");
        }
        return null;
    }

    /**
     * Returns false when the profile, its preferences or its bed time is missing, and also when
     * usage is null.
     */
    private Boolean isUsageEnabled() {
        return profile != null
                && profile.getPreferences() != null
                && profile.getPreferences().getBedTime() != null ? Boolean.valueOf(Boolean.TRUE.equals(profile.getPreferences().getBedTime().getUsage())) : Boolean.FALSE;
    }

    public static BedTimeFragment newInstance(Profile data) {
        BedTimeFragment f = new BedTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("base_item", data);
        f.setArguments(bundle);
        return f;
    }


    private void loadData() {
        // days and profile are replaced only when bed-time data exists; otherwise the views below
        // keep their defaults.
        if (getProfileArg() != null && getProfileArg().getPreferences() != null && getProfileArg().getPreferences().getBedTime() != null) {
            days = getProfileArg().getPreferences().getBedTime().getDays();
            profile = getProfileArg();
        }
        updateOnOffLabel();
        applyDays();
        fillTimes();
    }

    private void applyDayState(View v, char state) {
        if (state == '1') {
            applyToggleStyle(v, true);
        } else {
            applyToggleStyle(v, false);
        }
    }

    private void sendBedTimeData() {
        EventLogger.INSTANCE.logEventWithValue(mRxBus, "bed_time_set_data", profile);

    }


    private void updateOnOffLabel() {
        if (profile != null
                && profile.getPreferences() != null
                && profile.getPreferences().getBedTime() != null
                && profile.getPreferences().getBedTime().getUsage() != null
                && profile.getPreferences().getBedTime().getUsage()) {
            mBedPrefrence.setText(R.string.on);
        } else {
            mBedPrefrence.setText(R.string.off);

        }
    }

    /**
     * When enabled, the tint is cleared so the default background shows and the text is white.
     * When disabled, the background is tinted white and the text is black. Only a DroozerButton
     * gets its text colour changed.
     */
    private void applyToggleStyle(View v, boolean enable) {
        v.setBackgroundTintList(enable ? null : ColorStateList.valueOf(0xFFFFFFFF));
        if (v instanceof DroozerButton) {
            ((DroozerButton) v).setTextColor(enable ? ColorStateList.valueOf(0xFFFFFFFF) : ColorStateList.valueOf(0xFF000000));
        }
    }

    private void applyDays() {
        if (days != null) {
            char[] statesArr = days.toCharArray();
            int index = 0;
            for (char state : statesArr) {
                applyDayState(mButtonContainer.getChildAt(index), state);
                index++;
            }
        }
    }

    /**
     * Both times are filled only when a wake-up time is stored, and the bed time also needs a
     * sleep value. Stored 24-hour hours map back to 12-hour form: "21:5" shows 9, PM and "05", and
     * "0:30" shows 12, AM and "30".
     */
    private void fillTime(DroozerTextView amPmView, DroozerEditText hrEditText, DroozerEditText minEditText, boolean wakeUp) {
        String[] time = null;
        if (profile != null
                && profile.getPreferences() != null
                && profile.getPreferences().getBedTime() != null
                && profile.getPreferences().getBedTime().getWakeUp() != null) {

            if (wakeUp) {
                time = profile.getPreferences().getBedTime().getWakeUp().trim().split(":");
            } else {
                if (profile.getPreferences().getBedTime().getSleep() != null) {
                    time = profile.getPreferences().getBedTime().getSleep().trim().split(":");
                }
            }
        }
        if (time == null) {
            return;
        }

        if (AppHelper.parseIntSafe(time[0]) > 12) {
            time[0] = String.valueOf(AppHelper.parseIntSafe(time[0]) -12 );
            amPmView.setText(R.string.pm);
        } else if (AppHelper.parseIntSafe(time[0]) == 12) {
            amPmView.setText(R.string.pm);
        } else if (AppHelper.parseIntSafe(time[0]) == 0) {
            time[0] = String.valueOf(AppHelper.parseIntSafe(time[0]) +12 );
            amPmView.setText(R.string.am);
        } else {
            amPmView.setText(R.string.am);
        }

        hrEditText.setText(time[0]);
        // A single-digit minute gets a leading zero, so "5" shows as "05".
        if (time[1].length() == 1) {
            time[1] = "0" + time[1];
        }
        minEditText.setText(time[1]);
    }

    private void fillTimes() {
        fillTime(mWakeAms, mWakeHrs, mWakeMin, true);
        fillTime(mBedAms, mBedHrs, mBedMin, false);

    }

    private void showLimitDialog() {
        // Reuses any existing shared dialog, whatever its type, and shows it only when it is not
        // already visible.
        AppUseageLimitDialogFrament appUseageLimitDialogFrament = AppUseageLimitDialogFrament.getInstance(3);
        if (appUseageLimitDialogFrament != null && !appUseageLimitDialogFrament.isVisible()) {
            appUseageLimitDialogFrament.show(getFragmentManager(), AppUseageLimitDialogFrament.class.getSimpleName());
        }
    }

    private void showErrorDialog(String message) {
        if (getActivity() != null) {
            DialogUtils.INSTANCE.showConfirmDialog(getContext(), message, getString(R.string.ok), null, new DialogUtils.DialogCallback() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                }
            });
        }
    }

    /**
     * The hour is checked before the minute, and only the first error is shown. On success, the
     * 24-hour string goes into the profile at once. So if the wake time passes and the bed time
     * fails, the new wake-up time is still saved in the object.
     */
    private boolean validateAndSaveTime(DroozerEditText hourField, DroozerEditText minField, DroozerTextView amPmField, String hourErrorMsg, String minErrorMsg, boolean isWakeField) {
        if (!DateTimeUtils.isValidHour(hourField)) {
            showErrorDialog(hourErrorMsg);
            return false;
        }

        if (!DateTimeUtils.isValidMinute(minField)) {
            showErrorDialog(minErrorMsg);
            return false;
        }

        if (profile != null && profile.getPreferences() != null && profile.getPreferences().getBedTime() != null) {
            if (isWakeField)
                profile.getPreferences().getBedTime().setWakeUp(buildTime(hourField, minField, amPmField));
            else
                profile.getPreferences().getBedTime().setSleep(buildTime(hourField, minField, amPmField));
        }
        return true;
    }

    private boolean validateTimes() {
        // The wake-up time is checked and stored first; if it fails, the bed time is never
        // examined.
        if (!validateAndSaveTime(mWakeHrs, mWakeMin, mWakeAms, getString(R.string.wake_hour_not_proper), getString(R.string.wake_up_min_not_proper), true)) {
            return false;
        }
        if (!validateAndSaveTime(mBedHrs, mBedMin, mBedAms, getString(R.string.bed_hour_not_proper), getString(R.string.bed_min_not_proper), false)) {
            return false;
        }
        return true;
    }

    private boolean isPm(DroozerTextView amPmView) {
        return TextUtils.equals(amPmView.getText().toString(), getString(R.string.pm));
    }

    private char flipDay(char c) {
        return c == '1' ? '0' : '1';
    }

    @OnFocusChange
    void ZomeOnFocuse(View v) {
        boolean focused = v.isFocused();
        float scale = focused ? 1.2f : 1.0f;
        v.setScaleX(scale);
        v.setScaleY(scale);
        v.setZ(scale);

    }

    @OnClick
    void backPress() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick
    protected void onClick(View v) {
        // The view's tag holds the day index. The character at that index is flipped and written
        // into the profile's days, and only the clicked view is restyled. For example, tag 2 turns
        // "100001" into "101001".
        StringBuilder daysNew = new StringBuilder(days);
        daysNew.setCharAt(AppHelper.parseIntSafe(v.getTag()), flipDay(days.charAt(AppHelper.parseIntSafe(v.getTag()))));
        days = daysNew.toString();
        if (profile != null && profile.getPreferences() != null && profile.getPreferences().getBedTime() != null) {
            profile.getPreferences().getBedTime().setDays(days);
        }
        applyDayState(v, days.charAt(AppHelper.parseIntSafe(v.getTag())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bed_time_parent_zone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        loadData();
        mBedPrefrence.requestFocus();
    }

    @OnClick
    void toggleAms(DroozerTextView dateTextView) {
        if (isPm(dateTextView)) {
            dateTextView.setText(R.string.am);
        } else {
            dateTextView.setText(R.string.pm);
        }
    }

    @OnClick
    void toggleOnOff(DroozerTextView dateTextView) {
        if (profile != null && profile.getPreferences() != null && profile.getPreferences().getBedTime() != null) {
            if (isUsageEnabled()) {
                dateTextView.setText(R.string.off);
                profile.getPreferences().getBedTime().setUsage(Boolean.FALSE);
            } else {
                dateTextView.setText(R.string.on);
                profile.getPreferences().getBedTime().setUsage(Boolean.TRUE);
            }
        }
    }

    @OnClick
    void verifyData() {
        // Nothing is sent when either time fails validation, because the error dialog has already
        // been shown.
        if (validateTimes()) {
            if (isSleepSet())
                sendBedTimeData();
            else
                showLimitDialog();
        }
    }
}
