/*
 * Binds three SelectProfileActivity fields, a progress animation and two text views, to views
 * found by id in the given root view, and sets them back to null in unbind.
 */
package com.quanoza.tv.vootkids.ui.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class SelectProfileActivity_ViewBinding implements Unbinder {
  private SelectProfileActivity target;

  public SelectProfileActivity_ViewBinding(SelectProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so the
    // activity's layout must contain all three.
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", DroozerTextView.class);
    target.maxProfileCount = Utils.findRequiredViewAsType(source, R.id.maxProfileCount, "field 'maxProfileCount'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    SelectProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;
    target.mTitle = null;
    target.maxProfileCount = null;
  }
}
