/*
 * Connects a BedTimeFragment to its inflated layout. The constructor finds each required view
 * under source, stores eight of them in the fragment's fields, and attaches listeners that forward
 * to fragment methods. Twelve of these views carry listeners: the two AM/PM labels, the preference
 * toggle, seven day buttons (which get both click and focus-change listeners), cancel and save.
 * Each is kept in a private field so unbind can detach its listeners later. unbind may run once;
 * it clears the fragment's view fields and these holders, and a second call throws.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class BedTimeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once it is null, the bindings count as cleared.
   */
  private BedTimeFragment target;

  /**
   * This field and the eleven holders below are not fragment fields. They exist only so unbind can
   * remove the listeners set on these views.
   */
  private View wakeAmsView;

  private View bedAmsView;

  private View bedPreferenceView;

  private View mondayView;

  private View tuesdayView;

  private View wednesdayView;

  private View thursdayView;

  private View fridayView;

  private View saturdayView;

  private View sundayView;

  private View cancelView;

  private View saveView;

  /**
   * Each findRequired call throws IllegalStateException if the id is absent from source or the
   * view has the wrong type. The quoted description names the field or method the lookup serves,
   * for use in that message.
   */
  public BedTimeFragment_ViewBinding(final BedTimeFragment target, View source) {
    this.target = target;

    // A reused holder for each view that needs both a field assignment and a listener, or only a
    // listener.
    View view;
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout7, "field 'mButtonContainer'", LinearLayout.class);
    target.mWakeHrs = Utils.findRequiredViewAsType(source, R.id.weakuptime_hr_ev, "field 'mWakeHrs'", DroozerEditText.class);
    target.mWakeMin = Utils.findRequiredViewAsType(source, R.id.weakuptime_min_ev, "field 'mWakeMin'", DroozerEditText.class);
    // The lookup and the cast are split here because the same untyped view is kept in wakeAmsView
    // to receive a click listener.
    view = Utils.findRequiredView(source, R.id.weakuptime_ams_tv, "field 'mWakeAms' and method 'toggleAms'");
    target.mWakeAms = Utils.castView(view, R.id.weakuptime_ams_tv, "field 'mWakeAms'", DroozerTextView.class);
    wakeAmsView = view;
    // Clicks are debounced, so a rapid repeat tap does not reach toggleAms twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam hands toggleAms the tapped view typed as DroozerTextView. The wake and bed
        // labels share this method and differ only in the view passed.
        target.toggleAms(Utils.castParam(v, 
            "doClick", 0, "toggleAms", 0, DroozerTextView.class));
      }
    });
    target.mBedHrs = Utils.findRequiredViewAsType(source, R.id.bedtime_hr_ev, "field 'mBedHrs'", DroozerEditText.class);
    target.mBedMin = Utils.findRequiredViewAsType(source, R.id.bedtime_min_ev, "field 'mBedMin'", DroozerEditText.class);
    view = Utils.findRequiredView(source, R.id.bedtime_ams_tv, "field 'mBedAms' and method 'toggleAms'");
    target.mBedAms = Utils.castView(view, R.id.bedtime_ams_tv, "field 'mBedAms'", DroozerTextView.class);
    bedAmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleAms(Utils.castParam(v, 
            "doClick", 0, "toggleAms", 0, DroozerTextView.class));
      }
    });
    // The id spelling badtime_preference must match the layout exactly, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.badtime_preference, "field 'mBedPrefrence' and method 'toggleOnOff'");
    target.mBedPrefrence = Utils.castView(view, R.id.badtime_preference, "field 'mBedPrefrence'", DroozerTextView.class);
    bedPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleOnOff(Utils.castParam(v, 
            "doClick", 0, "toggleOnOff", 0, DroozerTextView.class));
      }
    });
    // The day buttons get no fragment field, only listeners. onClick receives the raw view, so the
    // fragment must tell the days apart by the view itself.
    view = Utils.findRequiredView(source, R.id.mon_btn, "method 'onClick' and method 'ZomeOnFocuse'");
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fires on both gaining and losing focus. hasFocus is dropped, so ZomeOnFocuse runs on every
    // change and gets only the view.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tue_btn, "method 'onClick' and method 'ZomeOnFocuse'");
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wed_btn, "method 'onClick' and method 'ZomeOnFocuse'");
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.thes_btn, "method 'onClick' and method 'ZomeOnFocuse'");
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fri_btn, "method 'onClick' and method 'ZomeOnFocuse'");
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sat_btn, "method 'onClick' and method 'ZomeOnFocuse'");
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sun_btn, "method 'onClick' and method 'ZomeOnFocuse'");
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.ZomeOnFocuse(v);
      }
    });
    // Cancel forwards to backPress with no argument.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'backPress'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // Save forwards to verifyData with no argument.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'verifyData'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyData();
      }
    });
  }

  @Override
  public void unbind() {
    BedTimeFragment target = this.target;
    // Guards against a second unbind, or an unbind after clearing, by throwing instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment does not keep the old views
    // after they are unbound.
    target.mButtonContainer = null;
    target.mWakeHrs = null;
    target.mWakeMin = null;
    target.mWakeAms = null;
    target.mBedHrs = null;
    target.mBedMin = null;
    target.mBedAms = null;
    target.mBedPrefrence = null;

    // Each listener is removed before its reference is dropped, so the view cannot call back into
    // the fragment. Focus listeners are cleared only on the seven day buttons, because only they
    // received one.
    wakeAmsView.setOnClickListener(null);
    wakeAmsView = null;
    bedAmsView.setOnClickListener(null);
    bedAmsView = null;
    bedPreferenceView.setOnClickListener(null);
    bedPreferenceView = null;
    mondayView.setOnClickListener(null);
    mondayView.setOnFocusChangeListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView.setOnFocusChangeListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView.setOnFocusChangeListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView.setOnFocusChangeListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView.setOnFocusChangeListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView.setOnFocusChangeListener(null);
    saturdayView = null;
    sundayView.setOnClickListener(null);
    sundayView.setOnFocusChangeListener(null);
    sundayView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
