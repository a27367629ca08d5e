/*
 * Binds the season-list selection fragment using the same four ids and field names as the
 * option-selection binder. The root layout, list, header and subtitle are looked up and cast on
 * construction, and unbind sets them back to null.
 */
package com.quanoza.tv.vootkids.ui.settings.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class SeasonListSelectionFragment_ViewBinding implements Unbinder {
  private SeasonListSelectionFragment target;

  public SeasonListSelectionFragment_ViewBinding(SeasonListSelectionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, so the layout passed in must contain all
    // four views.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_lyt_option, "field 'mRootLayout'", LinearLayout.class);
    target.mRecylerListView = Utils.findRequiredViewAsType(source, R.id.selector_list, "field 'mRecylerListView'", RecyclerView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_setting_heading, "field 'mTxtHeader'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SeasonListSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mRecylerListView = null;
    target.mTxtHeader = null;
    target.mSubTitle = null;
  }
}
