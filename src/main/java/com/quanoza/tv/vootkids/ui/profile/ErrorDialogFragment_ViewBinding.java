/*
 * Connects an ErrorDialogFragment to three views found in the given root view: a title text, a
 * message text and an OK button. The constructor fills the fragment's fields through ButterKnife
 * lookups, and a single later call to unbind sets them back to null.
 */
package com.quanoza.tv.vootkids.ui.profile;

import android.view.View;

import com.quanoza.atv.vootkids.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ErrorDialogFragment_ViewBinding implements Unbinder {
  private ErrorDialogFragment target;

  public ErrorDialogFragment_ViewBinding(ErrorDialogFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", DroozerTextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", DroozerTextView.class);
    target.mOkbutton = Utils.findRequiredViewAsType(source, com.quanoza.atv.vootkids.R.id.ok_button, "field 'mOkbutton'", DroozerButton.class);
  }

  @Override
  public void unbind() {
    ErrorDialogFragment target = this.target;
    // A second call to unbind fails here, because the first call set the target field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;
    target.mOkbutton = null;
  }
}
