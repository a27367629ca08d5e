/*
 * Fills the option-selection fragment's root layout, list, header and subtitle fields from the
 * inflated view, and fails with an IllegalStateException when an id is missing. No listeners are
 * set, so unbind only has to null the four fields.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class OptionSelectionFragment_ViewBinding implements Unbinder {
  private OptionSelectionFragment target;

  public OptionSelectionFragment_ViewBinding(OptionSelectionFragment target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_lyt_option, "field 'mRootLayout'", LinearLayout.class);
    // The list is typed as RecyclerView; if a view of another type sits at selector_list, the cast
    // throws.
    target.mRecylerListView = Utils.findRequiredViewAsType(source, R.id.selector_list, "field 'mRecylerListView'", RecyclerView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_setting_heading, "field 'mTxtHeader'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OptionSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mRecylerListView = null;
    target.mTxtHeader = null;
    target.mSubTitle = null;
  }
}
