/*
 * Binds a selectable option row's holder to its item view. The constructor looks up the name text,
 * value text and row layout by id and casts each to its declared type; unbind sets them back to
 * null.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class OptionItemSelectViewHolder_ViewBinding implements Unbinder {
  private OptionItemSelectViewHolder target;

  public OptionItemSelectViewHolder_ViewBinding(OptionItemSelectViewHolder target, View source) {
    this.target = target;

    target.mSettingName = Utils.findRequiredViewAsType(source, R.id.txt_setting_name, "field 'mSettingName'", DroozerTextView.class);
    target.mSettingValue = Utils.findRequiredViewAsType(source, R.id.txt_setting_value, "field 'mSettingValue'", DroozerTextView.class);
    target.mRowLyt = Utils.findRequiredViewAsType(source, R.id.lyt_selection_row, "field 'mRowLyt'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OptionItemSelectViewHolder target = this.target;
    // Only one unbind per binding is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingName = null;
    target.mSettingValue = null;
    target.mRowLyt = null;
  }
}
