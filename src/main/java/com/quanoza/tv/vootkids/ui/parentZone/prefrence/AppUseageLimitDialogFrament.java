/*
 * Shows a full-screen dialog that cannot be cancelled and tells the child that usage time is up or
 * that it is bed time. Its button leads through a PIN screen to the parent zone. One shared dialog
 * is kept in a static field: getInstance creates it and dismiss clears it. While the view exists,
 * the usage-limit flag in AppState is set and the limit timers are stopped. dismiss undoes both,
 * so the timers run again only when the dialog closes through dismiss.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.base.BaseFullScreenDialogFragment;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.util.AppState;
import com.quanoza.tv.vootkids.util.AppUtils;
import com.quanoza.tv.vootkids.util.Navigator;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.ui.puzzlepin.DigitPuzzlePinActivity;
import com.quanoza.tv.vootkids.ui.settings.confirmpin.ConfirmPinActivity;
import com.quanoza.tv.vootkids.utils.timerTask.UsageLimitTimer;

public class AppUseageLimitDialogFrament extends BaseFullScreenDialogFragment implements DialogInterface.OnKeyListener {
    private static String TAG = AppUseageLimitDialogFrament.class.getName();
    /**
     * Shared dialog; it is null until getInstance creates one, and null again after dismiss.
     */
    private static AppUseageLimitDialogFrament instance;
    @BindView(R.id.text_mgs_tv)
    protected DroozerTextView mMgsText;
    @BindView(R.id.title)
    protected DroozerTextView mMgsTitle;
    @BindView(R.id.parent_zone_button)
    protected DroozerButton mButton;
    /**
     * Only configureMessage writes this: type 2 sets it to true and the default branch sets it to
     * false, while type 3 leaves the previous value.
     */
    private boolean timeUp;

    private void setMessageText(int msgTitle, int msgText) {
        mMgsTitle.setText(msgTitle);
        mMgsText.setText(msgText);
    }


    /**
     * Falls back to type 1 when there are no arguments or the key is absent; configureMessage
     * handles type 1 in its default branch.
     */
    private int getDialogMessage() {
        if (getArguments() != null) {
            return getArguments().getInt("extra_dialog_message", 1);
        }
        return 1;
    }

    /**
     * Type 0 only looks up the current dialog and may return null. Any other type creates a dialog
     * only when none exists, so an existing dialog keeps its original type. For example,
     * getInstance(3) after getInstance(2) still returns the type-2 dialog.
     */
    public static AppUseageLimitDialogFrament getInstance(int messageType) {
        if (messageType == 0)
            return instance;
        if (instance == null) {
            instance = newInstance(messageType);
        }
        return instance;
    }

    private static AppUseageLimitDialogFrament newInstance(int messageType) {
        AppUseageLimitDialogFrament f = new AppUseageLimitDialogFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_dialog_message", messageType);
        f.setArguments(bundle);
        // With this, back presses do not close the dialog, so it closes only through dismiss.
        f.setCancelable(false);
        return f;
    }

    private void configureMessage() {
        int messageType = getDialogMessage();
        switch (messageType) {

            // Type 2 is the time-up message. Type 3 is the bed-time alert, whose button only
            // dismisses the dialog in confirmPinForSettings.
            case 2:
                timeUp = true;
                setMessageText(R.string.Time_up, R.string.useage_limit_mgs);
                break;
            case 3:
                setMessageText(R.string.bed_time_alert, R.string.min_duration);
                mButton.setText(R.string.ok);
                break;

            default:
                timeUp = false;
                setMessageText(R.string.it_s_bed_time, R.string.reach_out_to_your_parent_to_change_bed_time_from_setting);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bed_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dismiss reverses these two calls and sends the matching Boolean.FALSE event.
        AppState.setUsageLimitDialogShown(true);
        UsageLimitTimer.getInstance().stopLimitTimers();
        ButterKnife.bind(this, view);
        configureMessage();
        // The action button gets focus at once so a remote can press it without navigating first.
        view.findViewById(R.id.parent_zone_button).requestFocus();
        getDialog().setOnKeyListener(this);
        EventLogger.INSTANCE.logEventWithValue(getMRxBus(), "event_player_play_pause", Boolean.TRUE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick
    void confirmPinForSettings() {
        // On supported devices the puzzle pin is asked for, elsewhere the confirm pin.
        // Type 3 or a detached fragment only dismisses.
        if (getActivity() != null && getDialogMessage() != 3 && AppUtils.isOnSupportedDevice()) {
            // Request code 102 is the value onActivityResult checks before opening the parent
            // zone.
            Intent pinIntent = new Intent(getActivity(), DigitPuzzlePinActivity.class);
            startActivityForResult(pinIntent, 102);
        } else {
            if (getActivity() != null && (getDialogMessage() != 3)) {
                Intent pinIntent = new Intent(getActivity(), ConfirmPinActivity.class);
                startActivityForResult(pinIntent, 102);

            } else {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Reverses what onViewCreated set up and clears the shared instance, so the next
        // getInstance call builds a new dialog with the type given then.
        AppState.setUsageLimitDialogShown(false);
        UsageLimitTimer.getInstance().startLimitTimers();
        instance = null;
        EventLogger.INSTANCE.logEventWithValue(getMRxBus(), "event_player_play_pause", Boolean.FALSE);
        // Allows the dismissal even after the host has saved its state, instead of throwing.
        super.dismissAllowingStateLoss();
    }

    public boolean isTimeUp() {
        return timeUp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled PIN screen does nothing, and this path opens the parent zone without
        // dismissing the dialog.
        if (102 == requestCode && resultCode == Activity.RESULT_OK) {
            onPinConfirmed();
        }

    }

    private void onPinConfirmed() {
        if (getActivity() != null) {
            AnalyticsFacade.trackParentZoneAccessed();
            Navigator.openParentZone(getActivity());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false), this keeps the dialog up until dismiss is called.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key events go to handleBackPress from the base class, and its boolean is returned as the
        // consumed flag Android expects.
        return handleBackPress(dialog, keyCode, event);
    }
}
