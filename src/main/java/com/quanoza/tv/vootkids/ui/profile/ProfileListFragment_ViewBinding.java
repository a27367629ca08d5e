/*
 * Binds ProfileListFragment's progress animation and its maximum-profile-count text to views in
 * the given root view, and clears both fields on unbind.
 */
package com.quanoza.tv.vootkids.ui.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class ProfileListFragment_ViewBinding implements Unbinder {
  private ProfileListFragment target;

  public ProfileListFragment_ViewBinding(ProfileListFragment target, View source) {
    this.target = target;

    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    target.maxProfileCountList = Utils.findRequiredViewAsType(source, R.id.maxProfileCountList, "field 'maxProfileCountList'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    ProfileListFragment target = this.target;
    // After the first call the target field is null, so a repeated unbind fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;
    target.maxProfileCountList = null;
  }
}
