/*
 * Binds a season option row holder to its item view using the same ids and types as the option-row
 * binder. The name and value text views and the row layout are each looked up and cast on
 * construction.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class SeasonOptionItemViewHolder_ViewBinding implements Unbinder {
  private SeasonOptionItemViewHolder target;

  public SeasonOptionItemViewHolder_ViewBinding(SeasonOptionItemViewHolder target, View source) {
    this.target = target;

    target.mSettingName = Utils.findRequiredViewAsType(source, R.id.txt_setting_name, "field 'mSettingName'", DroozerTextView.class);
    target.mSettingValue = Utils.findRequiredViewAsType(source, R.id.txt_setting_value, "field 'mSettingValue'", DroozerTextView.class);
    target.mRowLyt = Utils.findRequiredViewAsType(source, R.id.lyt_selection_row, "field 'mRowLyt'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SeasonOptionItemViewHolder target = this.target;
    // Unbinding twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingName = null;
    target.mSettingValue = null;
    target.mRowLyt = null;
  }
}
