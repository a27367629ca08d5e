/*
 * Looks up the dialog fragment's views by id and stores them in its fields, then routes clicks on
 * the parent-zone button to confirmPinForSettings; unbind reverses both steps. Each required
 * lookup throws if its view is missing from the layout, and the exception message names the field.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class AppUseageLimitDialogFrament_ViewBinding implements Unbinder {
  private AppUseageLimitDialogFrament target;

  private View buttonView;

  public AppUseageLimitDialogFrament_ViewBinding(final AppUseageLimitDialogFrament target,
      View source) {
    this.target = target;

    View view;
    target.mMgsText = Utils.findRequiredViewAsType(source, R.id.text_mgs_tv, "field 'mMgsText'", DroozerTextView.class);
    target.mMgsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mMgsTitle'", DroozerTextView.class);
    // This one view is both the mButton field and the click source, so it is fetched once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.parent_zone_button, "field 'mButton' and method 'confirmPinForSettings'");
    target.mButton = Utils.castView(view, R.id.parent_zone_button, "field 'mButton'", DroozerButton.class);
    // Kept so that unbind can detach the click listener later.
    buttonView = view;
    // The ButterKnife debouncing listener drops clicks that follow each other too quickly, so a
    // fast double press does not start two PIN screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmPinForSettings();
      }
    });
  }

  @Override
  public void unbind() {
    AppUseageLimitDialogFrament target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMgsText = null;
    target.mMgsTitle = null;
    target.mButton = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
