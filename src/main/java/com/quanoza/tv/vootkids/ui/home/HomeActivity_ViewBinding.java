/*
 * Extends the base search activity binding with four more HomeActivity views: the rows and
 * non-rows containers, a Lottie progress image and a deeplink progress layout.
 */
package com.quanoza.tv.vootkids.ui.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.search.BaseSearchActivity_ViewBinding;

public final class HomeActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The base binding runs first, so its views are bound before these four. It keeps its own
    // target reference, separate from this one.
    super(target, source);

    this.target = target;

    target.mRowsContainer = Utils.findRequiredViewAsType(source, R.id.rows_container, "field 'mRowsContainer'", FrameLayout.class);
    target.mNonRowsContainer = Utils.findRequiredViewAsType(source, R.id.non_row_container, "field 'mNonRowsContainer'", FrameLayout.class);
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    // Bound as a plain View with no cast, so any view class at lyt_deeplink_progress is accepted.
    target.mDeeplinkProgressOnResume = Utils.findRequiredView(source, R.id.lyt_deeplink_progress, "field 'mDeeplinkProgressOnResume'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowsContainer = null;
    target.mNonRowsContainer = null;
    target.mProgressImage = null;
    target.mDeeplinkProgressOnResume = null;

    // The base unbind runs last, after this class has cleared its own fields, which reverses the
    // constructor's order.
    super.unbind();
  }
}
