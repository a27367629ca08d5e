/*
 * Binds the title text, the description text and the back button of a terms update fragment into
 * its fields, and nulls them on unbind.
 */
package com.quanoza.tv.vootkids.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

/**
 * This binding is not final, unlike the others shown, so the language allows it to be subclassed.
 */
public class TermsAndConditionUpdateFragment_ViewBinding implements Unbinder {
  private TermsAndConditionUpdateFragment target;

  public TermsAndConditionUpdateFragment_ViewBinding(TermsAndConditionUpdateFragment target,
      View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.terms_condition_title, "field 'mTitleView'", DroozerTextView.class);
    // No click listener is attached to the button here. Only the field is set, so unbind has no
    // listener to remove.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.terms_back_btn, "field 'mButton'", DroozerButton.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.terms_condition_tv, "field 'mDescriptionView'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mButton = null;
    target.mDescriptionView = null;
  }
}
