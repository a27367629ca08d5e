/*
 * Binds FaqFragment's title and URL text views from the inflated layout and clears them again on
 * unbind. Binding throws if either id is missing or is not a DroozerTextView, and a second unbind
 * throws because target is already cleared.
 */
package com.quanoza.tv.vootkids.ui.settings.faq;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class FaqFragment_ViewBinding implements Unbinder {
  private FaqFragment target;

  public FaqFragment_ViewBinding(FaqFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.faq_title, "field 'mTitle'", DroozerTextView.class);
    target.mUrlText = Utils.findRequiredViewAsType(source, R.id.faq_url_lyt, "field 'mUrlText'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    FaqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUrlText = null;
  }
}
