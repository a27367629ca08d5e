/*
 * Binds a DailyLimitViewHolder's text_hour button to its title field. It also loads the highlight
 * drawable from the item view's context.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;

public class DailyLimitAdapter$DailyLimitViewHolder_ViewBinding implements Unbinder {
  private DailyLimitAdapter.DailyLimitViewHolder target;

  public DailyLimitAdapter$DailyLimitViewHolder_ViewBinding(DailyLimitAdapter.DailyLimitViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text_hour, "field 'title'", DroozerButton.class);
    // Loaded fresh for each holder bound. unbind leaves this field in place and clears only title.
    target.mSelectDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.back_button_background);
  }

  @Override
  public void unbind() {
    DailyLimitAdapter.DailyLimitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
