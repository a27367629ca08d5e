/*
 * Binds the device-settings fragment to its inflated layout. The constructor looks up each
 * required view, stores five of them as fragment fields, and routes clicks on four rows and the
 * restore button back into the fragment, along with the button's focus changes. The binder keeps
 * its own reference to every view that has a listener, so unbind can detach them. unbind may run
 * only once, and it clears both the fragment fields and those listeners.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class DeviceSettingFragment_ViewBinding implements Unbinder {
  private DeviceSettingFragment target;

  /**
   * Kept so unbind can remove the click listener; the same view is also stored on the fragment as
   * mLytStreamSetting.
   */
  private View viewStreamQuality;

  /**
   * This row is held only here, not on the fragment, so this reference is the only way unbind can
   * reach it to detach its click listener.
   */
  private View viewPreferredLanguage;

  private View viewBgMusic;

  private View viewUiLanguage;

  private View viewRestoreSettings;

  public DeviceSettingFragment_ViewBinding(final DeviceSettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, with a message built from the quoted description. The
    // lookup and the cast are separate steps because one view serves as both the fragment field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.row_stream_quality, "field 'mLytStreamSetting' and method 'onClick'");
    target.mLytStreamSetting = Utils.castView(view, R.id.row_stream_quality, "field 'mLytStreamSetting'", ViewGroup.class);
    viewStreamQuality = view;
    // The debouncing listener drops rapid repeat clicks. All four rows call the same onClick,
    // which can tell them apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtStreamQuality = Utils.findRequiredViewAsType(source, R.id.txt_stream_quality, "field 'mTxtStreamQuality'", DroozerTextView.class);
    target.mTxtPreferredLang = Utils.findRequiredViewAsType(source, R.id.txt_preferred_lang, "field 'mTxtPreferredLang'", DroozerTextView.class);
    target.mTxtBgMusic = Utils.findRequiredViewAsType(source, R.id.txt_bg_music, "field 'mTxtBgMusic'", DroozerTextView.class);
    target.mTxtUiLanguage = Utils.findRequiredViewAsType(source, R.id.txt_ui_language, "field 'mTxtUiLanguage'", DroozerTextView.class);
    view = Utils.findRequiredView(source, R.id.row_preferred_language, "method 'onClick'");
    viewPreferredLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_bg_music, "method 'onClick'");
    viewBgMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_ui_language, "method 'onClick'");
    viewUiLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore_settings, "method 'restoreSettings' and method 'onFocusChange'");
    viewRestoreSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the rows, the restore button calls restoreSettings with no argument.
        target.restoreSettings();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytStreamSetting = null;
    target.mTxtStreamQuality = null;
    target.mTxtPreferredLang = null;
    target.mTxtBgMusic = null;
    target.mTxtUiLanguage = null;

    viewStreamQuality.setOnClickListener(null);
    viewStreamQuality = null;
    viewPreferredLanguage.setOnClickListener(null);
    viewPreferredLanguage = null;
    viewBgMusic.setOnClickListener(null);
    viewBgMusic = null;
    viewUiLanguage.setOnClickListener(null);
    viewUiLanguage = null;
    viewRestoreSettings.setOnClickListener(null);
    viewRestoreSettings.setOnFocusChangeListener(null);
    viewRestoreSettings = null;
  }
}
