/*
 * Binds the free-limit activity's progress animation, background, title and description views, and
 * sends its back and logout buttons to the activity's handlers. Views come from required ids in
 * the source view, so a missing id fails at bind time. Unlike the expired-alert binding, the two
 * buttons are not stored on the activity. Only this class keeps them, so unbind can detach their
 * listeners.
 */
package com.quanoza.tv.vootkids.subscription;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class SubscriptionFreeLimitActivity_ViewBinding implements Unbinder {
  private SubscriptionFreeLimitActivity target;

  private View backButtonView;

  private View logoutView;

  public SubscriptionFreeLimitActivity_ViewBinding(final SubscriptionFreeLimitActivity target,
      View source) {
    this.target = target;

    View view;
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressImage'", LottieAnimationView.class);
    target.subscription_free_limit_background = Utils.findRequiredViewAsType(source, R.id.subscription_free_limit_background, "field 'subscription_free_limit_background'", ConstraintLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", DroozerTextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.text_mgs_tv, "field 'mDescriptionView'", DroozerTextView.class);
    // The back button triggers the status recheck; only the click handler is bound, with no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'checkSubscriptionStatusAgain$app_androidTvProductionRelease'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkSubscriptionStatusAgain$app_androidTvProductionRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionFreeLimitActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;
    target.subscription_free_limit_background = null;
    target.mTitleView = null;
    target.mDescriptionView = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
