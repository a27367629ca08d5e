/*
 * Binds the fragment's listView to its recyclerView field. It clears that field once on unbind.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public class DailyLimitFragment_ViewBinding implements Unbinder {
  private DailyLimitFragment target;

  public DailyLimitFragment_ViewBinding(DailyLimitFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyLimitFragment target = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
