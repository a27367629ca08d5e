/*
 * Copies five child views of a DroozerAgeGroupCustomView's layout into its fields as soon as the
 * binding is built, looking each one up by id under the source view. unbind nulls those fields
 * again and can run only once, since the binding drops its target as it does so.
 */
package com.quanoza.tv.vootkids.ui.customView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public final class DroozerAgeGroupCustomView_ViewBinding implements Unbinder {
  private DroozerAgeGroupCustomView target;

  public DroozerAgeGroupCustomView_ViewBinding(DroozerAgeGroupCustomView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name goes into that error.
    target.mAgeGroupName = Utils.findRequiredViewAsType(source, R.id.age_group_name, "field 'mAgeGroupName'", DroozerTextView.class);
    target.mAgeGroupBackGround = Utils.findRequiredViewAsType(source, R.id.age_group_background, "field 'mAgeGroupBackGround'", ImageView.class);
    target.mAgeGroupTickMark = Utils.findRequiredViewAsType(source, R.id.age_group_tick_mark_container, "field 'mAgeGroupTickMark'", ImageView.class);
    target.mGroupViewContainer = Utils.findRequiredViewAsType(source, R.id.age_group_root_view, "field 'mGroupViewContainer'", RelativeLayout.class);
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.age_group_image, "field 'mGroupImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DroozerAgeGroupCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call hits the check
    // above and throws.
    this.target = null;

    target.mAgeGroupName = null;
    target.mAgeGroupBackGround = null;
    target.mAgeGroupTickMark = null;
    target.mGroupViewContainer = null;
    target.mGroupImage = null;
  }
}
