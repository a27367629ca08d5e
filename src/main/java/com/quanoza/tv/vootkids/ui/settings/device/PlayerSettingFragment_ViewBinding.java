/*
 * Binds the player-settings fragment to its layout like the device-settings binder, but with fewer
 * rows. The stream quality and preferred language rows are stored as fragment fields and forward
 * clicks to onClick, and two text views are stored. The restore button sends clicks to
 * restoreSettings and focus changes to onFocusChange. unbind reverses all of this once, nulling
 * the four fragment fields and detaching every listener it set.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class PlayerSettingFragment_ViewBinding implements Unbinder {
  private PlayerSettingFragment target;

  private View viewStreamQuality;

  private View viewPreferredLanguage;

  private View viewRestoreSettings;

  public PlayerSettingFragment_ViewBinding(final PlayerSettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.row_stream_quality, "field 'mLytStreamSetting' and method 'onClick'");
    target.mLytStreamSetting = Utils.castView(view, R.id.row_stream_quality, "field 'mLytStreamSetting'", ViewGroup.class);
    viewStreamQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtStreamQuality = Utils.findRequiredViewAsType(source, R.id.txt_stream_quality, "field 'mTxtStreamQuality'", DroozerTextView.class);
    target.mTxtPreferredLang = Utils.findRequiredViewAsType(source, R.id.txt_preferred_lang, "field 'mTxtPreferredLang'", DroozerTextView.class);
    // Unlike in the device-settings binder, this row is also stored on the fragment, cast to
    // ConstraintLayout; the cast throws if the view at this id has another type.
    view = Utils.findRequiredView(source, R.id.row_preferred_language, "field 'mPreferredLanguageContainer' and method 'onClick'");
    target.mPreferredLanguageContainer = Utils.castView(view, R.id.row_preferred_language, "field 'mPreferredLanguageContainer'", ConstraintLayout.class);
    viewPreferredLanguage = view;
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
        target.restoreSettings();
      }
    });
    // Focus changes on the restore button go to the fragment together with the view and its new
    // focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    PlayerSettingFragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytStreamSetting = null;
    target.mTxtStreamQuality = null;
    target.mTxtPreferredLang = null;
    target.mPreferredLanguageContainer = null;

    // Listeners are detached so that events on these views no longer reach the fragment after
    // unbind.
    viewStreamQuality.setOnClickListener(null);
    viewStreamQuality = null;
    viewPreferredLanguage.setOnClickListener(null);
    viewPreferredLanguage = null;
    viewRestoreSettings.setOnClickListener(null);
    viewRestoreSettings.setOnFocusChangeListener(null);
    viewRestoreSettings = null;
  }
}
