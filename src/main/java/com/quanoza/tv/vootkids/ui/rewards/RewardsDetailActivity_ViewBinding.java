/*
 * Binds the rewards detail activity's Lottie progress animation view from the given root view and
 * clears it in unbind. A missing or wrongly typed view fails at construction, and a second unbind
 * throws because target is already null.
 */
package com.quanoza.tv.vootkids.ui.rewards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public final class RewardsDetailActivity_ViewBinding implements Unbinder {
  private RewardsDetailActivity target;

  public RewardsDetailActivity_ViewBinding(RewardsDetailActivity target, View source) {
    this.target = target;

    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    RewardsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;
  }
}
