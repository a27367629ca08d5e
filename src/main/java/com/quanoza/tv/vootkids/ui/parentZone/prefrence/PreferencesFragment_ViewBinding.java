/*
 * Connects PreferencesFragment to its inflated layout. Each required view is found by id and cast
 * into the fragment's field, with click listeners that call the fragment's handlers and focus
 * listeners on the three e-mail buttons. Views carrying listeners are kept in fields so unbind can
 * detach those listeners and null every field it set.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class PreferencesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PreferencesFragment target;

  private View dailyLimitView;
  private View bedTimeView;
  private View emailView;
  private View emailDayView;
  private View emailWeekView;
  private View emailMonthView;

  public PreferencesFragment_ViewBinding(final PreferencesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.daily_prefarance_tv, "field 'mDailyPrefarance' and method 'launchDailyLimitFragment'");
    target.mDailyPrefarance = Utils.castView(view, R.id.daily_prefarance_tv, "field 'mDailyPrefarance'", DroozerTextView.class);
    dailyLimitView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double press does not start two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchDailyLimitFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.bed_prefarance_tv, "field 'mBedTimePrefarance' and method 'launchBedTimeFragment'");
    target.mBedTimePrefarance = Utils.castView(view, R.id.bed_prefarance_tv, "field 'mBedTimePrefarance'", DroozerTextView.class);
    bedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchBedTimeFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_prefarance_tv, "field 'mEmailPrefarance' and method 'updateEnailStatus'");
    target.mEmailPrefarance = Utils.castView(view, R.id.email_prefarance_tv, "field 'mEmailPrefarance'", DroozerTextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateEnailStatus();
      }
    });
    // Containers carry no listeners, so only their fields are set and no view reference is kept.
    target.mEmailBtnContainer = Utils.findRequiredViewAsType(source, R.id.duration_linearLayout, "field 'mEmailBtnContainer'", LinearLayout.class);
    target.mBedTimeContLyt = Utils.findRequiredViewAsType(source, R.id.bed_time_container, "field 'mBedTimeContLyt'", ConstraintLayout.class);
    target.mEmailUpdate = Utils.findRequiredViewAsType(source, R.id.email_lyt, "field 'mEmailUpdate'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.email_day_btn, "method 'setDayEmailFrequency' and method 'ZomeOnFocuse'");
    emailDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDayEmailFrequency();
      }
    });
    // The focus flag is ignored here; ZomeOnFocuse reads focus from the view itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_week_btn, "method 'setWeekEmailFrequency' and method 'ZomeOnFocuse'");
    emailWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWeekEmailFrequency();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_month_btn, "method 'setMonthEmailFrequency' and method 'ZomeOnFocuse'");
    emailMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMonthEmailFrequency();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    // List order day, week, month matches the indexes PreferencesFragment uses. Each lookup is
    // required and throws rather than returning null, so all three entries are present.
    target.mEmailBtn = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.email_day_btn, "field 'mEmailBtn'", DroozerButton.class), Utils.findRequiredViewAsType(source, R.id.email_week_btn, "field 'mEmailBtn'", DroozerButton.class), Utils.findRequiredViewAsType(source, R.id.email_month_btn, "field 'mEmailBtn'", DroozerButton.class));
  }

  @Override
  public void unbind() {
    PreferencesFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is gone.
    target.mDailyPrefarance = null;
    target.mBedTimePrefarance = null;
    target.mEmailPrefarance = null;
    target.mEmailBtnContainer = null;
    target.mBedTimeContLyt = null;
    target.mEmailUpdate = null;
    target.mEmailBtn = null;

    // Listeners are removed so the released views can no longer call into the fragment.
    dailyLimitView.setOnClickListener(null);
    dailyLimitView = null;
    bedTimeView.setOnClickListener(null);
    bedTimeView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    emailDayView.setOnClickListener(null);
    emailDayView.setOnFocusChangeListener(null);
    emailDayView = null;
    emailWeekView.setOnClickListener(null);
    emailWeekView.setOnFocusChangeListener(null);
    emailWeekView = null;
    emailMonthView.setOnClickListener(null);
    emailMonthView.setOnFocusChangeListener(null);
    emailMonthView = null;
  }
}
