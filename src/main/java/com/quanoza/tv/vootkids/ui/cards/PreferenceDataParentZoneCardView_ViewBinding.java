/*
 * Generated Butter Knife binder that assigns the three required child views of
 * PreferenceDataParentZoneCardView to its fields. unbind() clears those fields and allows only one
 * call.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class PreferenceDataParentZoneCardView_ViewBinding implements Unbinder {
  private PreferenceDataParentZoneCardView target;

  public PreferenceDataParentZoneCardView_ViewBinding(PreferenceDataParentZoneCardView target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field if the id is absent or the
    // view has another type.
    target.mDurationLL = Utils.findRequiredViewAsType(source, R.id.duration_linearLayout, "field 'mDurationLL'", LinearLayout.class);
    target.mTilte = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTilte'", DroozerTextView.class);
    target.mSubTilte = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'mSubTilte'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    PreferenceDataParentZoneCardView target = this.target;
    // Clearing target first makes any later unbind() call fail fast with the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDurationLL = null;
    target.mTilte = null;
    target.mSubTilte = null;
  }
}
