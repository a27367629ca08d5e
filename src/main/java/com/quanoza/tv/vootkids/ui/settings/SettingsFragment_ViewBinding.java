/*
 * Binds five settings rows in the settings fragment to click and focus handlers. Each row is
 * looked up once, and its clicks go to its own fragment method through a debounced listener. Focus
 * changes on all five rows go to the same onFocusChange method. Only account, profiles and logout
 * are also stored in fragment fields; device and help are kept here only so their listeners can be
 * removed. unbind clears the three fields and detaches both listeners from every kept view, and it
 * can run only once.
 */
package com.quanoza.tv.vootkids.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Each view field keeps a row so unbind can remove its listeners. These fields are set in the
   * constructor and set to null in unbind.
   */
  private View viewAccount;

  private View viewProfiles;

  private View viewLogout;

  private View viewDevice;

  private View viewHelp;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // One local is reused for each row, and its value is copied into the matching field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.account, "field 'mAccount', method 'showAccountSetting', and method 'onFocusChange'");
    target.mAccount = Utils.castView(view, R.id.account, "field 'mAccount'", ViewGroup.class);
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAccountSetting();
      }
    });
    // Focus handling is shared: every row passes itself and its focus state, so onFocusChange must
    // tell the rows apart by the view it receives.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.profiles, "field 'mProfiles', method 'loadProfilePage', and method 'onFocusChange'");
    target.mProfiles = Utils.castView(view, R.id.profiles, "field 'mProfiles'", ViewGroup.class);
    viewProfiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadProfilePage();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout', method 'onLogoutClick', and method 'onFocusChange'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", ViewGroup.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // This row has no fragment field, so only the required lookup and its two listeners are set; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.device, "method 'showDeviceSetting' and method 'onFocusChange'");
    viewDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeviceSetting();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'showHelpAndSupport' and method 'onFocusChange'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpAndSupport();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw above, before any listener is detached from
    // views already released.
    this.target = null;

    target.mAccount = null;
    target.mProfiles = null;
    target.mLogout = null;

    // Listeners are removed for all five rows, including device and help, which have no field.
    // After this the anonymous listeners no longer hold the fragment through the views.
    viewAccount.setOnClickListener(null);
    viewAccount.setOnFocusChangeListener(null);
    viewAccount = null;
    viewProfiles.setOnClickListener(null);
    viewProfiles.setOnFocusChangeListener(null);
    viewProfiles = null;
    viewLogout.setOnClickListener(null);
    viewLogout.setOnFocusChangeListener(null);
    viewLogout = null;
    viewDevice.setOnClickListener(null);
    viewDevice.setOnFocusChangeListener(null);
    viewDevice = null;
    viewHelp.setOnClickListener(null);
    viewHelp.setOnFocusChangeListener(null);
    viewHelp = null;
  }
}
