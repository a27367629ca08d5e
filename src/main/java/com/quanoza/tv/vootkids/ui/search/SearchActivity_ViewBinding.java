/*
 * Extends the base search binding with the search activity's Lottie progress view. The superclass
 * binds the shared views first. unbind clears this view before delegating, so the base binding's
 * own already-cleared check still runs.
 */
package com.quanoza.tv.vootkids.ui.search;

import android.view.View;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;

public final class SearchActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;

    super.unbind();
  }
}
