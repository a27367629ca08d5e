/*
 * Fills the expired-alert activity's view fields from a source view and connects its logout and
 * back buttons to the activity's handlers. The constructor resolves each required id, failing with
 * an exception if one is absent, and stores the results on the target. It also keeps the two
 * clickable views in its own fields so unbind can detach their listeners. unbind nulls every field
 * it set on the target, then removes both click listeners; calling it a second time throws.
 */
package com.quanoza.tv.vootkids.subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public final class SubscriptionExpiredAlertActivity_ViewBinding implements Unbinder {
  private SubscriptionExpiredAlertActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity's own mLogout field is cleared
   * separately.
   */
  private View logoutView;

  private View backButtonView;

  public SubscriptionExpiredAlertActivity_ViewBinding(final SubscriptionExpiredAlertActivity target,
      View source) {
    this.target = target;

    View view;
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressImage'", LottieAnimationView.class);
    target.expiry_background = Utils.findRequiredViewAsType(source, R.id.expiry_background, "field 'expiry_background'", ConstraintLayout.class);
    // The logout view is looked up once and used for two things: as the mLogout field, after a
    // type-checked cast to DroozerButton, and as the click source.
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onLogoutClick'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", DroozerButton.class);
    logoutView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the first
    // one, so a quick double press reaches onLogoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackButton' and method 'checkSubscriptionStatusAgain$app_androidTvProductionRelease'");
    target.mBackButton = Utils.castView(view, R.id.back_btn, "field 'mBackButton'", DroozerButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkSubscriptionStatusAgain$app_androidTvProductionRelease();
      }
    });
    target.mSubscriptionExpiryTitle = Utils.findRequiredViewAsType(source, R.id.subscription_expired_title, "field 'mSubscriptionExpiryTitle'", DroozerTextView.class);
    target.mSubscriptionExpiryMessage = Utils.findRequiredViewAsType(source, R.id._subscription_expired_tv, "field 'mSubscriptionExpiryMessage'", DroozerTextView.class);
    target.mPreemiumTextContainer = Utils.findRequiredViewAsType(source, R.id.preemium_text_container, "field 'mPreemiumTextContainer'", ViewGroup.class);
    target.mLayoutButton = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'mLayoutButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the instance field can be cleared before the target's views are
    // released through the copy.
    SubscriptionExpiredAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImage = null;
    target.expiry_background = null;
    target.mLogout = null;
    target.mBackButton = null;
    target.mSubscriptionExpiryTitle = null;
    target.mSubscriptionExpiryMessage = null;
    target.mPreemiumTextContainer = null;
    target.mLayoutButton = null;

    // Listeners are removed after the target fields are nulled; the local view fields still hold
    // the same button objects, so detaching still works.
    logoutView.setOnClickListener(null);
    logoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
